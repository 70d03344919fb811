/*
 * Gson model for one form field. Every property has a default, so a missing key leaves order at
 * -1, page at 1, required false and values empty, while help, placeholder, min_value, max_value,
 * mask and information stay null. The snake_case keys map to camelCase properties through
 * SerializedName.
 */
package com.selvoro.globovendassdk.data.service.network.response

import com.google.gson.annotations.SerializedName

data class FieldResponse(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("order")
    val order: Int = -1,
    @SerializedName("page")
    val page: Int = 1,
    @SerializedName("type")
    val type: String = "",
    @SerializedName("required")
    val required: Boolean? = false,
    @SerializedName("placeholder")
    val placeholder: String? = null,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("help")
    val help: String? = null,
    @SerializedName("values")
    val values: List<String>? = listOf(),
    @SerializedName("min_value")
    val minValue: Int? = null,
    @SerializedName("max_value")
    val maxValue: Int? = null,
    @SerializedName("mask")
    val mask: String? = null,
    @SerializedName("information")
    val information: Information? = null
) {
    /**
     * Optional extra text for a field, with all four strings nullable and null by default. The
     * mapper replaces each null with an empty string.
     */
    data class Information(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("body")
        val body: String? = null,
        @SerializedName("help_phrases")
        val helpPhrases: String? = null,
        @SerializedName("link")
        val link: String? = null
    )
}
