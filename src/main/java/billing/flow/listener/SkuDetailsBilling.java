/*
 * Turns a sku details response into one PurchaseCallback call: failure with the original result on
 * a non-zero code, failure with a built ITEM_UNAVAILABLE result on a null or empty list, else
 * success with the first SkuDetails only.
 */
package billing.flow.listener;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import app.billing.purchase.BillingResponseCode;
import app.billing.purchase.PurchaseCallback;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

public class SkuDetailsBilling implements SkuDetailsResponseListener {

    public PurchaseCallback callback;

    public SkuDetailsBilling(PurchaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult,
                                  List<SkuDetails> list) {
        // The enum form is used only to label the error log.
        BillingResponseCode billingResponseCode =
            BillingResponseCode.valueOf(
                billingResult.getResponseCode()
            );

        if (billingResult.getResponseCode() != 0) {
            Log.e("SkuDetailsBilling", "[Billing Connection Result: " + billingResponseCode + "]");
            callback.onFailure(billingResult);
        } else if (list == null || list.isEmpty()) {
            // An OK response with no products is still treated as a failure, with a result
            // carrying only the ITEM_UNAVAILABLE code.
            BillingResponseCode billingResponse = BillingResponseCode.ITEM_UNAVAILABLE;
            Log.e("SkuDetailsBilling", "Requested product is not available for purchase: "
                + billingResponse.getBillingResponse()
                + " - "
                + billingResponse.name());

            BillingResult.Builder resultBuilder = BillingResult.newBuilder();
            resultBuilder.setResponseCode(billingResponse.getBillingResponse());
            callback.onFailure(resultBuilder.build());
        } else {
            // Get the first product
            SkuDetails skuDetails = list.get(0);

            if (callback != null) {
                callback.onSuccess(skuDetails);
            }
        }

        // Drops the callback after a single response so this listener keeps no reference to it.
        callback = null;
    }
}
