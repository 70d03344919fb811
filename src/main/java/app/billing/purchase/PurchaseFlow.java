/*
 * Acknowledges one completed purchase and reports it. Once connected, a purchase in the purchased
 * state is acknowledged with its token. The acknowledgment result, or a connection failure, goes
 * to finishWithResult. On success, finishWithResult hands a receipt to the TransactionCallback; in
 * every case it ends the connection and finishes the activity.
 */
package app.billing.purchase;

import android.app.Activity;
import android.text.TextUtils;

import com.selvoro.globovendassdk.Receipt;
import com.selvoro.globovendassdk.domain.callback.TransactionCallback;
import com.selvoro.globovendassdk.domain.entity.Purchase;
import com.google.android.gms.internal.play_billing.zza;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

public class PurchaseFlow extends BillingTask implements AcknowledgePurchaseResponseListener {

    public final Activity activity;

    public final Purchase purchase;

    public final TransactionCallback callback;

    public PurchaseFlow(Activity activity, Purchase purchase, TransactionCallback callback) {
        this.activity = activity;
        // Builds its own client through the EmptyPurchaseListener helper, independent of the
        // client that launched the purchase.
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
        // State 1 is the library's purchased state; pending and other states are not acknowledged.
        if (1 == purchase.getPurchaseState()) {
            String token = purchase.getToken();
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
            BillingClient client = (BillingClient) helper.billingClient;
            client.acknowledgePurchase(params, this);
        } else {
            // A purchase that is not in the purchased state ends here without telling the callback
            // anything.
            helper.endConnection();
            activity.finish();
        }
    }

    public void finishWithResult(BillingResult result) {
        // Only a success response produces a receipt. On failure no callback is called, but the
        // connection and the activity are closed either way.
        if (result.getResponseCode() == BillingResponseCode.SUCCESS.getBillingResponse()) {
            Receipt receipt = new Receipt(purchase.getOrderId(), purchase.getSku(), purchase.getToken());
            callback.transactionPurchased(receipt);
        }
        helper.endConnection();
        activity.finish();
    }
}
