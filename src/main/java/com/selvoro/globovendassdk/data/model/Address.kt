/*
 * Describes a postal address for Gson, mapping the JSON keys address_type and zip_code onto
 * camelCase fields; every field may be null.
 */
package com.selvoro.globovendassdk.data.model

import com.google.gson.annotations.SerializedName

data class Address(
        val address1: String? = null,
        val address2: String? = null,
        @SerializedName("address_type") val addressType: String? = null,
        val city: City? = null,
        var country: Country? = null,
        val neighborhood: String? = null,
        val number: Int? = null,
        val state: State? = null,
        @SerializedName("zip_code") val zipCode: String? = null,
)
