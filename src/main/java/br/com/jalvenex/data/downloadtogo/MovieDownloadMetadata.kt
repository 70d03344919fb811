/*
 * Serializable record of a downloaded movie's display text, image and license URLs, plus optional
 * classification, full movie and local file path.
 */
package br.com.jalvenex.data.downloadtogo

import androidx.annotation.Keep
import br.com.jalvenex.data.model.ClassificationCode
import br.com.jalvenex.data.model.Movie
import kotlinx.serialization.Serializable

/**
 * The last three fields default to null, so serialized data without them still decodes.
 */
@Serializable
@Keep
data class MovieDownloadMetadata(
    val id: Int,
    val title: String,
    val description: String,
    val headerImageUrl: String,
    val posterOriginalImageUrl: String,
    val licenseUrl: String,
    val classificationCode: ClassificationCode? = null,
    val movie: Movie? = null,
    val moviePath: String? = null,
)
