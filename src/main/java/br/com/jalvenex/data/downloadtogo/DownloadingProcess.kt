package br.com.jalvenex.data.downloadtogo

import androidx.annotation.Keep

/**
 * The three DENIED states separate asset, account and copy refusals from generic ERROR.
 */
@Keep
enum class DownloadingProcess {
    NOT_FOUND,
    DOWNLOADING,
    COMPLETE,
    DOWNLOADING_PENDING,
    DENIED_ASSET,
    DENIED_ACCOUNT,
    DENIED_COPIES,
    ERROR,
    EXPIRED
}
