/*
 * Describes one login provider read from JSON by a Moshi-generated adapter: text, short name,
 * login URL and logo URL.
 */
package br.com.jalvenex.data.login

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Provider(
  @Json(name = "description") val description: String,
  @Json(name = "idpShortName") val idpShortName: String,
  @Json(name = "loginUrl") val loginUrl: String,
  @Json(name = "logoUrl") val logoUrl: String,
  @Json(name = "isMigrated") val isMigrated: Boolean? = null
)
