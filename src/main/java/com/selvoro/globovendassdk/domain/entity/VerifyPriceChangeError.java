/*
 * Three failure outcomes a price-change check can report, one per constant.
 */
package com.selvoro.globovendassdk.domain.entity;

public enum VerifyPriceChangeError {
    BILLING_FAILED, NAO_EXISTEM_COMPRAS, FAILED
}
