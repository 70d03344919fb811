/*
 * Four distinct price-change states; ProductPriceChangePeriod pairs one with a SKU.
 */
package com.selvoro.globovendassdk.domain.entity;

public enum PriceChangePeriod {
    PERIODO_NOTIFICACAO_GLOBO,
    PERIODO_NOTIFICACAO_GOOGLE,
    FORA_PERIODO,
    REAJUSTE_ACEITO;
}
