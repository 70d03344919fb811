/*
 * Holds account and profile fields as a Moshi-serializable data class, whose generated adapter
 * maps each property to a JSON key of the same name.
 */
package br.com.jalvenex.data.login.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * authProvider, email, marketingEnabled and the profile fields have no default, so every
 * constructor call must pass them, even as null; only authToken, id, name and cpf may be left out.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SignUpRequest(
    @Json(name = "authProvider")
    val authProvider: String?,
    @Json(name = "authToken")
    val authToken: String? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "email")
    val email: String?,
    @Json(name = "cpf")
    val cpf: String? = null,
    @Json(name = "marketingEnabled")
    val marketingEnabled: Boolean?,
    @Json(name = "profileName")
    val profileName: String?,
    @Json(name = "profilePicture")
    val profilePicture: Int?,
    @Json(name = "birthday")
    val birthday: String?,
    @Json(name = "showSubtitles")
    val showSubtitles: Boolean?,
    @Json(name = "audioPreferences")
    val audioPreferences: String?
)
