/*
 * Pairs a PIN with a scope string as a JSON model that Moshi's generated adapter reads and writes.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PinValidation(
        @Json(name = "pin") val pin: String,
        @Json(name = "scope") val scope: String
)
