/*
 * Handles the store's SKU lookup for a change of product. On success it finds the token of the
 * user's current purchase in the interactor's session and starts a ChangeProductFlow from that
 * purchase to the looked-up SKU. With no session, no current product or no token, it reports
 * cancellation through the SDK's static transaction callback and finishes the activity. A failed
 * lookup is passed only to the ChangeProductMarker.
 */
package app.vending;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.data.model.Eligible;
import com.selvoro.globovendassdk.data.model.Product;
import com.selvoro.globovendassdk.domain.entity.Purchase;

import app.billing.purchase.ChangeProductFlow;
import app.billing.purchase.PurchaseCallback;
import cache.product.PurchaseSnapshot;
import app.changeproduct.ChangeProductMarker;

public class ChangeProductSkuListener implements PurchaseCallback {

    public final VendingInteractor interactor;
    public final Eligible eligible;
    public final ChangeProductMarker callback;
    public final Activity activity;

    public ChangeProductSkuListener(VendingInteractor interactor, Eligible eligible, ChangeProductMarker callback, Activity activity) {
        this.interactor = interactor;
        this.eligible = eligible;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onSuccess(SkuDetails skuDetails) {
        Product currentProduct = this.eligible.getCurrentProduct();
        PurchaseSnapshot session = this.interactor.session;

        // Both values are needed: the session to find purchases and the current product for its
        // Android SKU. Aborting reports a cancellation, not a failure, to the host.
        if (session == null || currentProduct == null) {
            GloboVendingSdk.transactionCallback.transactionCancelled();
            activity.finish();

            String message = "Error: Tried to change product with no session";
            Log.e(
                    "GloboVendingSdk",
                    message
            );
            Log.e("VendingInteractor", "Error in ChangeProductFeature flow, EligibleProduct#currentProcuct is null...");
            return;
        }

        // Only a non-null, non-empty token counts. A missing purchase or an empty token leaves
        // this null and takes the abort branch below.
        String purchaseToken = null;
        Purchase purchase = session.findPurchase(currentProduct.getAndroidSku());
        if (purchase != null && purchase.getToken() != null && !purchase.getToken().isEmpty()) {
            purchaseToken = purchase.getToken();
        }

        if (purchaseToken != null) {
            ChangeProductFlow flow = new ChangeProductFlow(
                    activity,
                    purchaseToken,
                    skuDetails,
                    eligible,
                    callback
            );

            // The flow gets the marker callback, so the outcome of the change is reported there
            // rather than here.
            flow.connectAndRun();
        } else {
            // Same cancellation and finish as the missing-session case above.
            GloboVendingSdk.transactionCallback.transactionCancelled();
            activity.finish();

            String message = "Error: Tried to change product with no session";
            Log.e(
                    "GloboVendingSdk",
                    message
            );
            Log.e("VendingInteractor", "Error in ChangeProductFeature flow, purchaseToken is null..");
        }
    }

    @Override
    public void onFailure(BillingResult error) {
        Log.e("VendingInteractor", "Error in ChangeProductFeature flow, SKUDetails failed...");
        // A failed lookup neither finishes the activity nor touches the static callback; only the
        // marker is told.
        callback.onFailure(error);
    }
}
