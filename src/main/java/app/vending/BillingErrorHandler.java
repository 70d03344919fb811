/*
 * Passes every billing result on to a BillingErrorListener, first clearing the "PriceChangePeriod"
 * cache entry when the response code is OK.
 */
package app.vending;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.selvoro.globovendassdk.domain.Cache;

public class BillingErrorHandler {

    public final Cache cache;
    public final BillingErrorListener listener;

    public BillingErrorHandler(BillingErrorListener listener, Cache cache) {
        this.listener = listener;
        this.cache = cache;
    }

    public void onBillingResult(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            //limpar a cache do período em caso de sucesso
            cache.clear("PriceChangePeriod");
        }

        // Reached for every response code, OK included, so the listener must tell success from
        // failure itself.
        listener.onBillingError(billingResult);
    }

}
