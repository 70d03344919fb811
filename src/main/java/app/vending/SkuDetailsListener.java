/*
 * Puts looked-up SKU details into a PriceChangeTask and runs it. A failed lookup is only logged,
 * so the price change is skipped with no callback.
 */
package app.vending;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import app.billing.purchase.PriceChangeTask;
import app.billing.purchase.PurchaseCallback;

public class SkuDetailsListener implements PurchaseCallback{

    public final PriceChangeTask flow;

    public SkuDetailsListener(PriceChangeTask priceChangeFlow) {
        this.flow = priceChangeFlow;
    }

    @Override
    public void onSuccess(SkuDetails skuDetails) {
        // Set before connectAndRun so the task starts with the details in place.
        this.flow.skuDetails = skuDetails;
        flow.connectAndRun();
    }

    @Override
    public void onFailure(BillingResult error) {
        Log.e("VendingInteractor", "SKUDetails failed, price change flow not executed...");
    }
}
