/*
 * Sits between a price-change verification request and the caller's PriceChangePeriodCallback,
 * keeping one cache entry under a fixed key in step with each outcome. A successful response is
 * stored unless some product's period is PERIODO_NOTIFICACAO_GOOGLE or REAJUSTE_ACEITO, in which
 * case the entry is cleared. Every error clears the entry. The cache is always updated before the
 * caller is notified.
 */
package com.selvoro.globovendassdk.data.service.network.callback;

import com.selvoro.globovendassdk.VerifyPriceChangeResponse;
import com.selvoro.globovendassdk.domain.Cache;
import com.selvoro.globovendassdk.domain.callback.PriceChangePeriodCallback;
import com.selvoro.globovendassdk.domain.entity.PriceChangePeriod;
import com.selvoro.globovendassdk.domain.entity.ProductPriceChangePeriod;
import com.selvoro.globovendassdk.domain.entity.VerifyPriceChangeError;

import java.util.List;

public class PriceChangePeriodRequestCallback {
    /**
     * Single cache slot shared by the success and error paths, so each new result replaces or
     * removes the previous one.
     */
    private static final String VERIFY_PRICE_CHANGE_CACHE_KEY = "PriceChangePeriod";

    private final PriceChangePeriodCallback callback;
    private final Cache cache;

    public PriceChangePeriodRequestCallback(PriceChangePeriodCallback callback, final Cache cache) {
        this.callback = callback;
        this.cache = cache;
    }

    public void onSuccess(final VerifyPriceChangeResponse response) {
        cacheIfNecessary(response);

        callback.onSuccess(response);
    }

    /**
     * Used when no specific cause is known and maps to FAILED.
     */
    public void onError() {
        onError(VerifyPriceChangeError.FAILED);
    }

    public void onError(final VerifyPriceChangeError error) {

        cache.clear(VERIFY_PRICE_CHANGE_CACHE_KEY);

        callback.onError(error);
    }

    private void cacheIfNecessary(final VerifyPriceChangeResponse response) {

        // For example, a list with periods [X, REAJUSTE_ACEITO] clears the entry, while a list
        // with neither of the two periods is stored.
        if (shouldCleanCache(response.getProductPriceChangePeriodList())) {
            cache.clear(VERIFY_PRICE_CHANGE_CACHE_KEY);
        } else {
            cache.store(VERIFY_PRICE_CHANGE_CACHE_KEY, response);
        }
    }

    /**
     * Stops at the first matching item. An empty list returns false, so an empty response is
     * stored rather than cleared.
     */
    private boolean shouldCleanCache(List<ProductPriceChangePeriod> productPricePeriodList) {
        boolean shouldClean = false;

        for (final ProductPriceChangePeriod item : productPricePeriodList) {
            final PriceChangePeriod period = item.getPriceChangePeriod();

            if (PriceChangePeriod.PERIODO_NOTIFICACAO_GOOGLE.equals(period) ||
                    PriceChangePeriod.REAJUSTE_ACEITO.equals(period)) {
                shouldClean = true;
                break;
            }
        }

        return shouldClean;
    }
}
