/*
 * Models a token as a Moshi data class with a generated adapter, every field nullable.
 */
package br.com.jalvenex.data.login.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Token(
    @Json(name = "accountCreated")
    val accountCreated: Boolean?,
    @Json(name = "expirationDate")
    val expirationDate: Long?,
    @Json(name = "refreshable")
    val refreshable: Boolean?,
    @Json(name = "type")
    val type: TokenType?,
    @Json(name = "value")
    val value: String?
)
