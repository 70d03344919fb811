/*
 * Immutable request body that wraps a list of token and SKU items. Gson writes it under the
 * hyphenated key "price-change-consult", with Lombok supplying the getter, builder and
 * constructor.
 */
package com.selvoro.globovendassdk.data.service.network.input;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

@Value
@Builder
@AllArgsConstructor
public class VerifyPriceChangeInput {

    @SerializedName("price-change-consult")
    private final List<UserPeriodNotificationInput> priceChangeConsult;

}
