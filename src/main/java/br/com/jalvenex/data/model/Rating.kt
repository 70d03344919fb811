/*
 * Moshi-mapped JSON object with an optional movie id and a required float rating.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Rating(
    @Json(name = "movieId") val movieId: Int? = null,
    @Json(name = "rating") val rating: Float
)
