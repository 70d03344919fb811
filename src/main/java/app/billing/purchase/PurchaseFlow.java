package app.billing.purchase;

import android.app.Activity;
import android.text.TextUtils;

import com.selvoro.globovendassdk.Receipt;
import com.selvoro.globovendassdk.domain.callback.TransactionCallback;
import com.selvoro.globovendassdk.domain.entity.Purchase;
import com.google.android.gms.internal.play_billing.zza;

import t.a.a.a.AcknowledgePurchaseParams;
import t.a.a.a.AcknowledgePurchaseResponseListener;
import t.a.a.a.BillingClientImpl;
import t.a.a.a.BillingResult;
import t.a.a.a.c0_2;
import t.a.a.a.g0;
import t.a.a.a.u_2;

/**
 * Acknowledges a purchase and reports a receipt on success. On every path it then ends the billing
 * connection and finishes the activity.
 */
public class PurchaseFlow extends BillingTask implements AcknowledgePurchaseResponseListener {

    public final Activity activity;

    public final Purchase purchase;

    public final TransactionCallback callback;

    public PurchaseFlow(Activity activity, Purchase purchase, TransactionCallback callback) {
        this.activity = activity;
        this.helper = new BillingHelper(activity.getBaseContext());
        this.purchase = purchase;
        this.callback = callback;
    }

    @Override
    public void onBillingResult(BillingResult billingResult) {
        finishWithResult(billingResult);
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        finishWithResult(billingResult);
    }

    @Override
    public void runWhenConnected() {
        // Only purchase state 1 is acknowledged. Any other state closes the connection and
        // finishes the activity without calling the callback.
        if (1 == purchase.getPurchaseState()) {
            String token = purchase.getToken();
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            AcknowledgePurchaseParams params = new AcknowledgePurchaseParams(null);
            params.a = token;
            BillingClientImpl client = (BillingClientImpl) helper.billingClient;
            if (!client.isReady()) {
                // Each early exit still goes through finishWithResult, so the connection is closed
                // and the activity finished.
                finishWithResult(u_2.n);
            } else if (TextUtils.isEmpty(params.a)) {
                zza.zzb("BillingClient", "Please provide a valid purchase token.");
                finishWithResult(u_2.j);
            } else if (!client.n) {
                finishWithResult(u_2.b);
            } else if (client.f(new c0_2(client, params, this), 30000L, new g0(this)) == null) {
                finishWithResult(client.h());
            }
        } else {
            helper.endConnection();
            activity.finish();
        }
    }

    /**
     * A non-success result skips the receipt but still closes the connection and finishes the
     * activity.
     */
    public void finishWithResult(BillingResult result) {
        if (result.a == BillingResponseCode.SUCCESS.getBillingResponse()) {
            Receipt receipt = new Receipt(purchase.getOrderId(), purchase.getSku(), purchase.getToken());
            callback.transactionPurchased(receipt);
        }
        helper.endConnection();
        activity.finish();
    }
}
