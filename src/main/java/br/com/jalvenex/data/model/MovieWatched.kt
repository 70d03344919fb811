/*
 * Pairs a movie id with a watched position in JSON, both as required integers.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MovieWatched(
    @Json(name = "movieId") val movieId: Int,
    @Json(name = "position") val position: Int
)
