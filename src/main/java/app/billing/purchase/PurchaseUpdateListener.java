package app.billing.purchase;

import java.util.ArrayList;
import java.util.List;

import cache.listener.PurchaseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Se houver uma alteração na compra do usuario, ela vem por aqui.
 *
 * A classe implementa o listener do billingclient que
 * retorna as atualizações de compras.
 *
 * É possível setar algum listener nela, que será o listener the compra de determinado produto, o PurchaseListener.
 *
 * Esse listener será sempre chamado para avisar a estratégia que o usuario no android pode ter tido alguma atualização com sua compra.
 */
public class PurchaseUpdateListener implements PurchasesUpdatedListener {

    public final PurchaseListener listener;
    public final BillingHelper context;

    /**
     * Estrutura de construção minima.
     *
     * @param listener o listener atribuido.
     * @param context helper cuja conexão é encerrada após o retorno.
     */
    public PurchaseUpdateListener(PurchaseListener listener, BillingHelper context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Retorno das alterações no produto.
     *
     * Temos à estratégia o sucesso ou não da compra, detalhes da compra etc.
     *
     * @param billingResult Retorno do ação de atualização da compra.
     * @param purchases     As compras sendo atualizadas atualmente.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases) {
        // The list is always created, so the listener never gets null. If purchases is null, the
        // list stays empty.
        List<com.selvoro.globovendassdk.domain.entity.Purchase> businessPurchases = new ArrayList<>();
        if (purchases != null) {
            for (com.android.billingclient.api.Purchase purchase : purchases) {
                // A missing "acknowledged" counts as acknowledged. A purchaseState of 4 maps to 2,
                // and any other state, or a missing one (default 1), maps to 1. For example, 4
                // gives 2, while 0 or absent gives 1.
                com.selvoro.globovendassdk.domain.entity.Purchase businessPurchase = new com.selvoro.globovendassdk.domain.entity.Purchase(
                    purchase.getOrderId(),
                    purchase.getPackageName(),
                    purchase.getSkus().get(0),
                    purchase.getPurchaseToken(),
                    purchase.getPurchaseTime(),
                    purchase.isAutoRenewing(),
                    purchase.isAcknowledged(),
                    purchase.getPurchaseState()
                );
                businessPurchases.add(businessPurchase);
            }
        }
        // billingResult is passed through unchanged, even when the list is empty.
        listener.onPurchasesUpdated(billingResult, businessPurchases);
        // The connection ends only after the listener returns. If the listener throws,
        // endConnection is skipped.
        context.endConnection();
    }
}
