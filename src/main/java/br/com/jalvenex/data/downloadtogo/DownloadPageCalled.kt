/*
 * Two enum constants naming pages: my downloads and movie detail.
 */
package br.com.jalvenex.data.downloadtogo

import androidx.annotation.Keep

@Keep
enum class DownloadPageCalled {
    MY_DOWNLOADS,
    MOVIE_DETAIL
}
