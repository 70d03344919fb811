/*
 * Holds the HTTP client, a context, a Cache and the current PurchaseSnapshot, and wraps the store
 * query for subscription SKU details. The constructor picks the cache expiry from the environment:
 * one second for QA and 24 hours for every other environment.
 */
package app.vending;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.selvoro.globovendassdk.domain.Cache;
import com.selvoro.globovendassdk.domain.entity.Environment;

import java.util.ArrayList;

import app.billing.purchase.PurchaseCallback;
import app.billing.purchase.SubscriptionQueryTask;
import billing.flow.listener.SkuDetailsBilling;
import cache.CacheConfig;
import cache.product.PurchaseSnapshot;

public class VendingInteractor {
    public final VendingHttpClient client;
    public Context context;
    public Cache cache;
    /**
     * Public and mutable; ChangeProductSkuListener reads it to find the current purchase token.
     */
    public PurchaseSnapshot session;


    public VendingInteractor(
            Context context,
            VendingHttpClient client,
            Environment environment,
            PurchaseSnapshot session
    ) {
        new ArrayList<>();
        new Handler(Looper.getMainLooper());
        this.client = client;
        this.context = context;

        CacheConfig.Expiration expiration;
        // With a one-second expiry in QA, cached entries go stale almost immediately.
        if (environment == Environment.QA) {
            expiration = CacheConfig.Expiration._1_SECOND;
        } else {
            expiration = CacheConfig.Expiration._24_HOURS;
        }
        CacheConfig cacheConfig = new CacheConfig(expiration);
        this.cache = new Cache(context, cacheConfig);

        this.session = session;
    }

    /**
     * Wrapper for playstore api
     */
    public void lookupSubscription(String productId, PurchaseCallback listener) {
        // Each call builds its own delegate and query task, so every listener is tied to exactly
        // one lookup. The result reaches it through SkuDetailsBilling.
        SkuDetailsBilling delegate = new SkuDetailsBilling(listener);
        SubscriptionQueryTask query = new SubscriptionQueryTask(
                context,
                productId,
                BillingClient.SkuType.SUBS,
                delegate
        );
        query.connectAndRun();
    }

}
