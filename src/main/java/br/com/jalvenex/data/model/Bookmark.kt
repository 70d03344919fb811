/*
 * Bookmark reference holding one required movie ID from the "movieId" key.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Bookmark(
    @Json(name = "movieId") val movieId: Int
)
