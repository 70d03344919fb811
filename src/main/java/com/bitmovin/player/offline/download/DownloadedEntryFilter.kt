package com.bitmovin.player.offline.download

import com.bitmovin.player.offline.options.OfflineOptionEntryState
import com.google.android.exoplayer2.offline.StreamKey

/**
 * Matches download state entries whose state is not [OfflineOptionEntryState.NOT_DOWNLOADED].
 */
internal object DownloadedEntryFilter {
    /**
     * Takes a map entry so it can filter the entries of a stream-state map directly.
     */
    fun isDownloaded(entry: Map.Entry<StreamKey, OfflineOptionEntryState>): Boolean {
        return entry.value != OfflineOptionEntryState.NOT_DOWNLOADED
    }
}
