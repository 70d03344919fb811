/*
 * Base for billing tasks whose results go to a PurchaseListener. Both constructors build a
 * BillingHelper that wraps the listener. A connection that fails even after the retry is forwarded
 * to that listener as an update with a null purchase list.
 */
package app.billing.purchase;

import android.app.Activity;
import android.content.Context;

import com.selvoro.globovendassdk.data.service.network.VendingPlatform;

import cache.listener.PurchaseListener;

import com.android.billingclient.api.BillingResult;

public abstract class ListenerPurchaseTask extends BillingTask {

    public PurchaseListener listener;

    public ListenerPurchaseTask(Activity activity, PurchaseListener listener, VendingPlatform vendingPlatform) {
        this.listener = listener;
        // Only this constructor records the activity on the helper, which billing flows launched
        // by a subclass need.
        BillingHelper helper = new BillingHelper(activity.getBaseContext(), listener);
        helper.activity = activity;
        this.helper = helper;

    }

    public ListenerPurchaseTask(Context appContext, PurchaseListener listener, VendingPlatform vendingPlatform) {
        this.listener = listener;
        this.helper = new BillingHelper(appContext, listener);
    }

    @Override
    public void onBillingResult(BillingResult billingResult) {
        this.listener.onPurchasesUpdated(billingResult, null);
    }
}
