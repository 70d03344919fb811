/*
 * Moshi-mapped wrapper around one required ListItems object under the list key.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserList(
    @Json(name = "list") val list: ListItems
)
