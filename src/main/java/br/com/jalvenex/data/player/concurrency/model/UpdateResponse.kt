/*
 * Moshi-decoded lock update result; all three fields are nullable, so a missing or null id,
 * sequenceToken or encryptedLock decodes to null instead of failing.
 */
package br.com.jalvenex.data.player.concurrency.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UpdateResponse(
    @Json(name = "id") val id: String?,
    @Json(name = "sequenceToken") val sequenceToken: String?,
    @Json(name = "encryptedLock") val encryptedLock: String?
)
