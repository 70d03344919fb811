/*
 * Receives the result of ManageToken.manage: success, or an error message.
 */
package com.selvoro.globovendassdk.openidconnect;

public interface ManageTokenCallback {
    void onSuccess();
    void onError(String message);
}
