/*
 * Callback for a price change check: onSuccess receives a VerifyPriceChangeResponse, and onError
 * receives a VerifyPriceChangeError.
 */
package com.selvoro.globovendassdk.domain.callback;

import com.selvoro.globovendassdk.VerifyPriceChangeResponse;
import com.selvoro.globovendassdk.domain.entity.VerifyPriceChangeError;

public interface PriceChangePeriodCallback {
    void onSuccess(VerifyPriceChangeResponse response);
    void onError(VerifyPriceChangeError error);
}
