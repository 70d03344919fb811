/*
 * Moshi JSON model of a device list with a registration limit and two flags; absent keys become
 * zero, false or empty.
 */
package br.com.jalvenex.data.device.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DevicesList(
    @Json(name = "maxRegistered") val maxRegistered: Int = 0,
    @Json(name = "registerEnabled") val registerEnabled: Boolean = false,
    @Json(name = "unregisterEnabled") val unregisterEnabled: Boolean = false,
    @Json(name = "devices") val devices: List<DeviceData> = emptyList()
)
