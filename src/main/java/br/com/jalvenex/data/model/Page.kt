/*
 * Describes one page decoded by a generated Moshi adapter: an optional id, image URL, description
 * and name, plus a template and a list of entries, both of which the JSON must supply.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Page(
    @Json(name = "id") val id: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "template") val template: PageType,
    @Json(name = "entries") val entries: List<Entries>
)
