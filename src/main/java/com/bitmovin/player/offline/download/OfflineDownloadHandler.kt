/*
 * Keeps a per-stream download state map for adaptive content and presents it as
 * OfflineContentOptions built from the prepared track groups of period 0. Stored track entries
 * seed the map through updateTrackStates; download callbacks then update it by request type and,
 * when a state changed, stop the running download or, for a removal while nothing is downloading,
 * persist the options. Download requests and removable keys add one request id per selected stream
 * key to what the base class returns, while subclasses supply the stream key mapping, the request
 * type and optionally a different format index.
 */
package com.bitmovin.player.offline.download

import android.content.Context

import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offline.TypedStreamKey
import com.bitmovin.player.offline.allOptionEntries
import com.bitmovin.player.offline.readDrmId
import com.bitmovin.player.offline.options.OfflineContentOptions
import com.bitmovin.player.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.offline.options.OfflineOptionEntryState
import com.bitmovin.player.offline.options.AudioOfflineOptionEntry
import com.bitmovin.player.offline.options.TextOfflineOptionEntry
import com.bitmovin.player.offline.options.VideoOfflineOptionEntry
import com.bitmovin.player.offline.options.createAudioEntry
import com.bitmovin.player.offline.options.createContentOptions
import com.bitmovin.player.offline.options.createTextEntry
import com.bitmovin.player.offline.options.createVideoEntry
import com.bitmovin.player.offline.options.getStreamKey
import com.bitmovin.player.offline.storage.OfflineTrack
import com.bitmovin.player.offline.storage.TrackEntry
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.TrackGroupArray

import java.util.concurrent.ConcurrentHashMap

/**
 * Base DownloadHandler for DASH/HLS/SmoothStreaming that will report [OfflineContentOptions] for the content it was generated for.
 */
