/*
 * Wraps a ListItems with a mutable position that defaults to -1 when the JSON omits it.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PagingList(
    @Json(name = "position") var position: Int = -1,
    @Json(name = "list") val list: ListItems
)
