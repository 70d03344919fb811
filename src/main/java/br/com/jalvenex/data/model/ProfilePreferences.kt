/*
 * Carries a profile's subtitle and audio preferences through Moshi's generated JSON adapter, and
 * both fields may be null.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProfilePreferences(
        @Json(name = "showSubtitles") val showSubtitles: Boolean?,
        @Json(name = "audioPreferences") val audioPreferences: String?
)
