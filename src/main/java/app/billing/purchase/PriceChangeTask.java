package app.billing.purchase;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zza;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.vending.BillingErrorHandler;
import t.a.a.a.b0_2;
import t.a.a.a.d_2;
import t.a.a.a.g;
import t.a.a.a.h0;
import t.a.a.a.u_2;

/**
 * Once the billing client is connected, asks the billing service to confirm a subscription price
 * change and opens ProxyBillingActivity. Every failure is reported to listener, and no activity is
 * started.
 */
public class PriceChangeTask extends BillingTask {

    /* listener recebe o resultado do fluxo de troca de preço iniciado em runWhenConnected. */
    public final BillingErrorHandler listener;

    /* O item que vai se trocado seu preço no novo flow. */
    public SkuDetails skuDetails;

    /**
     * @param activity Thi is the context that will be used to start the flow.
     * @param listener recebe o resultado do fluxo e os erros.
     */
    public PriceChangeTask(Activity activity, BillingErrorHandler listener) {
        helper = new BillingHelper(activity);
        this.listener = listener;
    }

    /**
     * Quando o billingclient foi conectado, lançamos o fluxo de troca de preço.
     */
    @Override
    public void runWhenConnected() {
        // skuDetails must be set before the task runs. A missing value throws instead of going to
        // the listener.
        SkuDetails skuDetails = this.skuDetails;
        if (skuDetails == null) {
            throw new IllegalArgumentException("SkuDetails must be set");
        }
        BillingErrorHandler listener = this.listener;
        Activity activity = helper.activity;
        d_2 billingClient = (d_2) helper.billingClient;
        // If the client is not ready, u_2.n is reported and the service is never called.
        if (!billingClient.a()) {
            listener.onBillingResult(u_2.n);
        } else {
            String sku = skuDetails.a();
            if (sku == null) {
                zza.zzb("BillingClient", "Please fix the input params. priceChangeFlowParams must contain valid sku.");
                listener.onBillingResult(u_2.l);
            } else if (!billingClient.m) {
                zza.zzb("BillingClient", "Current client doesn't support price change confirmation flow.");
                listener.onBillingResult(u_2.i);
            } else {
                Bundle params = new Bundle();
                params.putString("playBillingLibraryVersion", billingClient.b);
                params.putBoolean("subs_price_change", true);
                // A chamada ao serviço de billing espera no máximo 5 segundos.
                Future future = billingClient.f(new b0_2(billingClient, sku, params), 5000L, null);
                try {
                    // The same 5000 ms limits the wait on the future. The calling thread blocks
                    // for up to 5 seconds, and a stalled service ends in TimeoutException.
                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                    int responseCode = zza.zza(response, "BillingClient");
                    String debugMessage = zza.zzb(response, "BillingClient");
                    g.a resultBuilder = g.a();
                    resultBuilder.a = responseCode;
                    resultBuilder.b = debugMessage;
                    g result = resultBuilder.a();
                    // Only code 0 opens the flow. Any other code goes to the listener together
                    // with the service's debug message.
                    if (responseCode != 0) {
                        zza.zzb("BillingClient",
                                "Unable to launch price change flow, error response code: " + responseCode);
                        listener.onBillingResult(result);
                    } else {
                        // On success the task reports nothing itself. The listener is passed into
                        // h0, which goes to the proxy activity as result_receiver.
                        h0 resultReceiver = new h0(billingClient.c, listener);
                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                        intent.putExtra("SUBS_MANAGEMENT_INTENT",
                                (PendingIntent) response.getParcelable("SUBS_MANAGEMENT_INTENT"));
                        intent.putExtra("result_receiver", resultReceiver);
                        activity.startActivity(intent);
                    }
                } catch (TimeoutException | CancellationException e) {
                    zza.zzb("BillingClient",
                            "Time out while launching Price Change Flow for sku: " + sku + "; try to reconnect");
                    listener.onBillingResult(u_2.o);
                } catch (Exception e) {
                    zza.zzb("BillingClient",
                            "Exception caught while launching Price Change Flow for sku: " + sku + "; try to reconnect");
                    listener.onBillingResult(u_2.n);
                }
            }
        }
    }

    /**
     * Repassa o resultado do billing ao listener.
     *
     * @param billingResult error response.
     */
    @Override
    public void onBillingResult(g billingResult) {
        listener.onBillingResult(billingResult);
    }
}
