/*
 * Carries a profile's name, picture, birthday, email and kid mode through Moshi's generated JSON
 * adapter. Every field is nullable, so any of them may be null.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProfileInfo(
        @Json(name = "name") val name: String?,
        @Json(name = "profilePicture") val profilePicture: String?,
        @Json(name = "birthday") val birthday: String?,
        @Json(name = "email") val email: String?,
        @Json(name = "kidMode") val kidMode: Boolean?
)
