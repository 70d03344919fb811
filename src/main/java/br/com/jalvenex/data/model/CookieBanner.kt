/*
 * Holds the banner's updatedAt value as a Long, which Moshi parses.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CookieBanner(
    @Json(name = "updatedAt") val updatedAt: Long
)
