/*
 * Moshi-mapped request pairing a token with a plan name; either field may be null.
 */
package br.com.jalvenex.data.login.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AuthRequestInApp(
  @Json(name = "authToken") val authToken: String?,
  @Json(name = "plan") val plan: String?)
