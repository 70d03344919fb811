package app.billing.purchase;

import com.android.billingclient.api.SkuDetails;

import com.android.billingclient.api.BillingResult;

/**
 * Callback da consulta de detalhes de um sku.
 *
 * Permite ao listener saber da resposta da consulta feita por SkuDetailsBilling:
 *      @onSuccess - Se sucesso eu preciso do sku encontrado
 *      @onFailure - Se não é valida com o response.
 */
public interface PurchaseCallback {

    /**
     * Receives only the first SkuDetails of a query that returned code 0 and a non-empty list.
     */
    void onSuccess(SkuDetails skuDetails);

    /**
     * A consulta falhou.
     *
     * @param responseCode o resultado do billing com o código do erro.
     */
    void onFailure(BillingResult responseCode);
}
