/*
 * Holds the state of one download asset as an immutable value: its ids, metadata, progress and
 * status, current and estimated sizes, extra files by name, and two expiration times.
 */
package br.com.jalvenex.data.downloadtogo.model

import androidx.annotation.Keep
import br.com.jalvenex.data.downloadtogo.DownloadingProcess
import br.com.jalvenex.data.downloadtogo.MovieDownloadMetadata

/**
 * Only status and the two expiration times are non-null, so readers must handle a missing id,
 * metadata, progress, size or file map.
 */
@Keep
data class AssetItem(val id: Int?,
                     val assetId: String?,
                     val metadata: MovieDownloadMetadata?,
                     val progress: Double?,
                     val status: DownloadingProcess,
                     val currentSize: Long?,
                     val estimatedSize: Long?,
                     val ancillaryFiles: Map<String, String>?,
                     val effectiveExpirationTime: Long,
                     val relativeExpirationTime: Long)
