/*
 * Moshi-decoded page of CaldeTecItem entries; paging may be null, and a missing items key falls
 * back to an empty list.
 */
package br.com.jalvenex.data.profile.model

import androidx.annotation.Keep
import br.com.jalvenex.data.model.Paging
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CaldeTec(
    @Json(name = "paging") val paging: Paging?,
    @Json(name = "items") val items: List<CaldeTecItem> = listOf(),
)