internal abstract class OfflineDownloadHandler(
    offlineContent: OfflineContent,
    userAgent: String,
    context: Context,
    downloadType: Int
) : BaseDownloadHandler(
    offlineContent,
    userAgent,
    context,
    downloadType
) {
    /**
     * Null until first use, so every access goes through ensureDownloadStates. The update paths
     * remove a key instead of storing NOT_DOWNLOADED, and getEntryState reads a missing key as
     * NOT_DOWNLOADED.
     */
    private var downloadStates: ConcurrentHashMap<StreamKey, OfflineOptionEntryState>? = null

    /**
     * Creates and stores the map on the first call and returns that same instance afterwards;
     * release clears it but keeps the instance.
     */
    private fun ensureDownloadStates(): ConcurrentHashMap<StreamKey, OfflineOptionEntryState> {
        return downloadStates ?: ConcurrentHashMap<StreamKey, OfflineOptionEntryState>().also {
            downloadStates = it
        }
    }

    /**
     * Get corresponding StreamKey for given offline track.
     */
    abstract fun toStreamKey(track: OfflineTrack<*>): StreamKey?

    /**
     * Get the download request type of the implementation.
     */
    abstract fun getRequestType(): String?

    override fun onPrepared() {
    }

    /**
     * Throws IllegalStateException unless prepared, and only the track groups of period 0 are
     * turned into entries, each carrying the state currently stored for its stream key.
     */
    override fun getOfflineContentOptions(): OfflineContentOptions {
        check(isPrepared) { "DownloadHandler not prepared" }
        val thumbnailEntry = getThumbnailOfflineOptionEntry()
        val trackGroups = downloadHelper.getTrackGroups(0)
        // An identity check against the shared EMPTY array: it yields a thumbnail-only result
        // whose state is read from key (0, 0, 0), while any other array, even one without groups,
        // goes through buildOptionEntries.
        if (trackGroups === TrackGroupArray.EMPTY) {
            return createThumbnailOnlyContentOptions(
                getEntryState(
                    StreamKey(
                        0,
                        0,
                        0
                    )
                ),
                thumbnailEntry
            )
        }

        val (videoOptionEntries, audioOptionEntries, textOptionEntries) = buildOptionEntries(
            trackGroups,
            0
        )

        return createContentOptions(
            videoOptionEntries,
            audioOptionEntries,
            textOptionEntries,
            thumbnailEntry
        )
    }

    /**
     * A key absent from the map counts as NOT_DOWNLOADED.
     */
    private fun getEntryState(key: StreamKey): OfflineOptionEntryState {
        return ensureDownloadStates()[key] ?: OfflineOptionEntryState.NOT_DOWNLOADED
    }

    override fun onDownloadRemoved(download: Download) {
        logger.debug("Download ${download.request.id} removed")
        super.onDownloadRemoved(download)
        // Request types dash, hls and ss carry stream keys and update the map, thumb resets the
        // thumbnail state, and any other type changes nothing.
        val changed = when (download.request.type) {
            "dash", "hls", "ss" -> updateStatesForRequest(
                download
            )
            "thumb" -> onThumbnailDownloadRemoved()
            else -> false
        }

        if (!changed) {
            return
        }

        // With a download still running the handler stops it; otherwise the changed states are
        // persisted straight away.
        if (offlineManager.isDownloading()) {
            stopDownload()
        } else {
            persistDownloadOptions()
        }
    }

    override fun onDownloadChanged(download: Download) {
        super.onDownloadChanged(download)
        logger.debug("Download changed for ${download.request.id} to ${download.state}")
        // Same routing by request type as on removal.
        val changed = when (download.request.type) {
            "dash", "hls", "ss" -> applyDownloadState(
                download
            )
            "thumb" -> onThumbnailDownloadChanged(download)
            else -> false
        }

        if (!changed) {
            return
        }

        // A change that ends in STATE_COMPLETED leaves the download running; any other changed
        // state stops it.
        if (download.state != Download.STATE_COMPLETED) {
            stopDownload()
        }
    }

    override fun release() {
        super.release()
        // Drops all per-stream states after the base release; the map object itself is reused if
        // the handler is used again.
        ensureDownloadStates().clear()
    }

    /**
     * Base requests come first, then one request per stream key whose entry is marked DOWNLOAD,
     * each holding just that key and the same DRM id read from storage. For example, two video
     * entries set to DOWNLOAD add two single-stream requests. getRequestType must not return null
     * here, or the !! throws.
     */
    override fun createDownloadRequests(offlineContentOptions: OfflineContentOptions): List<DownloadRequest> {
        val streamsToDownload = downloadStreamKeys(offlineContentOptions)
        val downloadRequests = super.createDownloadRequests(offlineContentOptions).toMutableList()
        val drmId = readDrmId(offlineContent, drmStorage)
        streamsToDownload.mapTo(downloadRequests) {
            DownloadRequest(
                getRequestId(it),
                getRequestType()!!,
                getContentUri(),
                listOf(it),
                null,
                drmId
            )
        }

        return downloadRequests
    }

    /**
     * Uses getRequestId like createDownloadRequests, so each DELETE entry maps to the same id its
     * download request was stored under.
     */
    override fun getRemovableKeys(offlineContentOptions: OfflineContentOptions): List<String> {
        val streamsToRemove = downloadStreamKeys(offlineContentOptions, OfflineOptionEntryAction.DELETE)
        return super.getRemovableKeys(offlineContentOptions).toMutableList().also { trackKeys ->
            streamsToRemove.mapTo(trackKeys) { key ->
                getRequestId(key)
            }
        }
    }

    /**
     * Thumbnail entries and duplicates are dropped, and a later entry with the same stream key
     * overwrites an earlier one in the LinkedHashMap. The cast is sound because null keys are
     * filtered out right before it.
     */
    override fun updateTrackStates(trackStates: Array<TrackEntry>) {
        // Entries without a stream key are skipped
        @Suppress("UNCHECKED_CAST")
        val entryStates = trackStates.asSequence()
            .distinct()
            .filter { !isThumbnailEntry(it) }
            .associateTo(LinkedHashMap()) { trackEntry ->
                toStreamKey(trackEntry.track) to trackEntry.state.toOfflineOptionEntryState()
            }
            .filterKeys { it != null } as Map<StreamKey, OfflineOptionEntryState>

        // Keys whose stored state is NOT_DOWNLOADED are removed from the map and the rest
        // overwrite it; keys missing from trackStates keep their current state. For example, A as
        // downloaded and B as not downloaded puts A and removes B.
        val (removedEntries, storedEntries) = entryStates.toList().partition { entry ->
            entry.second == OfflineOptionEntryState.NOT_DOWNLOADED
        }

        removedEntries.forEach {
            ensureDownloadStates().remove(it.first)
        }

        storedEntries.forEach {
            ensureDownloadStates()[it.first] = it.second
        }
    }

    /**
     * Maps the download's state onto every stream key of its request and reports whether any key's
     * state differs from before. A key that is absent is compared as null, so a result of
     * NOT_DOWNLOADED for it still counts as a change.
     */
    private fun applyDownloadState(download: Download): Boolean {
        val requestedStreams = download.request.streamKeys
        var streamKeys = requestedStreams.toMutableList()
        // If no streams have been defined, it will download all.
        if (streamKeys.isEmpty()) {
            // Needs the handler to be prepared, since getOfflineContentOptions checks that.
            streamKeys = allOptionEntries(getOfflineContentOptions()).map { getStreamKey(it) }.toMutableList()
        }

        var changed = false
        for (key in streamKeys) {
            val currentState = ensureDownloadStates()[key]
            val newState = currentState.toOfflineState(download.state)
            if (currentState != newState) {
                changed = true
            }
            if (newState != OfflineOptionEntryState.NOT_DOWNLOADED) {
                ensureDownloadStates()[key] = newState
            } else {
                ensureDownloadStates().remove(key)
            }
        }

        return changed
    }

    /**
     * An empty key list means the whole content was removed: all stream states and the thumbnail
     * state are reset and a change is always reported. Otherwise only matching keys are removed,
     * and a change is reported only if one of them held a state other than NOT_DOWNLOADED; keys
     * not in the map give false.
     */
    private fun updateStatesForRequest(download: Download): Boolean {
        return if (download.request.streamKeys.isEmpty()) {
            ensureDownloadStates().clear()
            thumbnailState = OfflineOptionEntryState.NOT_DOWNLOADED
            ensureDownloadStates().entries
                .asSequence()
                .filter { DownloadedEntryFilter.isDownloaded(it) }
                .forEach { it.setValue(OfflineOptionEntryState.NOT_DOWNLOADED) }
            true
        } else {
            val removeKeys = ensureDownloadStates().filter { entry ->
                entry.key in download.request.streamKeys
            }
            removeKeys.keys.forEach {
                ensureDownloadStates().remove(it)
            }
            removeKeys.values.any { it != OfflineOptionEntryState.NOT_DOWNLOADED }
        }
    }

    /**
     * Walks every format of every group, so group i with formats j gives key (periodIndex, i,
     * getFormatIndex(i, j)) with the format's track type. For example, a video group with two
     * formats then an audio group with one gives video keys (0, 0, 0) and (0, 0, 1) and audio key
     * (0, 1, 0). Formats of any other track type get no entry.
     */
    private fun buildOptionEntries(
        trackGroups: TrackGroupArray,
        periodIndex: Int
    ): Triple<MutableList<VideoOfflineOptionEntry>, MutableList<AudioOfflineOptionEntry>, MutableList<TextOfflineOptionEntry>> {
        val videoOptionEntries = mutableListOf<VideoOfflineOptionEntry>()
        val audioOptionEntries = mutableListOf<AudioOfflineOptionEntry>()
        val textOptionEntries = mutableListOf<TextOfflineOptionEntry>()
        // The stream key holds the group index i and the index from getFormatIndex, which returns
        // j by default.
        for (i in 0 until trackGroups.length) {
            val group = trackGroups.get(i)
            for (j in 0 until group.length) {
                val format = group.getFormat(j)
                val trackIndex = getFormatIndex(i, j)
                val streamKey = TypedStreamKey(periodIndex, i, trackIndex, format.getTrackType())
                val offlineState = getEntryState(streamKey)
                val formatType = format.getTrackType()
                when (formatType) {
                    C.TRACK_TYPE_AUDIO -> audioOptionEntries.add(
                        createAudioEntry(
                            format.id,
                            format.bitrate,
                            format.sampleMimeType,
                            format.codecs,
                            format.language,
                            format.channelCount,
                            format.sampleRate,
                            streamKey,
                            offlineState
                        )
                    )
                    C.TRACK_TYPE_VIDEO -> videoOptionEntries.add(
                        createVideoEntry(
                            format.id,
                            format.bitrate,
                            format.sampleMimeType,
                            format.codecs,
                            format.language,
                            format.width,
                            format.height,
                            format.frameRate,
                            streamKey,
                            offlineState
                        )
                    )
                    C.TRACK_TYPE_TEXT -> textOptionEntries.add(
                        createTextEntry(
                            format.id,
                            format.bitrate,
                            format.sampleMimeType,
                            format.codecs,
                            format.language,
                            streamKey,
                            offlineState
                        )
                    )
                }
            }
        }
        return Triple(videoOptionEntries, audioOptionEntries, textOptionEntries)
    }

    /**
     * Default hook: the stream key's track index equals the format's position in its group;
     * subclasses can override to map it differently.
     */
    open fun getFormatIndex(groupIndex: Int, trackIndex: Int): Int {
        return trackIndex
    }

    /**
     * Collects the stream keys of all option entries whose action matches, DOWNLOAD unless another
     * action is passed.
     */
    private fun downloadStreamKeys(
        options: OfflineContentOptions,
        action: OfflineOptionEntryAction = OfflineOptionEntryAction.DOWNLOAD
    ): List<StreamKey> {
        return streamKeysForAction(allOptionEntries(options), action)
    }
}
