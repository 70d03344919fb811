/*
 * Cancellation details decoded by Moshi, with all three fields required, and also offered as a
 * string map.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Cancellation(
        @Json(name = "email") val email: String,
        @Json(name = "movieTitle") val movieTitle: String,
        @Json(name = "name") val name: String
) {

    /**
     * Keys match the JSON names, and no value is ever null because every field is non-null.
     */
    fun buildQueryMap(): Map<String, String> = mapOf(
        "email" to email,
        "movieTitle" to movieTitle,
        "name" to name
    )
}
