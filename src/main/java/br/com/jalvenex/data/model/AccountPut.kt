/*
 * Account fields that Moshi writes under the listed JSON keys, with extras nested as an Extras
 * object; every field is nullable.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AccountPut(
    @Json(name = "name") val name: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "cpf") val cpf: String?,
    @Json(name = "marketingEnabled") val marketingEnabled: Boolean?,
    @Json(name = "extras") val extras: Extras?
)
