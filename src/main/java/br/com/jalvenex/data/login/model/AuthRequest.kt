/*
 * Moshi-mapped request pairing a provider name with its token; either field may be null.
 */
package br.com.jalvenex.data.login.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AuthRequest(
    @Json(name = "authProvider") val authProvider: String?,
    @Json(name = "authToken") val authToken: String?)
