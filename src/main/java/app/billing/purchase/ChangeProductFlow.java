/*
 * Drives a subscription change through Play Billing. Once the client is connected, it launches a
 * purchase flow that replaces the old subscription token with the new SKU details, using the
 * proration mode from the eligibility response. This object also hears the purchase result. Each
 * successful purchase is acknowledged by a separate PurchaseFlow, whose callback confirms the
 * change with a remote backend. Cancellations and errors go to the change-product callback, and
 * the client's connection is ended after every purchase update.
 */
package app.billing.purchase;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.Receipt;
import com.selvoro.globovendassdk.data.model.Eligible;
import com.selvoro.globovendassdk.data.model.Product;
import com.selvoro.globovendassdk.data.repository.remote.input.SubscriptionConfirmationRequest;
import com.selvoro.globovendassdk.data.service.billing.AnalyticsInteractor;
import com.selvoro.globovendassdk.domain.callback.TransactionCallback;
import com.selvoro.globovendassdk.domain.entity.VendingError;

import java.util.ArrayList;
import java.util.List;

import purchase.remote.RemoteInteractors;
import app.vending.SendMessageCallback;
import app.changeproduct.ChangeProductMarker;
import app.error.BaseErrorActivity;
import purchase.remote.EnvironmentHolder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

public final class ChangeProductFlow extends BillingTask implements PurchasesUpdatedListener {

    public static final String TAG;

    public final Activity activity;

    /**
     * Token of the subscription being replaced.
     */
    public final String purchaseToken;

    public final SkuDetails skuDetails;

    public final Eligible eligible;

    /**
     * Declared as a marker type, but every use casts it to the SDK's ChangeProductCallback. A
     * caller must pass that subtype, or a ClassCastException follows.
     */
    public final ChangeProductMarker changeProductCallback;

    @Override
    public void runWhenConnected() {
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();

        Product currentProduct = this.eligible.getCurrentProduct();
        String androidSku = currentProduct.getAndroidSku();

        // The proration mode is passed as its enum ordinal, so that enum's declaration order has
        // to line up with the library's integer modes.
        builder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldSkuPurchaseToken(this.purchaseToken)
                .setReplaceSkusProrationMode(this.eligible.getProrationMode().ordinal()).build());
        // Only one SKU is offered, and setSkuDetails takes the first entry of the list.
        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
        skuDetailsList.add(this.skuDetails);
        builder.setSkuDetails(skuDetailsList.get(0));

        BillingFlowParams billingFlowParams = builder.build();
        AnalyticsInteractor.getInstance().onStartPurchaseFlow();

        BillingHelper helper = this.helper;

