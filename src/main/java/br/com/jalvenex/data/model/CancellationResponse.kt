/*
 * Moshi-parsed cancellation reply carrying an optional message and title, either of which may be
 * null.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CancellationResponse(
    @Json(name = "message") val message: String?,
    @Json(name = "title") val title: String?
)
