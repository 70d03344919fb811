/*
 * Moshi-mapped playback data. The MPEG-DASH source URL is required, while the image and text
 * streams, the Widevine license URL and both bitrate limits may be null.
 */
package br.com.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VideoData(
    @Json(name = "imageStream") val imageStream: String?,
    @Json(name = "textStream") val textStream : String?,
    @Json(name = "videoSourceMpegDash") val videoSourceMpegDash: String,
    @Json(name = "widevineLicenseUrl") val widevineLicenseUrl : String?,
    @Json(name = "startBitrate") val startBitrate : Int?,
    @Json(name = "maxBitrate") val maxBitrate : Int?
)
