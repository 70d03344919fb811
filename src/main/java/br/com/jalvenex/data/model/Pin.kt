/*
 * Pairs an optional pin with a required newPin, both mapped to JSON by a generated Moshi adapter.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Pin(
    @Json(name = "pin") val pin: String? = null,
    @Json(name = "newPin") val newPin: String,
)
