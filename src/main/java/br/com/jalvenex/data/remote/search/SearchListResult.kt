/*
 * Moshi model with a generated adapter, holding the list read from the JSON key entries, kept
 * intact by the shrinker.
 */
package br.com.jalvenex.data.remote.search

import androidx.annotation.Keep
import br.com.jalvenex.data.model.Entries
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SearchListResult(
    @Json(name = "entries") val entries: List<Entries>
)
