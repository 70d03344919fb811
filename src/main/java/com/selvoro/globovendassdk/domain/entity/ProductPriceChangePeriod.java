/*
 * Immutable pairing of a SKU id with its PriceChangePeriod, with Lombok getters, an all-args
 * constructor and value equality.
 */
package com.selvoro.globovendassdk.domain.entity;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@AllArgsConstructor
@Getter
@EqualsAndHashCode
public class ProductPriceChangePeriod {

    /**
     * Gson maps the JSON keys skuId and priceChangePeriod to these fields, so renaming the Java
     * fields keeps the JSON shape.
     */
    @SerializedName("skuId")
    private final String skuId;

    @SerializedName("priceChangePeriod")
    private final PriceChangePeriod priceChangePeriod;

}
