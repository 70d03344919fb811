/*
 * Moshi-decoded entry of a CaldeTec page; id, name, imageUrl, path, lastWatchedDate and
 * percentWatched must be present and non-null or decoding fails, while an absent classification
 * becomes null.
 */
package br.com.jalvenex.data.profile.model

import androidx.annotation.Keep
import br.com.jalvenex.data.model.ClassificationCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CaldeTecItem(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "imageUrl") val imageUrl: String,
    @Json(name = "path") val path: String,
    @Json(name = "classification") val classification: ClassificationCode? = null,
    @Json(name = "lastWatchedDate") val lastWatchedDate: Long,
    @Json(name = "percentWatched") val percentWatched: Float,
)
