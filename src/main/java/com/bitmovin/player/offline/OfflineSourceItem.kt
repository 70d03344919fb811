/*
 * Extends SourceItem with the data needed to play a source from local storage: a DRM id, a cache
 * directory, a track-state file and a restrict-to-offline flag. The four internal constructors
 * differ only in which superclass constructor receives the source, so from outside the module an
 * instance comes from fromSourceItem. That factory picks the constructor from the source's type,
 * starts the offline fields empty and then copies the playback metadata from the given item.
 */
package com.bitmovin.player.offline

import com.bitmovin.player.config.media.AdaptiveSource
import com.bitmovin.player.config.media.MediaSourceType
import com.bitmovin.player.config.media.ProgressiveSource
import com.bitmovin.player.config.media.SourceItem
import com.bitmovin.player.json.SourceItemAdapter
import com.google.gson.annotations.JsonAdapter

import java.io.File

/**
 * Gson serializes and deserializes this class through SourceItemAdapter rather than through its
 * default field handling.
 */
@JsonAdapter(SourceItemAdapter::class)
open class OfflineSourceItem : SourceItem {
    /**
     * fromSourceItem passes null here, so the id stays null until something assigns it afterwards.
     */
    var drmId: ByteArray? = null
    var cacheDirectory: File
    /**
     * Also null when the item comes from fromSourceItem.
     */
    var trackStateFile: File? = null
    /**
     * fromSourceItem sets this to false; only the internal constructors can start it as true.
     */
    var isRestrictToOffline: Boolean = false

    /**
     * Each constructor first hands the source to the matching SourceItem constructor and then
     * assigns the same four offline fields, so a new offline field must be added to all four.
     */
    internal constructor(
        url: String?,
        drmId: ByteArray?,
        cacheDirectory: File,
        trackStateFile: File?,
        restrictToOffline: Boolean
    ) : super(url) {
        this.drmId = drmId
        this.cacheDirectory = cacheDirectory
        this.trackStateFile = trackStateFile
        this.isRestrictToOffline = restrictToOffline
    }

    internal constructor(
        adaptiveSource: AdaptiveSource?,
        drmId: ByteArray?,
        cacheDirectory: File,
        trackStateFile: File?,
        restrictToOffline: Boolean
    ) : super(adaptiveSource) {
        this.drmId = drmId
        this.cacheDirectory = cacheDirectory
        this.trackStateFile = trackStateFile
        this.isRestrictToOffline = restrictToOffline
    }

    internal constructor(
        progressiveSource: ProgressiveSource?,
        drmId: ByteArray?,
        cacheDirectory: File,
        trackStateFile: File?,
        restrictToOffline: Boolean
    ) : super(progressiveSource) {
        this.drmId = drmId
        this.cacheDirectory = cacheDirectory
        this.trackStateFile = trackStateFile
        this.isRestrictToOffline = restrictToOffline
    }

    internal constructor(
        progressiveSources: List<ProgressiveSource>?,
        drmId: ByteArray?,
        cacheDirectory: File,
        trackStateFile: File?,
        restrictToOffline: Boolean
    ) : super(progressiveSources) {
        this.drmId = drmId
        this.cacheDirectory = cacheDirectory
        this.trackStateFile = trackStateFile
        this.isRestrictToOffline = restrictToOffline
    }

    companion object {
        @JvmStatic
        fun fromSourceItem(sourceItem: SourceItem, cacheDirectory: File): OfflineSourceItem {
            // The source type picks the constructor: DASH, HLS and Smooth pass their single
            // source, progressive passes its whole list, and any other type, including none,
            // throws IllegalArgumentException.
            val offlineSourceItem = when (sourceItem.type) {
                MediaSourceType.DASH -> OfflineSourceItem(
                    sourceItem.dashSource,
                    null,
                    cacheDirectory,
                    null,
                    false
                )
                MediaSourceType.HLS -> OfflineSourceItem(
                    sourceItem.hlsSource,
                    null,
                    cacheDirectory,
                    null,
                    false
                )
                MediaSourceType.SMOOTH -> OfflineSourceItem(
                    sourceItem.smoothSource,
                    null,
                    cacheDirectory,
                    null,
                    false
                )
                MediaSourceType.PROGRESSIVE -> OfflineSourceItem(
                    sourceItem.progressiveSources,
                    null,
                    cacheDirectory,
                    null,
                    false
                )
                else -> throw IllegalArgumentException("Provided SourceItem has no type.")
            }
            // The constructors carry over only the source itself, so the rest of the playback
            // metadata is copied here; subtitle tracks and DRM configurations are added one at a
            // time through the adder methods instead of being assigned as lists.
            offlineSourceItem.title = sourceItem.title
            offlineSourceItem.description = sourceItem.description
            // The poster is rebuilt from its URL, which is null when the item has no poster
            // source, together with the persistence flag.
            offlineSourceItem.setPosterImage(sourceItem.posterSource?.url, sourceItem.isPosterPersistent)
            sourceItem.subtitleTracks.forEach { offlineSourceItem.addSubtitleTrack(it) }
            sourceItem.drmConfigurations.forEach { offlineSourceItem.addDRMConfiguration(it) }
            offlineSourceItem.thumbnailTrack = sourceItem.thumbnailTrack
            offlineSourceItem.labelingConfiguration = sourceItem.labelingConfiguration
            offlineSourceItem.vrConfiguration = sourceItem.vrConfiguration
            offlineSourceItem.videoCodecPriority = sourceItem.videoCodecPriority
            offlineSourceItem.audioCodecPriority = sourceItem.audioCodecPriority
            return offlineSourceItem
        }
    }
}
