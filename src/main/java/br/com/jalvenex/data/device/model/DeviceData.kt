/*
 * Moshi JSON model of one device, where every field may be null or omitted.
 */
package br.com.jalvenex.data.device.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When a key is absent, name defaults to an empty string and the other fields default to null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class DeviceData(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = "",
    @Json(name = "type") val type: String? = null,
    @Json(name = "registrationDate") val registrationDate: Long? = null,
    @Json(name = "unregistrationDate") val unregistrationDate: Long? = null
)
