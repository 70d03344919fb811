/*
 * Carries the optional ageRating string from JSON, which stays null when the key is absent.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Extras(
    @Json(name = "ageRating")
    val ageRating: String? = null
)
