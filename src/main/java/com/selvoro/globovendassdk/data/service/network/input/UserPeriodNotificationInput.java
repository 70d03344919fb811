/*
 * Immutable request item that pairs a purchase token with its SKU product id. Lombok generates the
 * getters, builder and all-args constructor, and Gson serializes the fields under the snake_case
 * keys given in the annotations.
 */
package com.selvoro.globovendassdk.data.service.network.input;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

@Value
@Builder
@AllArgsConstructor
public class UserPeriodNotificationInput {

    @SerializedName("purchase_token")
    private final String purchaseToken;

    @SerializedName("sku_product_id")
    private final String skuProductId;

}
