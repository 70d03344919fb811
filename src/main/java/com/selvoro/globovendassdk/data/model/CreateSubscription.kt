package com.selvoro.globovendassdk.data.model

import com.google.gson.annotations.SerializedName

/**
 * The draft cart key is draft_Cart_ID in mixed case; opt-in, purchase token and draft cart may be null.
 */
data class CreateSubscription(
        @SerializedName("globo_id") val globoId: String,
        @SerializedName("opt_in_globo") val optinGlobo: Boolean?,
        @SerializedName("plan_changed") val planChanged: Boolean?,
        @SerializedName("sku_product_id") val planSkuId: String,
        @SerializedName("purchase_token") val purchaseToken: String?,
        @SerializedName("draft_Cart_ID") val draftCartId: String?,
        @SerializedName("source_identity") val sourceApp: String,
)
