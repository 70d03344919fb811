package com.selvoro.globovendassdk.data.model

import com.google.gson.annotations.SerializedName

/**
 * The draft cart key is draft_Cart_ID in mixed case; opt-ins, origin and draft cart may be null.
 */
data class CreateSubscription(
        @SerializedName("globo_id") val globoId: String,
        @SerializedName("opt_in_globo") val optInGlobo: Boolean?,
        @SerializedName("opt_in_contract") val optInContract: Boolean?,
        @SerializedName("sku_product_id") val skuProductId: String,
        @SerializedName("origem_id") val originId: String?,
        @SerializedName("draft_Cart_ID") val draftCartId: String?,
        @SerializedName("source_identity") val sourceIdentity: String,
)
