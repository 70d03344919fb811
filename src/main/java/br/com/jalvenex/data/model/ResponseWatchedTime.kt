/*
 * Moshi-mapped record of an item id, a position as Double and a fully-watched flag. All three are
 * required.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ResponseWatchedTime(
    @Json(name = "isFullyWatched") val isFullyWatched: Boolean,
    @Json(name = "itemId")val itemId: String,
    @Json(name = "position")val position: Double
)
