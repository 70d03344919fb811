/*
 * Groups the request and response bodies for a subscription query by product id and purchase
 * token.
 */
package com.selvoro.globovendassdk.data.model

import com.google.gson.annotations.SerializedName

class QuerySubscription {
    /**
     * The alternate names let Gson read both snake_case and camelCase keys into the same field.
     */
    data class Response(
        @SerializedName("expiry_time_millis", alternate = ["expiryTimeMillis"])
        var expiryTimeMillis: Long? = null,
        var expired: Boolean? = null,
        @SerializedName("payment_state", alternate = ["paymentState"])
        var paymentState: Long? = null
    )

    data class Request(
        @SerializedName("sku_product_id")
        private val productId: String,
        @SerializedName("purchase_token")
        private val purchaseToken: String
    )
}
