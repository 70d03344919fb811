/*
 * Builds ExoPlayer pipeline pieces from player settings. It wraps a SourceBuilder's manifest,
 * generic and segment data source factories in cache-backed factories, and sets the startup
 * bitrate and bandwidth-estimate weight limit on a BandwidthConfigurable. It also merges subtitle
 * sources into the main source and turns download metrics into DownloadFinishedEvent emissions.
 * The internal extensions near the end are thin entry points that delegate to the private helpers
 * above them.
 */
package com.bitmovin.player.media.source

import android.net.Uri
import com.bitmovin.player.api.event.data.DownloadFinishedEvent
import com.bitmovin.player.api.event.listener.OnDownloadFinishedListener
import com.bitmovin.player.config.PlayerConfiguration
import com.bitmovin.player.config.media.MediaSourceType
import com.bitmovin.player.config.media.SourceItem
import com.bitmovin.player.config.network.HttpRequestType
import com.bitmovin.player.offline.OfflineSourceItem
import com.bitmovin.player.offline.download.DownloadEventSink
import com.bitmovin.player.media.network.BandwidthConfigurable
import com.bitmovin.player.media.network.DownloadDataSource
import com.bitmovin.player.media.network.DownloadMetric
import com.bitmovin.player.media.network.UriMappingDataSource
import com.bitmovin.player.util.time.millisToSeconds
import com.bitmovin.player.services.ServiceRegistry
import com.bitmovin.player.services.getEventEmitter
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory

private fun parseUri(uri: String) = Uri.parse(uri)

/**
 * Reads are served from the cache first, with cache files read through a FileDataSource and misses
 * fetched through the given factory. When readonly is true no data sink is passed, so fetched data
 * is not written back. Otherwise writes go through a CacheDataSinkFactory with a 5242880-byte file
 * size limit. Flags are 0 and no cache event listener is set.
 */
private fun createCacheDataSourceFactory(dataSourceFactory: DataSource.Factory, cache: Cache, readonly: Boolean) = CacheDataSourceFactory(
        cache,
        dataSourceFactory,
        FileDataSource.Factory(),
        if (readonly) null else CacheDataSinkFactory(cache, 5242880L),
        0,
        null
)

/**
 * Multiplies by 1000 and truncates toward zero, so 1.5 gives 1500 and 0.0015 gives 1; Kotlin's
 * Double.toInt clamps results that fall outside the Int range.
 */
private fun doubleToMillis(value: Double) = (value * 1000).toInt()

private fun createMergingSource(source: MediaSource, subtitleSources: List<MediaSource>): MediaSource {

    if (subtitleSources.isEmpty()) {
        return source
    }

    // The main source is passed first, followed by the subtitle sources in list order.
    return MergingMediaSource(source, *subtitleSources.toTypedArray())
}

private fun SourceBuilder.applyCache(cache: Cache, readonly: Boolean = false) {
    manifestDataSourceFactory = createCacheDataSourceFactory(manifestDataSourceFactory, cache, readonly)
    // dataSourceFactory is nullable and stays null when unset, while the manifest and segment
    // factories are always wrapped.
    dataSourceFactory = dataSourceFactory?.let { createCacheDataSourceFactory(it, cache, readonly) }
    segmentDataSourceFactory = createCacheDataSourceFactory(segmentDataSourceFactory, cache, readonly)
}

private fun SourceBuilder.applyCacheOrOffline(sourceItem: SourceItem, cache: Cache?) {
    // Offline items get a writable cache built from their own cache directory, and the passed
    // cache is ignored. Other items get the passed cache in read-only mode, and a null cache
    // leaves the builder's factories unchanged.
    if (sourceItem is OfflineSourceItem) {
        applyCache(DownloadEventSink.OfflineCacheFactory.create(sourceItem.cacheDirectory))
    } else {
        cache?.let { applyCache(it, readonly = true) }
    }
}

private fun mapRequestType(sourceItem: SourceItem) = when (sourceItem.type) {
    MediaSourceType.DASH -> HttpRequestType.MANIFEST_DASH
    MediaSourceType.HLS -> HttpRequestType.MANIFEST_HLS_MASTER
    MediaSourceType.SMOOTH -> HttpRequestType.MANIFEST_SMOOTH
    else -> HttpRequestType.UNKNOWN
}

private fun PlayerConfiguration?.applyBandwidthSettings(bandwidthConfigurable: BandwidthConfigurable) {
    // A missing configuration or a startup bitrate of -1 or lower falls back to 1000000, while 0
    // is kept; for example, -1 yields 1000000.
    val startupBitrate = this?.adaptationConfiguration?.startupBitrate?.takeIf { it > -1 }?.toLong()
            ?: 1000000L
    bandwidthConfigurable.setStartupBitrate(startupBitrate)

    // Only positive weight limits are used, so a value of 0 or below, or a null configuration,
    // gives 2000.
    val weightLimit = this?.tweaksConfiguration?.bandwidthEstimateWeightLimit?.takeIf { it > 0 }
            ?: 2000
    bandwidthConfigurable.setBandwidthEstimateWeightLimit(weightLimit)
}

/**
 * Creates a new DownloadMetricListener that will parse and forward a DownloadMetric to the OnDownloadFinishedListener.
 * @param serviceLocator - The service locator to locate the eventEmitter from
 */
internal fun downloadMetricListener(serviceLocator: ServiceRegistry) = object : DownloadDataSource.DownloadMetricListener {
    override fun onDownloadMetric(dataSource: DownloadDataSource, downloadMetric: DownloadMetric) {
        var mappedUrl: String? = null

        val httpDataSource = dataSource.httpDataSource
        // The mapped URL is filled in only when the HTTP data source can rewrite URIs; otherwise
        // the event carries null for it.
        if (httpDataSource is UriMappingDataSource) {
            val mappedUri: Uri? = httpDataSource.mapUri(Uri.parse(downloadMetric.url))
            mappedUrl = mappedUri?.toString()
        }

        // Nothing is emitted when no event emitter is registered, and the duration is converted
        // from milliseconds to seconds.
        serviceLocator.getEventEmitter()?.emit(OnDownloadFinishedListener::class.java, DownloadFinishedEvent(
                downloadMetric.type,
                downloadMetric.url,
                mappedUrl,
                downloadMetric.durationMs.millisToSeconds(),
                downloadMetric.statusCode,
                downloadMetric.bytes,
                downloadMetric.fromCache
        ))
    }
}

internal val String.toUri
    get() = parseUri(this)

internal val Double.secondsToMillis
    get() = doubleToMillis(this)

internal val SourceItem.requestType
    get() = mapRequestType(this)

internal fun SourceBuilder.applyCacheSource(sourceItem: SourceItem, cache: Cache?) {
    applyCacheOrOffline(sourceItem, cache)
}

internal fun BandwidthConfigurable.configureBandwidthEstimator(configuration: PlayerConfiguration?) {
    configuration.applyBandwidthSettings(this)
}

internal fun MediaSource.mergeMediaSources(subtitleSources: MutableList<MediaSource>): MediaSource {
    return createMergingSource(this, subtitleSources)
}
