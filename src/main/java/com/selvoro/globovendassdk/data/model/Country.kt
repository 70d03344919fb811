package com.selvoro.globovendassdk.data.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are non-null; ibgeId is read from ibge_id.
 */
data class Country(
    @SerializedName("ibge_id") val ibgeId: Int,
    val id: Int,
    val name: String,
) : BaseAddress
