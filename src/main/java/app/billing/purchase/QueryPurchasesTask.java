package app.billing.purchase;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.selvoro.globovendassdk.data.service.network.VendingPlatform;

import cache.listener.PurchaseListener;
import t.a.a.a.d_2;
import t.a.a.a.g;
import t.a.a.a.u_2;

/**
 * Collects the owned inapp purchases, plus subscriptions when the client supports them, and
 * reports them together through PurchaseUpdateListener.
 */
public class QueryPurchasesTask extends ListenerPurchaseTask {

    public QueryPurchasesTask(Context context, PurchaseListener listener, VendingPlatform ovenPlatform) {
        super(context, listener, ovenPlatform);
    }


    @Override
    public void runWhenConnected() {

        // This result is reported on every path, carrying its own code even if the inapp query
        // failed.
        Purchase.a purchasesResult = helper.queryPurchases("inapp");

        // Check for InApp errors
        int productsResponseCode = purchasesResult.b.a;
        if (productsResponseCode != 0) {
            Log.e("QueryProductsFeature", "Error querying owned purchased InApp items" + productsResponseCode);
        } else {
            // Verifica se o cliente conectado suporta assinaturas
            d_2 billingClient = (d_2) helper.billingClient;
            g subscriptionsSupported;
            // Subscription support is checked as follows: not ready gives u_2.n, i set gives
            // u_2.m, otherwise u_2.i. Subscriptions are queried only when the code is 0.
            if (!billingClient.a()) {
                subscriptionsSupported = u_2.n;
            } else if (billingClient.i) {
                subscriptionsSupported = u_2.m;
            } else {
                subscriptionsSupported = u_2.i;
            }
            if (subscriptionsSupported.a != 0) {
                Log.w("BillingClientManager",
                        "areSubscriptionsSupported() got an error response: " + subscriptionsSupported.a);
            }
            if (subscriptionsSupported.a == 0) {
                Purchase.a subscriptionResult = helper.queryPurchases("subs");

                // Check for Subs errors
                int subscriptionResponseCode = subscriptionResult.b.a;
                if (subscriptionResponseCode == 0) {
                    // Subscriptions are appended to the inapp list, so the reported code stays the
                    // inapp one. A failed subs query only leaves subscriptions out.
                    purchasesResult.a.addAll(subscriptionResult.a);
                } else {
                    Log.e("QueryProductsFeature", "Error querying owned purchased subscription items" + subscriptionResponseCode);
                }
            } else {
                Log.e("QueryProductsFeature", "Subscriptions are not supported-2");
            }
        }

        // Runs even after an inapp error, so the listener always gets a result and the helper
        // connection is ended.
        PurchaseUpdateListener purchaseUpdateListener = new PurchaseUpdateListener(listener, helper);
        purchaseUpdateListener.onPurchasesUpdated(purchasesResult.b, purchasesResult.a);
    }
}
