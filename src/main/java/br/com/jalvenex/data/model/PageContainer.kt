/*
 * Pairs a decoded Page with its optional position; the JSON must include the page itself.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PageContainer(
    @Json(name = "position") val position: Int? = null,
    @Json(name = "page") val page: Page
)
