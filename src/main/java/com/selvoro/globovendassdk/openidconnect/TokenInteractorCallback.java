/*
 * Reports the three outcomes of a token renewal: a validated token, a failure, or another user's
 * token.
 */
package com.selvoro.globovendassdk.openidconnect;

public interface TokenInteractorCallback {
    void renewTokenSuccess(String jwtToken);
    void renewTokenFailed(String message);
    void authenticatedUserOtherThanAccessToken();
}
