/*
 * Gson model for the complementary forms payload, where each form holds a country, a country_code
 * and its fields.
 */
package com.selvoro.globovendassdk.data.service.network.response

import com.google.gson.annotations.SerializedName

data class ComplementaryFormsResponse(
    val forms: List<FormResponse> = listOf()
) {
    data class FormResponse(
        val country: String = "",
        @SerializedName("country_code")
        val countryCode: String = "",
        val fields: List<FieldResponse> = listOf()
    )
}
