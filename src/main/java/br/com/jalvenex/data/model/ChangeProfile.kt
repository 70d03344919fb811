/*
 * Carries one required profile id, which Moshi serializes to and from JSON.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChangeProfile(
    @Json(name = "id") val id: String
)
