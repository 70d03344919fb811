/*
 * Receives the result of a billing purchase query and either continues or ends an eligibility
 * flow. On a success response code it stores the returned purchases on the shared snapshot and
 * starts the flow held as the marker. On any other code, or if the success path throws, it closes
 * the current loading screen and reports a VendingError built from the billing result to the
 * flow's callback. A null marker means that on success the purchases are still stored, but nothing
 * else happens.
 */
package com.selvoro.globovendassdk.data.service.network.callback;

import com.selvoro.globovendassdk.LoadingActivity;
import com.selvoro.globovendassdk.domain.entity.Purchase;
import com.selvoro.globovendassdk.domain.entity.VendingError;

import java.util.List;

import com.android.billingclient.api.BillingResult;
import app.vending.EligibilityChecker;
import app.billing.purchase.BillingResponseCode;
import cache.listener.PurchaseListener;
import cache.marker.CacheMarker;
import cache.product.PurchaseSnapshot;

public class FindBillingPurchasedCallback implements PurchaseListener {

    private final PurchaseSnapshot session;
    private final CacheMarker callback;

    public FindBillingPurchasedCallback(final PurchaseSnapshot session, final CacheMarker callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> wrappedPurchases) {
        EligibilityChecker flow;

        try {
            if(billingResult.getResponseCode() == BillingResponseCode.SUCCESS.getBillingResponse()) {
                // Assigned before start() is called, so the purchases are already on the snapshot
                // when the flow begins.
                session.purchases = wrappedPurchases;
                if(callback != null) {
                    ((EligibilityChecker) callback).start();
                }
            } else if(callback != null) {
                flow = (EligibilityChecker) callback;
                // The loading screen is closed before the failure is reported, on both failure
                // paths.
                LoadingActivity.finishCurrent();
                VendingError error = new VendingError(billingResult);
                flow.callback.transactionFailed(error);
            }
        } catch(final Exception ignored) {
            if(callback != null) {
                flow = (EligibilityChecker) callback;
                LoadingActivity.finishCurrent();
                VendingError error = new VendingError(billingResult);
                flow.callback.transactionFailed(error);
            }
        }
    }
}
