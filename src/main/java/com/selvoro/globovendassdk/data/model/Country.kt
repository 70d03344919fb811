package com.selvoro.globovendassdk.data.model

import com.google.gson.annotations.SerializedName

/**
 * ibgeId is read from ibge_id; a country given only by its code has the other fields empty.
 */
data class Country(
    @SerializedName("ibge_id") val ibgeId: Int = 0,
    val id: Int = 0,
    val name: String = "",
    val code: String? = null,
) : BaseAddress
