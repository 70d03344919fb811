/*
 * Moshi-mapped JSON object holding one required pin string.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ResetPin(
    @Json(name = "pin") val pin: String)
