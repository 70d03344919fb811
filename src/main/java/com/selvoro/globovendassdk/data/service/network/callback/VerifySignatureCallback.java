/*
 * Callback for signature verification: completion, or an invalid signature reported with an
 * ErrorResponse.
 */
package com.selvoro.globovendassdk.data.service.network.callback;

import com.selvoro.globovendassdk.data.service.network.response.ErrorResponse;

public interface VerifySignatureCallback {
    void onComplete();
    void onInvalidSignature(ErrorResponse response);
}
