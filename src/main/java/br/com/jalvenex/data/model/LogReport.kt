/*
 * Carries an error's domain, code and message, converted to or from JSON by a generated Moshi
 * adapter.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LogReport(
    @Json(name = "domain") val domain: String?,
    @Json(name = "errorCode") val errorCode: String?,
    @Json(name = "message") val message: String?
)
