/*
 * Carries screen text parsed from JSON by a generated Moshi adapter and passed between Android
 * components as a Parcelable.
 */
package br.com.jalvenex.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable, so absent JSON keys become null.
 */
@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class Labels(
    @Json(name = "title") val title: String?,
    @Json(name = "titleHighlight") val titleHighlight: String?,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "subtitleHighlights") val subtitleHighlights: List<String>?,
    @Json(name = "headline") val headline: String?,
    @Json(name = "buyButton") val buyButton: String?
) : Parcelable
