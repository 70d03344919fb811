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
    EXPIRED,
    // Failures after which the asset is deleted: no room on the device, the asset's files could
    // not be fetched, the asset cannot be played here, the asset expired.
    INSUFFICIENT_SPACE,
    ERROR_ASSETS,
    NOT_COMPATIBLE,
    ERROR_EXPIRED
}
