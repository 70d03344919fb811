/*
 * Collects the user's owned purchases once the billing client is connected: in-app items first,
 * then, if that worked and the client supports subscriptions, subscriptions too. The result goes
 * through a PurchaseUpdateListener, which converts each purchase, notifies the listener and ends
 * the helper's connection.
 */
package app.billing.purchase;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.selvoro.globovendassdk.data.service.network.VendingPlatform;

import cache.listener.PurchaseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

public class QueryPurchasesTask extends ListenerPurchaseTask {

    public QueryPurchasesTask(Context context, PurchaseListener listener, VendingPlatform ovenPlatform) {
        super(context, listener, ovenPlatform);
    }


    @Override
    public void runWhenConnected() {

        // The billing result of this in-app query is the one reported at the end, even when
        // subscriptions are added.
        Purchase.PurchasesResult purchasesResult = helper.queryPurchases("inapp");

        // Check for InApp errors
        int productsResponseCode = purchasesResult.getResponseCode();
        // On a non-zero code subscriptions are skipped, yet the failed result is still forwarded
        // below so the listener hears of the error.
        if (productsResponseCode != 0) {
            Log.e("QueryProductsFeature", "Error querying owned purchased InApp items" + productsResponseCode);
        } else {
            // Verifica se o cliente conectado suporta assinaturas
            BillingClient billingClient = (BillingClient) helper.billingClient;
            BillingResult subscriptionsSupported = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
            if (subscriptionsSupported.getResponseCode() != 0) {
                Log.w("BillingClientManager",
                        "areSubscriptionsSupported() got an error response: " + subscriptionsSupported.getResponseCode());
            }
            if (subscriptionsSupported.getResponseCode() == 0) {
                Purchase.PurchasesResult subscriptionResult = helper.queryPurchases("subs");

                // Check for Subs errors
                int subscriptionResponseCode = subscriptionResult.getResponseCode();
                if (subscriptionResponseCode == 0) {
                    // Subscriptions are appended into the in-app result's own list; a subscription
                    // failure only logs, leaving the in-app purchases reported alone.
                    purchasesResult.getPurchasesList().addAll(subscriptionResult.getPurchasesList());
                } else {
                    Log.e("QueryProductsFeature", "Error querying owned purchased subscription items" + subscriptionResponseCode);
                }
            } else {
                Log.e("QueryProductsFeature", "Subscriptions are not supported-2");
            }
        }

        PurchaseUpdateListener purchaseUpdateListener = new PurchaseUpdateListener(listener, helper);
        purchaseUpdateListener.onPurchasesUpdated(purchasesResult.getBillingResult(), purchasesResult.getPurchasesList());
    }
}
