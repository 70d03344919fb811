/*
 * Holds the account status and landing page URL that ErrorModel reads from the errorDetails JSON
 * object.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class ErrorDetail(
    @Json(name = "accountStatus")
    val accountStatus: AccountStatus?,
    @Json(name = "landingPageUrl")
    val landingPageUrl: String?
)
