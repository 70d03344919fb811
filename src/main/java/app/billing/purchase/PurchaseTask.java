package app.billing.purchase;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.selvoro.globovendassdk.data.service.billing.AnalyticsInteractor;
import com.selvoro.globovendassdk.data.service.network.VendingPlatform;

import java.util.ArrayList;

import cache.listener.PurchaseListener;
import com.android.billingclient.api.BillingFlowParams;

/**
 * Tarefa que vai trabalhar dentro do fluxo do billingclient, caso ele esteja devidamente conectado,
 * ela vai trabalhar para executar um flow assincrono de compra de determinado sku.
 *
 * Note em seu construtor que a herança dessa classe é uma tarefa listener, pois a compra de determinado sku de item
 * tem como retorno alguma atualização de compra PurchaseUpdateListener
 */
public class PurchaseTask extends ListenerPurchaseTask {

    /**
     * This is the only sku put into the purchase flow. It is not checked for null here.
     */
    public final SkuDetails skuDetails;

    /**
     * @param activity The activity por onde o fluxo de compra será disparado.
     * @param skuDetails Detalhamento do produto, para ser mais objetivo, o sku.
     */
    public PurchaseTask(Activity activity,
                        SkuDetails skuDetails,
                        PurchaseListener listener,
                        VendingPlatform ovenPlatform) {
        super(activity, listener, ovenPlatform);
        this.skuDetails = skuDetails;
    }

    /**
     * Com o billingclient conectado, criamos os parametros de compra com o sku e disparamos o fluxo de compra.
     */
    @Override
    public void runWhenConnected() {
        // The flow params carry a one-element list that holds skuDetails.
        BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
        skuDetailsList.add(this.skuDetails);
        flowParamsBuilder.setSkuDetails(skuDetailsList.get(0));
        BillingFlowParams flowParams = flowParamsBuilder.build();
        // The analytics start event is recorded before the launch, so it is counted whether or not
        // the launch succeeds.
        AnalyticsInteractor.getInstance().onStartPurchaseFlow();
        // The return value of b is not checked here.
        helper.billingClient.launchBillingFlow(helper.activity, flowParams);
    }
}
