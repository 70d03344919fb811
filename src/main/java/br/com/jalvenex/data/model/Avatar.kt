/*
 * Avatar option; Moshi decoding fails if id, title or icon is missing or null.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Avatar(
        @Json(name = "id") val id: Int,
        @Json(name = "title") val title: String,
        @Json(name = "icon") val icon: String
)
