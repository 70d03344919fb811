package com.selvoro.globovendassdk.domain.entity;

import lombok.Data;
import lombok.Getter;
import com.android.billingclient.api.BillingResult;

/**
 * Classe que representa um erro ocorrido em uma operação de compra no marketplace.
 */
@Data
public final class VendingError {

    /**
     * Code gerado quando o usuário tenta realizar uma operação de consumo ou compra,
     * porém não foi autenticado.
     */
    public static final String UNAUTHORIZED = "-1";
    /**
     * Like UNAUTHORIZED, these codes are negative numbers held as strings, so compare them with
     * equals(), not ==.
     */
    public static final String BILLING_ERROR = "-9";
    public static final String INTERNAL_SERVER_ERROR = "-7";
    public static final String UNKNOWN = "-999";
    public static final String INVALID_ASSOCIATED_EMAIL = "-10";


    /**
     * Código do erro.
     */
    private final String code;

    /**
     * Descrição da razão do erro.
     */
    @Getter
    private String message;

    /**
     * Resultado da operação de cobrança que originou o erro; nulo quando o erro
     * foi criado a partir de código e mensagem.
     */
    @Getter
    private BillingResult billingResult;


    /**
     * billingResult must not be null, because its fields are read at once. The error keeps that
     * same object.
     */
    public VendingError(BillingResult billingResult) {
        this.code = String.valueOf(billingResult.getResponseCode());
        this.message = billingResult.getDebugMessage();
        this.billingResult = billingResult;
    }

    public VendingError(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
