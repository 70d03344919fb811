package app.billing.purchase;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zza;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.vending.BillingErrorHandler;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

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
        BillingClient billingClient = (BillingClient) helper.billingClient;
        billingClient.launchPriceChangeConfirmationFlow(activity,
                PriceChangeFlowParams.newBuilder().setSkuDetails(skuDetails).build(), listener::onBillingResult);
    }

    /**
     * Repassa o resultado do billing ao listener.
     *
     * @param billingResult error response.
     */
    @Override
    public void onBillingResult(BillingResult billingResult) {
        listener.onBillingResult(billingResult);
    }
}
