/*
 * Moshi-mapped reply with a nullable status; a missing or null tokens list fails parsing, since it
 * is non-null.
 */
package br.com.jalvenex.data.login.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AuthResponse(
    @Json(name = "status") val status: String?,
    @Json(name = "tokens") val tokens: List<Token>) {

}
