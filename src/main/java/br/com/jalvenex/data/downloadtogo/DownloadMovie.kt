/*
 * Pairs a download status with its progress, which defaults to zero.
 */
package br.com.jalvenex.data.downloadtogo

import androidx.annotation.Keep

@Keep
data class DownloadMovie(
    val status: DownloadingProcess,
    val progress: Int = 0
)
