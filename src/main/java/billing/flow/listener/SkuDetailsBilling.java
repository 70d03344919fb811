package billing.flow.listener;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import app.billing.purchase.BillingResponseCode;
import app.billing.purchase.PurchaseCallback;
import t.a.a.a.g;
import t.a.a.a.j;

/**
 * Delivers a sku-details query result to callback, which is cleared after the first delivery.
 */
public class SkuDetailsBilling implements j {

    public PurchaseCallback callback;

    public SkuDetailsBilling(PurchaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(g billingResult,
                                  List<SkuDetails> list) {
        BillingResponseCode billingResponseCode =
            BillingResponseCode.valueOf(
                billingResult.a
            );

        // For a non-zero code, the original billingResult goes to onFailure unchanged.
        if (billingResult.a != 0) {
            Log.e("SkuDetailsBilling", "[Billing Connection Result: " + billingResponseCode + "]");
            callback.onFailure(billingResult);
        } else if (list == null || list.isEmpty()) {
            BillingResponseCode billingResponse = BillingResponseCode.ITEM_UNAVAILABLE;
            Log.e("SkuDetailsBilling", "Requested product is not available for purchase: "
                + billingResponse.getBillingResponse()
                + " - "
                + billingResponse.name());

            // A null or empty list with code 0 becomes a new result carrying ITEM_UNAVAILABLE's
            // code.
            g.a resultBuilder = g.a();
            resultBuilder.a = billingResponse.getBillingResponse();
            callback.onFailure(resultBuilder.a());
        } else {
            // Get the first product
            SkuDetails skuDetails = list.get(0);

            if (callback != null) {
                callback.onSuccess(skuDetails);
            }
        }

        // callback is released after every delivery, whichever branch ran.
        callback = null;
    }
}
