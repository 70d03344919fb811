/*
 * Runs one movie download through the download engine held in `virtuoso` and reports each step to
 * the screen as LiveData. loadMediaInfo fetches the video data. loadPlaybackSource then resolves
 * the MPEG-DASH source and the license URL. Last, startDownload builds an MPD asset and queues it,
 * with the serialized movie metadata carried as the asset title. Engine events come back through
 * downloadProgressCallback and assetRemovedCallback, which post DownloadMovie states into
 * mutableDownloadState. The `movie` field must be set before a download starts.
 */
package app.download.ui

import androidx.lifecycle.LiveData
import app.account2.AccountLocalStore
import app.device.data.DeviceDataSource
import app.download.virtuoso.AssetDownloadManager
import app.player2.PlayerDataSource
import app.session2.SessionManager2
import app.state.ValueHolder
import app.toggles2.ToggleRepository
import br.com.jalvenex.data.toggles.model.Toggle
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.downloadtogo.DownloadMovie
import br.com.jalvenex.data.downloadtogo.DownloadingProcess
import br.com.jalvenex.data.downloadtogo.MovieDownloadMetadata
import br.com.jalvenex.data.model.ClassificationCode
import br.com.jalvenex.data.model.Movie
import br.com.jalvenex.data.model.VideoData
import br.com.jalvenex.data.player.model.MovieData
import com.google.android.gms.cast.framework.CastContext
import com.briridor.virtuososdk.client.AncillaryFile
import com.briridor.virtuososdk.client.ISegmentedAsset
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder
import java.net.URL
import java.util.Calendar
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DownloadViewModel(
        internal val videosRepository: PlayerDataSource,
        @JvmField val virtuoso: AssetDownloadManager,
        private val togglesRepository: ToggleRepository,
        @JvmField val sessionManager: SessionManager2,
        private val accountManager: AccountLocalStore,
        private val deviceRepository: DeviceDataSource,
        val castContext: CastContext,
) : ViewModel() {

    /**
     * Queue observer registered by addObserverOnVirtuoso; it and playbackListener must both be set
     * before that call, or the engine is shut down instead.
     */
    @JvmField var assetQueueObserver: AssetQueueObserver? = null
    @JvmField var playbackListener: LicenseEngineObserver? = null
    /**
     * Delete observer, passed to the engine alongside the other two without its own null check.
     */
    @JvmField var assetRemovalListener: DeleteObserver? = null
    @JvmField var mpdUserAgent: String? = null
    /**
     * Set to true once an error status has been posted, so later error callbacks are dropped; any
     * progress, pause or finished event sets it back to false.
     */
    private var isDownloadFinished: Boolean = false
    /**
     * Must be non-null before startDownload. Its id, title, images and classification feed the
     * asset and its metadata, and its id is matched in assetRemovedCallback.
     */
    var movie: Movie? = null
    /**
     * Copied unchanged as the last field of MovieDownloadMetadata.
     */
    var metadataTag: String = ""
    /**
     * Filled by loadPlaybackSource from the parsed source data, or empty when that path is
     * missing; startDownload turns it into the asset URL.
     */
    var videoSourceUrl: String = ""
    /**
     * Holds the license URL after appendReleasePid has added the releasePid query parameter.
     */
    var widevineLicenseUrl: String = ""
    /**
     * Every state is wrapped in ValueHolder and written with postValue, so writes can come from
     * engine callback threads and from coroutines alike.
     */
    @JvmField internal val mutableDownloadState = MutableLiveData<ValueHolder<ResultState<DownloadMovie>>>()
    val downloadState: LiveData<ValueHolder<ResultState<DownloadMovie>>>
            get() = mutableDownloadState
    @JvmField val mutableMovieState = MutableLiveData<ResultState<DownloadMovie>>()
    val movieState: LiveData<ResultState<DownloadMovie>>
            get() = mutableMovieState

    /** Whether the download feature is on (the download-to-go toggle). */
    val isFeatureEnabled: Boolean
            get() = togglesRepository.isToggleEnabled(Toggle.FEATURE_D2G)

    /** The download engine serves the screen while it is resumed. */
    fun attachUIToActivity() = virtuoso.onResume()

    /**
     * Counterpart of attachUIToActivity: pauses the engine when the screen goes away.
     */
    fun deAttachFromActivity() = virtuoso.onPause()

    /**
     * Adds the queue, license and delete observers to the engine when the queue and license
     * listeners are both present.
     */
    fun addObserverOnVirtuoso() {

        if (
                playbackListener != null &&
                        assetQueueObserver != null
        ) {
            virtuoso.addObserver(assetQueueObserver!!)
            virtuoso.addObserver(playbackListener)
            virtuoso.addObserver(assetRemovalListener)
        } else {
            // shut the downloader down when a listener is missing
            virtuoso.shutdown()
        }
    }

    /**
     * Turns queue events for an asset into DownloadMovie states. Error statuses are posted as
     * Success values, so observers must read the status inside DownloadMovie to tell a failure
     * from progress.
     */
    @JvmField val downloadProgressCallback =
            object :
                    AssetQueueObserver.AssetQueueCallback {
                // A cancel deletes the asset, and no state is posted for it here.
                override fun onAssetCancelled(assetId: String) {
                    virtuoso.deleteAsset(assetId)
                }

                override fun onAssetError(assetId: String, status: DownloadingProcess) {
                    // Only the first error of a run is reported, and repeats are ignored until
                    // another event clears the flag.
                    if (isDownloadFinished) return
                    // Space, asset and compatibility errors delete the partial asset. Other error
                    // statuses keep it, but every status that gets past the guard is still posted.
                    when (status) {
                        DownloadingProcess.INSUFFICIENT_SPACE,
                        DownloadingProcess.ERROR_ASSETS,
                        DownloadingProcess.NOT_COMPATIBLE -> virtuoso.deleteAsset(assetId)
                        else -> {
                            // NOP
                        }
                    }
                    // For example, INSUFFICIENT_SPACE deletes the asset, posts
                    // Success(DownloadMovie(INSUFFICIENT_SPACE)) and sets the flag.
                    mutableDownloadState.postValue(ValueHolder(ResultState.Success(DownloadMovie(status))))
                    isDownloadFinished = true
                }

                override fun onAssetFinished(assetId: String) {
                    mutableDownloadState.postValue(
                            ValueHolder(
                                    ResultState.Success(
                                            DownloadMovie(DownloadingProcess.DOWNLOADING_PENDING)
                                    )
                            )
                    )
                    isDownloadFinished = false
                }

                override fun onAssetPaused(assetId: String) {
                    mutableDownloadState.postValue(
                            ValueHolder(ResultState.Success(DownloadMovie(DownloadingProcess.COMPLETE)))
                    )
                    isDownloadFinished = false
                }

                override fun onAssetProgress(progress: Int, assetId: String) {
                    // The engine's progress value is passed through unchanged as the second
                    // DownloadMovie argument with status DOWNLOADING.
                    mutableDownloadState.postValue(
                            ValueHolder(
                                    ResultState.Success(
                                            DownloadMovie(DownloadingProcess.DOWNLOADING, progress)
                                    )
                            )
                    )
                    isDownloadFinished = false
                }
            }

    /**
     * Reacts to deletions reported by the engine. It compares the deleted id with movie's id as
     * text, since startDownload builds asset ids the same way. A match posts NOT_FOUND, and
     * deletions of other assets post nothing.
     */
    @JvmField val assetRemovedCallback =
            object : DeleteObserver.DeleteCallback {
                override fun onAssetDeleted(asset: String?) {
                    if (asset == movie?.id.toString())
                            mutableDownloadState.postValue(
                                    ValueHolder(
                                            ResultState.Success(
                                                    DownloadMovie(DownloadingProcess.NOT_FOUND)
                                            )
                                    )
                            )
                }
            }

    /**
     * License callback that ignores both outcomes.
     */
    @JvmField val noopListener = NoopListener()

    /**
     * Reads the stored asset's engine status, maps it to DownloadingProcess through
     * getDownloadStatus, and removes failed downloads. When no asset exists, a null status is
     * passed on and that mapping decides the result.
     */
    fun resolveDownloadStatus(assetId: String): DownloadingProcess {
        val segAsset = virtuoso.getSegmentedAsset(assetId)
        var status = virtuoso.getDownloadStatus(segAsset?.downloadStatus)
        when (status) {
            DownloadingProcess.INSUFFICIENT_SPACE,
            DownloadingProcess.ERROR_ASSETS,
            DownloadingProcess.NOT_COMPATIBLE -> virtuoso.deleteAsset(assetId)
            // An expired asset is deleted and reported as NOT_FOUND, so callers treat it as never
            // downloaded. The three failure statuses above are also deleted but returned
            // unchanged.
            DownloadingProcess.ERROR_EXPIRED -> {
                virtuoso.deleteAsset(assetId)
                status = DownloadingProcess.NOT_FOUND
            }
            else -> {
                // NOP
            }
        }

        return status
    }

    /**
     * Fetches the movie data from the DASH source URL, and needs body.seq.par to be present;
     * otherwise it posts an Error holding a bare Exception. Inside the try, any exception from
     * building the license URL or from startDownload (a malformed URL, no pid match, a null movie)
     * is posted as an Error state.
     */
    internal suspend fun loadPlaybackSource(videoData: VideoData) {
        val result = videosRepository.fetchMovieData(videoData.videoSourceMpegDash)
        if (result is ResultState.Success) {
            if (result.data.body?.seq?.par != null) {
                try {
                    videoSourceUrl = result.data.body?.seq?.par?.sswith?.video?.src ?: ""
                    widevineLicenseUrl = appendReleasePid(videoData.widevineLicenseUrl, result.data)
                    startDownload()
                } catch (e: Exception) {
                    mutableDownloadState.postValue(ValueHolder(ResultState.Error(e)))
                }
            } else {
                mutableDownloadState.postValue(ValueHolder(ResultState.Error(Exception())))
            }
        } else {
            mutableDownloadState.postValue(ValueHolder(ResultState.Error(Exception())))
        }
    }

    /**
     * Builds an MPD asset for movie from videoSourceUrl and queues it with createAsset. Poster and
     * header images go in as ancillary files, the JSON metadata as the title, and Wi-Fi is
     * required. The parse callback below runs after the engine reports the parse result.
     */
    private fun startDownload() {
        val listener =
                SegmentedAssetParseObserver(
                    object : SegmentedAssetParseObserver.ParseCallback {

                        override fun onAssetParsed(asset: ISegmentedAsset?) {

                            // download end date is given in seconds
                            val endDateUTC =
                                    if (movie?.downloadEndDate != null && movie != null)
                                            // Seconds times 1000 gives milliseconds, for example
                                            // 2000 becomes 2000000. The Calendar round trip
                                            // returns the same millisecond value.
                                            Calendar.getInstance()
                                                    .apply {
                                                        timeInMillis =
                                                                movie!!.downloadEndDate!!.toLong() * 1000
                                                    }
                                                    .timeInMillis
                                    else null

                            // The value of L1() divided by 3600 is added to now as whole hours.
                            // For example, 7200 gives 2, so now plus two hours; 3599 gives 0, so
                            // now. Values of zero or less give null.
                            val offlinePlaybackWindowStartUTC =
                                    if (asset!!.L1() > 0) {
                                        val hoursSinceDownload = asset.L1() / 3600
                                        Calendar.getInstance()
                                                .apply { add(Calendar.HOUR, hoursSinceDownload.toInt()) }
                                                .timeInMillis
                                    } else {
                                        null
                                    }

                            // This branch runs when the movie has an end date and either no window
                            // start was computed or the end date comes first.
                            if (endDateUTC != null &&
                                            (offlinePlaybackWindowStartUTC == null ||
                                                    endDateUTC < offlinePlaybackWindowStartUTC)
                            ) {
                                // Whole seconds from now until the end date; for example, an end
                                // date 90500 ms ahead gives 90. A past end date gives a negative
                                // value.
                                val newExpiry =
                                        (endDateUTC -
                                                Calendar.getInstance().timeInMillis) / 1000
                                asset.n2(newExpiry)
                                virtuoso.removeAsset(asset)
                            }

                            // Posted after every successful parse, whether or not the expiry
                            // branch ran. The unavailable and error parse callbacks post nothing.
                            mutableDownloadState.postValue(
                                    ValueHolder(
                                            ResultState.Success(
                                                    DownloadMovie(DownloadingProcess.DOWNLOADING_PENDING)
                                            )
                                    )
                            )
                        }
                        override fun onParseUnavailable() {
                            //nop
                        }
                        override fun onParseError(errorCode: Int) {
                            //nop
                        }
                    }
                )

        // Both image URLs are built eagerly, so a null or malformed image URL throws here before
        // the asset is created.
        val ancillaryFileList: List<AncillaryFile> =
                listOf(
                        AncillaryFile(
                                URL(movie?.posterOriginalImageUrl),
                                "posterOriginalImageUrl",
                                arrayOf("posterOriginalImageUrl")
                        ),
                        AncillaryFile(
                                URL(movie?.headerImageUrl),
                                "headerImageUrl",
                                arrayOf("headerImageUrl")
                        )
                )

        // A missing poster URL becomes an empty string and a missing classification becomes NONE.
        // The whole Movie object is also embedded.
        val metadata =
                MovieDownloadMetadata(
                        movie!!.id,
                        movie!!.title,
                        movie!!.description,
                        movie!!.headerImageUrl,
                        movie!!.posterOriginalImageUrl ?: "",
                        widevineLicenseUrl,
                        movie!!.classificationCode ?: ClassificationCode.NONE,
                        movie!!,
                        metadataTag
                )

        // ignoreUnknownKeys affects only decoding; encoding writes every serializable property of
        // the metadata.
        val json4s = Json { ignoreUnknownKeys = true }
        val jsonMetadata: String = json4s.encodeToString(metadata)
        // the serialized metadata is stored with the asset
        val builder = MPDAssetBuilder()
        // The asset id is the movie id as text, which is the form assetRemovedCallback compares
        // against.
        builder.assetId = movie!!.id.toString()
        builder.url = URL(videoSourceUrl)
        builder.parserObserver = listener
        builder.requiresWifi = true
        builder.assetTitle = jsonMetadata
        builder.ancillaryFiles = ArrayList(ancillaryFileList)
        val newMpdAsset = builder.build()
        virtuoso.createAsset(newMpdAsset)
    }

    class NoopListener : LicenseEngineObserver.LicenseCallback {
        override fun onLicenseGranted() {
            // nothing
        }

        override fun onLicenseDenied() {
            // nothing
        }
    }

    /**
     * Looks up the trackingData parameter and takes the text after "pid=": any one character, then
     * one or more letters, digits or underscores. For example, "a=1|pid=Ab_12|b" gives "Ab_12" and
     * the result "<license>&releasePid=Ab_12". With no match, group(0) throws
     * IllegalStateException, which loadPlaybackSource catches.
     */
    private fun appendReleasePid(widevineLicenseUrl: String?, data: MovieData): String {
        val paramTrackingData =
                data.body?.seq?.par?.sswith?.ref?.param?.firstOrNull {
                    it.name.equals("trackingData")
                }
                        ?.value ?: ""
        val patternPID: Pattern = Pattern.compile("(?<=pid=).[a-zA-Z0-9_]+")
        val matcherPID: Matcher = patternPID.matcher(paramTrackingData)
        matcherPID.find()
        val pid = matcherPID.group(0)
        return "$widevineLicenseUrl&releasePid=$pid"
    }

    /**
     * Returns null when no user email is stored; otherwise it returns the id of the device info
     * registered for that email.
     */
    internal suspend fun fetchDeviceId(): String? {
        val userId = accountManager.getUserEmail() ?: return null

        return deviceRepository.getDeviceInfo(userId).id
    }

}
