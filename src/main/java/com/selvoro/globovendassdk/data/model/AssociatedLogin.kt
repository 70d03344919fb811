/*
 * Groups request and response shapes: the request sends an SKU product ID and a purchase token,
 * and the response carries an optional email.
 */
package com.selvoro.globovendassdk.data.model

import com.google.gson.annotations.SerializedName

class AssociatedLogin {

    data class Response(
        var email: String? = null,
    )

    data class Request(
            @SerializedName("sku_product_id") val productId: String,
            @SerializedName("purchase_token") val purchaseToken: String,
    )
}
