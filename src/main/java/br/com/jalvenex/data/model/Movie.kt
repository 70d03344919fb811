/*
 * Describes one movie as an immutable value that crosses three boundaries. Moshi builds it from
 * JSON through a generated adapter, matching each property to the key given in its @Json
 * annotation. kotlinx.serialization can encode it, and Parcelize lets it travel between Android
 * components as a Parcelable. Nested data is held in Item, Entries, Offer and ClassificationCode
 * values.
 */
package br.com.jalvenex.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@JsonClass(generateAdapter = true)
@Serializable
@Keep
@Parcelize
data class Movie(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "totalUserRatings") val totalUserRatings: Int,
    @Json(name = "contextualTitle") val contextualTitle: String?,
    @Json(name = "comingSoon") val comingSoon: Boolean? = null,
    @Json(name = "startDate") val startDate: Long? = null,
    @Json(name = "genres") val genres: List<Item>?,
    @Json(name = "releaseYear") val releaseYear: Int?,
    @Json(name = "averageUserRating") val averageUserRating: Float,
    @Json(name = "headerImageUrl") val headerImageUrl: String,
    @Json(name = "advisoryText") val advisoryText: String,
    @Json(name = "countries") val countries: String?,
    @Json(name = "classificationCode") val classificationCode: ClassificationCode?,
    @Json(name = "classificationTitle") val classificationTitle: String,
    @Json(name = "length") val length: String?,
    @Json(name = "director") val director: Item? = null,
    @Json(name = "cast") val cast: List<Item>?,
    @Json(name = "availableUntil") val availableUntil: Long?,
    @Json(name = "trailerPath") val trailerPath: String? = null,
    @Json(name = "shareUrl") val shareUrl: String,
    @Json(name = "errorReportUrl") val errorReportUrl: String,
    @Json(name = "entries") val entries: List<Entries>,
    @Json(name = "moviePath") val moviePath: String? = null,
    @Json(name = "daysTrial") val daysTrial: Int?,
    @Json(name = "posterOriginalImageUrl") val posterOriginalImageUrl: String? = null,
    @Json(name = "offer") val offer: Offer? = null,
    @Json(name = "isDownloadAvailable") val isDownloadAvailable: Boolean? = null,
    @Json(name = "downloadEndDate") val downloadEndDate: Long? = null
) : Parcelable
