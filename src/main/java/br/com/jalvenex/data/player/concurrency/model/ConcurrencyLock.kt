/*
 * Moshi-decoded wrapper around one required updateResponse object; decoding fails if that key is
 * missing or null.
 */
package br.com.jalvenex.data.player.concurrency.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ConcurrencyLock(
    @Json(name = "updateResponse") val updateResponse: UpdateResponse
)
