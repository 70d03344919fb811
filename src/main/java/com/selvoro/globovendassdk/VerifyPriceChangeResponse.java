/*
 * Carries the per-product price change periods under their JSON list name. It is the type read
 * from the cache under "PriceChangePeriod", with Lombok getters and value equality.
 */
package com.selvoro.globovendassdk;

import com.selvoro.globovendassdk.domain.entity.ProductPriceChangePeriod;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@AllArgsConstructor
public class VerifyPriceChangeResponse {
    @SerializedName("productPriceChangePeriodList")
    public final List<ProductPriceChangePeriod> productPriceChangePeriodList;
}
