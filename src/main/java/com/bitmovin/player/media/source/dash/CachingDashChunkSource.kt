/*
 * Supplies a DASH chunk source that can swap the default representation holders for ones made by
 * RepresentationHolderFactory. The Factory picks the chunk data source, attaches the transfer
 * listener, and builds a CachingDashChunkSource with a configurable segments-per-load count and
 * cache flag. The chunk source's init then replaces the holders when that flag is set.
 * CachedRepresentationHolder is an abstract base that re-exposes both superclass constructors for
 * such holders.
 */
package com.bitmovin.player.media.source.dash

import com.bitmovin.player.media.source.ChunkTypeMapper
import com.bitmovin.player.media.network.UriAwareDataSourceFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.source.chunk.ChunkExtractorWrapper
import com.google.android.exoplayer2.source.dash.DashChunkSource
import com.google.android.exoplayer2.source.dash.DashSegmentIndex
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.dash.PlayerEmsgHandler
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.Representation
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.LoaderErrorThrower
import com.google.android.exoplayer2.upstream.TransferListener

internal class CachingDashChunkSource(manifestLoaderErrorThrower: LoaderErrorThrower,
                                      manifest: DashManifest,
                                      periodIndex: Int,
                                      adaptationSetIndices: IntArray,
                                      trackSelection: TrackSelection,
                                      trackType: Int,
                                      dataSource: DataSource,
                                      elapsedRealtimeOffsetMs: Long,
                                      maxSegmentsPerLoad: Int,
                                      enableEventMessageTrack: Boolean,
                                      closedCaptionFormats: List<Format>,
                                      handler: PlayerEmsgHandler.PlayerTrackEmsgHandler?,
                                      useCache: Boolean)
    : DefaultDashChunkSource(manifestLoaderErrorThrower, manifest, periodIndex, adaptationSetIndices, trackSelection, trackType, dataSource, elapsedRealtimeOffsetMs, maxSegmentsPerLoad, enableEventMessageTrack, closedCaptionFormats, handler) {

    /**
     * Runs after the DefaultDashChunkSource constructor, so the superclass has already set up
     * representations and representationHolders, and the holders are overwritten here; with
     * useCache false the superclass holders stay in place.
     */
    init {
        if (useCache) {
            val periodDurationUs = manifest.getPeriodDurationUs(periodIndex)
            // One holder per selected track: selection index i maps to
            // representations[trackSelection.getIndexInTrackGroup(i)]. A selection of 3 tracks
            // therefore yields 3 holders, all sharing this period's duration in microseconds.
            representationHolders = Array(trackSelection.length(), { index ->
                RepresentationHolderFactory.create(representations[trackSelection.getIndexInTrackGroup(index)], periodDurationUs, trackType, enableEventMessageTrack, closedCaptionFormats, handler)
            })
        }
    }

    /**
     * segmentCount becomes the maxSegmentsPerLoad of each created chunk source and is 1 by
     * default; useCache defaults to true.
     */
    class Factory(private val dataSourceFactory: DataSource.Factory,
                  private val segmentCount: Int = 1,
                  private val useCache: Boolean = true) : DashChunkSource.Factory {
        override fun createDashChunkSource(manifestLoaderErrorThrower: LoaderErrorThrower, manifest: DashManifest, periodIndex: Int, adaptationSetIndices: IntArray, trackSelection: TrackSelection, trackType: Int, elapsedRealtimeOffsetMs: Long, enableEventMessageTrack: Boolean, closedCaptionFormats: List<Format>, handler: PlayerEmsgHandler.PlayerTrackEmsgHandler?, transferListener: TransferListener?): DashChunkSource {
            // A UriAwareDataSourceFactory receives the chunk type mapped from the track type, so
            // each data source is created for the kind of chunk it loads; any other factory gets a
            // plain createDataSource call.
            val chunkDataSource = if (dataSourceFactory is UriAwareDataSourceFactory) dataSourceFactory.createDataSource(ChunkTypeMapper.map(trackType))
                    else dataSourceFactory.createDataSource()
            // The listener is attached before the source is handed to the chunk source, so its
            // transfers are reported; with a null listener nothing is attached.
            transferListener?.let { chunkDataSource.addTransferListener(it) }
            return CachingDashChunkSource(manifestLoaderErrorThrower, manifest, periodIndex, adaptationSetIndices, trackSelection, trackType, chunkDataSource, elapsedRealtimeOffsetMs, segmentCount, enableEventMessageTrack, closedCaptionFormats, handler, useCache)
        }
    }

    /**
     * Being abstract, it can only be created through subclasses. One constructor takes a prepared
     * extractor wrapper, segment number shift and segment index; the other takes the track type,
     * event message flag and caption formats.
     */
    abstract class CachedRepresentationHolder : DefaultDashChunkSource.RepresentationHolder {
        constructor(periodDurationUs: Long, element: Representation, extractorWrapper: ChunkExtractorWrapper?, segmentNumShift: Long, segmentIndex: DashSegmentIndex?)
            : super(periodDurationUs, element, extractorWrapper, segmentNumShift, segmentIndex)

        constructor(periodDurationUs: Long, trackType: Int, element: Representation, enableEventMessageTrack: Boolean, closedCaptionFormats: List<Format>, playerEmsgTrackOutput: TrackOutput?)
                : super(periodDurationUs, trackType, element, enableEventMessageTrack, closedCaptionFormats, playerEmsgTrackOutput)
    }
}
