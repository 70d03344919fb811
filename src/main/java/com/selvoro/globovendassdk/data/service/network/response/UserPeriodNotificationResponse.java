/*
 * Gson-mapped pair tying a product SKU id to a user period notification string. Fields are public
 * and final, with Lombok getters, equality and toString.
 */
package com.selvoro.globovendassdk.data.service.network.response;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Getter
@AllArgsConstructor
public final class UserPeriodNotificationResponse {

    @SerializedName("sku_product_id")
    public final String skuProductId;

    @SerializedName("user_period_notification")
    public final String userPeriodNotification;
}
