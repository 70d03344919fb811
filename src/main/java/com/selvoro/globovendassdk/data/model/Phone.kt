/*
 * Gson-mapped phone record pairing a cell number with its area code, plus a private confirmation
 * flag that only Gson reads.
 */
package com.selvoro.globovendassdk.data.model

import com.google.gson.annotations.SerializedName

data class Phone(
    @SerializedName("cell_phone")
    val cellPhone: String?,

    @SerializedName("ddd_cell_phone")
    val dddCellPhone: String?,

    @SerializedName("mobile_phone_confirmed")
    private val mobilePhoneConfirmed: Boolean?
)
