/*
 * Holds a single token string, which the JSON must supply.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PinToken(
    @Json(name = "token") val token: String
)
