package app.billing.purchase;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zza;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import billing.flow.listener.SkuDetailsBilling;

import t.a.a.a.BillingClientImpl;
import t.a.a.a.BillingResult;
import t.a.a.a.a0_2;
import t.a.a.a.o;
import t.a.a.a.u_2;
import t.a.a.a.v_2;

/**
 * Queries details for a single subscription sku. The details, or a failure result, go to the
 * listener.
 */
public class SubscriptionQueryTask extends BillingTask {

    public String skuName;
    public SkuDetailsBilling listener;

    public SubscriptionQueryTask(Context appContext, String androidSku, String type, SkuDetailsBilling listener) {
        this.skuName = androidSku;
        this.listener = listener;
        this.helper = new BillingHelper(appContext);
    }

    @Override
    public void onBillingResult(BillingResult billingResult) {
        // A connection setup failure is delivered with null details.
        this.listener.onResult(billingResult, null);
    }

    @Override
    public void runWhenConnected() {
        List<String> singleSku = Collections.singletonList(skuName);

        ArrayList<String> skusList = new ArrayList<>(singleSku);
        BillingHelper helper = this.helper;
        SkuDetailsBilling listener = this.listener;
        BillingClientImpl billingClient = (BillingClientImpl) helper.billingClient;
        if (!billingClient.isReady()) {
            listener.onResult(u_2.n, null);
        } else {
            if (TextUtils.isEmpty("subs")) {
                zza.zzb("BillingClient", "Please fix the input params. SKU type can't be empty.");
                listener.onResult(u_2.g_3, null);
            } else {
                ArrayList<v_2> skuList = new ArrayList<>();

                // A null or empty skuName throws here instead of producing a result.
                for (String sku : skusList) {
                    if (TextUtils.isEmpty(sku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }

                    skuList.add(new v_2(sku, null));
                }

                // The request runs with a 30000 ms timeout. When f returns null, h() is reported
                // to the listener directly.
                if (billingClient.f(
                        new o(
                                billingClient
                                , "subs"
                                , skuList
                                , null
                                , listener
                        )
                        , 30000L
                        , new a0_2(listener)
                ) == null) {
                    listener.onResult(billingClient.h(), null);
                }
            }
        }
    }
}