        BillingClient billingClient = helper.billingClient;
        // Uses the helper's activity, which the Activity constructor of BillingHelper set when
        // this flow was constructed.
        billingClient.launchBillingFlow(helper.activity, billingFlowParams);
    }

    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> purchases) {
        // Adapts this flow to TransactionCallback and is handed to each PurchaseFlow below.
        // PurchaseFlow calls transactionPurchased only after an acknowledgment succeeds.
        TransactionCallback callback = new TransactionCallback() {
            @Override
            public void transactionCancelled() {
                GloboVendingSdk.ChangeProductCallback handler = (GloboVendingSdk.ChangeProductCallback) changeProductCallback;
                Log.w("GloboVendingSdk", "User canceled the purchase flow...");
                GloboVendingSdk.transactionCallback.transactionCancelled();
                handler.view.finish();
            }

            @Override
            public void transactionPurchased(Receipt receipt) {
                GloboVendingSdk.ChangeProductCallback handler = (GloboVendingSdk.ChangeProductCallback) changeProductCallback;
                String token = null;
                // The token sent to the backend belongs to the purchase whose first SKU equals the
                // handler's SKU. With several matches the last one wins; with none the token stays
                // null.
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        if (purchase.getSkus().get(0).equals(handler.sku)) {
                            token = purchase.getPurchaseToken();
                        }
                    }
                }
                BaseErrorActivity view = handler.view;
                String userId = handler.userId;
                Eligible handlerEligible = handler.eligible;
                String sku = handler.sku;
                Boolean confirmationFlag = handler.confirmationFlag;
                // Confirmation needs a current product, an environment and remote interactors. If
                // any of them is missing, failure code 100 is reported and the view is closed
                // instead.
                if (handlerEligible.getCurrentProduct() != null && EnvironmentHolder.currentEnvironment != null && GloboVendingSdk.remoteInteractors != null) {
                    SubscriptionConfirmationRequest request = new SubscriptionConfirmationRequest(userId, handlerEligible.getCurrentProduct().getAndroidSku(),
                            sku, token, handlerEligible.getOperationType(), "GOOGLE", confirmationFlag);
                    RemoteInteractors interactors = GloboVendingSdk.remoteInteractors;
                    SendMessageCallback confirmationCallback = new SendMessageCallback(view);
                    interactors.subscriptionConfirmation.execute(request, confirmationCallback);
                } else {
                    Log.e("GloboVendingSdk", "Failure: Message was not send to backend BFF in Change Product Flow...");
                    GloboVendingSdk.transactionCallback.transactionFailed(new VendingError("100",
                            "Failure: Message was not send to backend BFF in Change Product Flow..."));
                    view.finish();
                }
                // This success log runs whichever branch above was taken.
                Log.i("GloboVendingSdk", "Change sku product success in your subscription...");
            }

            @Override
            public void transactionFailed(VendingError error) {
                ((GloboVendingSdk.ChangeProductCallback) changeProductCallback).onBillingFailure(billingResult);
            }
        };

        int responseCode = billingResult.getResponseCode();

        if (responseCode == BillingResponseCode.SUCCESS.getBillingResponse()) {
            // A SUCCESS response with a null purchase list does nothing beyond ending the
            // connection.
            if (purchases != null) {
                // Each purchase gets its own PurchaseFlow, which has its own billing client, so
                // the endConnection at the end of this method does not cut off the acknowledgment.
                for (Purchase productPurchased : purchases) {
                    int purchaseState = productPurchased.getPurchaseState();
                    String orderId = productPurchased.getOrderId();

                    String id = productPurchased.getSkus().get(0);
                    String token = productPurchased.getPurchaseToken();
                    (new PurchaseFlow(this.activity
                            , new com.selvoro.globovendassdk.domain.entity.Purchase(
                                    purchaseState
                                    , orderId
                                    , id
                                    , token)
                            , callback)
                    ).connectAndRun();
                }
            }
        } else if (responseCode == BillingResponseCode.CANCELLED.getBillingResponse()) {
            // A user cancellation goes to the SDK's global transaction callback and closes the
            // handler's view.
            callback.transactionCancelled();
        } else {
            // Any other response code is reported through the change-product callback's failure
            // handler, using the library result.
            new VendingError(String.valueOf(billingResult.getResponseCode()), billingResult.getDebugMessage());
            ((GloboVendingSdk.ChangeProductCallback) changeProductCallback).onBillingFailure(billingResult);
        }

        // Reached after every branch, so this flow's connection ends once per purchase update.
        this.helper.endConnection();
    }

    public ChangeProductFlow(Activity activity, String purchaseToken, SkuDetails skuDetails, Eligible elegibleResponse, ChangeProductMarker changeProductFeatureCallback) {
        this.activity = activity;
        this.purchaseToken = purchaseToken;
        this.skuDetails = skuDetails;
        this.eligible = elegibleResponse;
        this.changeProductCallback = changeProductFeatureCallback;
        // This flow is registered as the client's purchase listener, which is how the result of
        // launchBillingFlow reaches onPurchasesUpdated.
        this.helper = new BillingHelper(activity, this);
    }

    @Override
    public void onBillingResult(BillingResult billingResult) {
        Log.e(TAG, "Change sku product failed...");
        ((GloboVendingSdk.ChangeProductCallback) this.changeProductCallback).onBillingFailure(billingResult);
    }

    static {
        TAG = "h";
    }
}
