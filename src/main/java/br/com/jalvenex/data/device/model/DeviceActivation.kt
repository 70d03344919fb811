/*
 * Moshi-generated JSON model carrying a required activation code and a token PIN that may be null.
 */
package br.com.jalvenex.data.device.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DeviceActivation(
    @Json(name = "activationCode") val activationCode: String,
    @Json(name = "tokenPin") val tokenPin: String?
)
