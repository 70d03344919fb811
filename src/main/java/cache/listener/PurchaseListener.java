package cache.listener;

import com.selvoro.globovendassdk.domain.entity.Purchase;

import java.util.List;

import com.android.billingclient.api.BillingResult;

/**
 * Interface para escuta de alterações no purchase realizados na listener do billing.
 */
public interface PurchaseListener {

    /**
     * Método de escuta da atualizações da compra do Android
     *
     * @param billingResult resultado do billing para a atualização
     * @param purchases     as compras atualizadas
     */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
