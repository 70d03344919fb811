/*
 * Lists token kinds; the first three use their value string as their Moshi JSON name.
 */
package br.com.jalvenex.data.login.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class TokenType(val value: String) {
    @Json(name = "UserAccount")
    ACCOUNT("UserAccount"),

    @Json(name = "AuthorizationJWT")
    AUTHORIZATION("AuthorizationJWT"),

    @Json(name = "UserProfile")
    PROFILE("UserProfile"),

    UNKNOWN("Unknown")
}
