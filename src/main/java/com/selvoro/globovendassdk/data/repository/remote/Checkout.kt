/*
 * Checkout.Request is the JSON body that ties a Globo ID and SKU to a purchase token and a draft
 * cart ID. Gson writes the snake_case names given by SerializedName.
 */
package com.selvoro.globovendassdk.data.repository.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

class Checkout {

    @Keep
    data class Request(
        @SerializedName(value = "globo_id")
        val globoId: String,
        @SerializedName(value = "sku_product_id")
        val skuProductId: String,
        @SerializedName(value = "purchase_token")
        val purchaseToken: String,
        @SerializedName(value = "origem_id")
        val originId: String?,
        @SerializedName(value = "draft_cart_id")
        val draftCartId: String,
        @SerializedName(value = "geo_country")
        val geoCountry: String?,
        @SerializedName(value = "user_country")
        val userCountry: String?,
    )
}
