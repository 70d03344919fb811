/*
 * Looks up SKU details for one subscription SKU. Once connected, it asks the client for that
 * single SKU with type "subs", and the listener receives the answer directly. If connecting fails
 * even after the retry, the listener gets the failing result with a null list.
 */
package app.billing.purchase;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zza;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import billing.flow.listener.SkuDetailsBilling;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

public class SubscriptionQueryTask extends BillingTask {

    public String skuName;
    public SkuDetailsBilling listener;

    public SubscriptionQueryTask(Context appContext, String androidSku, String type, SkuDetailsBilling listener) {
        this.skuName = androidSku;
        this.listener = listener;
        // Uses the EmptyPurchaseListener helper, since this task only queries details and launches
        // no purchase.
        this.helper = new BillingHelper(appContext);
    }

    @Override
    public void onBillingResult(BillingResult billingResult) {
        this.listener.onSkuDetailsResponse(billingResult, null);
    }

    @Override
    public void runWhenConnected() {
        List<String> singleSku = Collections.singletonList(skuName);

        ArrayList<String> skusList = new ArrayList<>(singleSku);
        BillingHelper helper = this.helper;
        SkuDetailsBilling listener = this.listener;
        BillingClient billingClient = (BillingClient) helper.billingClient;
        // The listener also serves as the library's response listener, so results reach it without
        // passing back through this task.
        billingClient.querySkuDetailsAsync(
                SkuDetailsParams.newBuilder().setSkusList(skusList).setType("subs").build(), listener);
    }
}
