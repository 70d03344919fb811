/*
 * Builds what the player needs to start streaming or downloaded playback and publishes the results
 * through LiveData. For streaming, getMovieSourceConfiguration fetches movie data for videoData's
 * DASH source and builds a DRM-protected source item with tracking metadata and a thumbnail track.
 * It then publishes the lock data parsed from the response headers. setupDrmConfigForPlayback
 * checks a downloaded asset's licence keys and builds an offline source instead. Other work is
 * handed to helper coroutines launched in viewModelScope; these receive this instance and share
 * its public fields, such as isMovie, pendingMediaPath, videoData and castSessionMismatch.
 */
package app.player

import android.app.Activity
import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.account2.AccountLocalStore
import app.concurrency.ConcurrencyDataSource
import app.device.data.DeviceDataSource
import app.download.virtuoso.AssetDownloadManager
import app.log.Logger2
import app.player2.PlayerDataSource
import app.profile2.ProfileDataSource
import app.session2.ProfileManager
import app.session2.SessionManager2

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.device.model.DeviceSecurityLevel
import br.com.jalvenex.data.model.Movie
import br.com.jalvenex.data.model.VideoData
import br.com.jalvenex.data.player.concurrency.ConcurrencyData
import br.com.jalvenex.data.player.model.Head
import br.com.jalvenex.data.player.model.MovieData
import br.com.jalvenex.data.player.model.Param
import br.com.jalvenex.player.exceptions.ConcurrencyLimitViolationException
import br.com.jalvenex.player.exceptions.GenericPlayerException
import br.com.jalvenex.player.exceptions.GeolocationBlockedException
import br.com.jalvenex.player.metadata.CustomSourceItem

import com.bitmovin.player.BitmovinPlayerView
import com.bitmovin.player.cast.BitmovinCastManager
import com.bitmovin.player.config.PlayerConfiguration
import com.bitmovin.player.config.drm.WidevineConfiguration
import com.bitmovin.player.config.media.SourceConfiguration
import com.bitmovin.player.config.media.SourceItem
import com.bitmovin.player.config.track.ThumbnailTrack
import com.bitmovin.player.offline.OfflineSourceItem
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.briridor.virtuososdk.client.bitmovin.BitmovinSourceManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.regex.Pattern

import org.koin.core.component.KoinComponent

/**
 * Dependencies stay public where the helper coroutines, which get this instance, may reach them;
 * coroutineDispatcher defaults to IO and is used for the current-video load and save.
 */
class PlayerViewModel(
    val videosRepository: PlayerDataSource,
    private val networkOperatorName: String,
    private val deviceRepository: DeviceDataSource,
    val accountManager: AccountLocalStore,
    val bitmovinCastManager: BitmovinCastManager,
    private val sessionManager: SessionManager2,
    val profileManager: ProfileManager,
    val profileRepository: ProfileDataSource,
    val concurrencyRepository: ConcurrencyDataSource,
    val virtuoso: AssetDownloadManager,
    val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(), KoinComponent {
    /**
     * Mutable and public so helpers can post results; loadVideoData sets it to Loading before
     * launching its work, and sourceConfigurationState exposes it read-only.
     */
    val sourceConfigurationResult = MutableLiveData<ResultState<SourceConfiguration>>()

    val sourceConfigurationState: LiveData<ResultState<SourceConfiguration>>
        get() = sourceConfigurationResult

    /**
     * Written with value, which LiveData accepts only on the main thread, so
     * getMovieSourceConfiguration must be running there when it publishes.
     */
    private val concurrencyResult = MutableLiveData<ConcurrencyData>()

    val concurrencyState: LiveData<ConcurrencyData>
        get() = concurrencyResult

    /**
     * Set from isPromotion in loadVideoData; buildPlaybackParams reports contentType as "movie"
     * when true and "trailer" otherwise.
     */
    var isMovie = false
    var lastCastState: Boolean? = null
    @JvmField var concurrencyData: ConcurrencyData? = null
    var videoPath = ""
    @JvmField var cachedTitle: String? = null
    var sourceManager: BitmovinSourceManager? = null
    /**
     * Must be assigned before getMovieSourceConfiguration runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoData: VideoData
    /**
     * Feeds mediaId in buildTrackingParams; while it stays empty, mediaId is empty too, since
     * extractMediaId returns its input when no digits are found.
     */
    @JvmField var pendingMediaPath: String = ""
    /**
     * Starts true and is recomputed by each isCastingSameTitle call that gets a non-null title.
     */
    @JvmField var castSessionMismatch = true

    /**
     * With no stored email it returns null without calling the device repository.
     */
    suspend fun fetchDeviceId(): String? {
        val userEmail = accountManager.getUserEmail() ?: return null

        return deviceRepository.getDeviceInfo(userEmail).id
    }

    /**
     * Playback params come first, then viewer identity is added: a missing email becomes
     * "anonymous" and a missing token becomes an empty string.
     */
    fun buildTrackingParams(offer: String?): MutableMap<String, String> {
        val params = HashMap<String, String>()
        params.putAll(buildPlaybackParams(offer))
        params["viewerId"] = accountManager.getUserEmail() ?: "anonymous"
        params["authToken"] = sessionManager.getToken() ?: ""
        params["mediaId"] = this.extractMediaId(pendingMediaPath)

        return params
    }

    /**
     * A null title returns false and leaves castSessionMismatch untouched. Otherwise, for a
     * connected cast whose remote title equals the title, the mismatch is false; any other
     * combination sets it to true.
     */
    fun isCastingSameTitle(title: String?): Boolean {
        title ?: return false

        val castTitle = CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.remoteMediaClient
            ?.mediaInfo
            ?.metadata
            ?.getString(MediaMetadata.KEY_TITLE)

        val sameTitle = castTitle == title

        castSessionMismatch = !bitmovinCastManager.isConnected.and(sameTitle)

        return sameTitle
    }

    /**
     * Each value is looked up by meta name. A missing head or entry gives an empty string, or 0
     * for the lock interval, and a non-numeric interval makes toInt throw.
     */
    private fun parseConcurrencyData(head: Head?): ConcurrencyData {
        val instance = head?.meta?.find { it.name == "concurrencyInstance" }?.content.orEmpty()
        val lockInterval = head?.meta?.find { it.name == "updateLockInterval" }?.content ?: "0"
        val serviceUrl = head?.meta?.find { it.name == "concurrencyServiceUrl" }?.content.orEmpty()
        val lockId = head?.meta?.find { it.name == "lockId" }?.content.orEmpty()
        val lockSequenceToken = head?.meta?.find { it.name == "lockSequenceToken" }?.content.orEmpty()
        val lock = head?.meta?.find { it.name == "lock" }?.content.orEmpty()

        return ConcurrencyData(instance, lockInterval.toInt(), serviceUrl, lockId, lockSequenceToken, lock)
    }
    /**
     * kidProfile carries the text "true" or "false" from hasProfile, and authenticationStatus
     * follows whether the session is active.
     */
    private fun buildPlaybackParams(offer: String?): MutableMap<String, String> {
        val params = HashMap<String, String>()
        params["appVersion"] = "4.6.23"
        params["activeOffer"] = offer ?: "SVOD"
        params["contentType"] = if (isMovie) "movie" else "trailer"
        params["carrier"] = networkOperatorName
        params["userProfile"] = profileManager.profileName ?: "anonymous"
        params["kidProfile"] = profileManager.hasProfile().toString()
        params["operator"] = accountManager.getUserName()
        params["authenticationStatus"] = if (sessionManager.isSessionActive()) {
            "authenticated"
        } else {
            "anonymous"
        }

        return params
    }

    /**
     * The "exception" param picks the exception type. Missing title or description text shows as
     * "null", so a null data gives "null : null" wrapped in a generic error.
     */
    private fun createPlayerError(data: MovieData?): Throwable {
        val title = data?.body?.seq?.ref?.title
        val description = data?.body?.seq?.ref?.description
        val error = data?.body?.seq?.ref?.param?.find { param: Param -> param.name == "exception" }?.value
        return when (error) {
            "GeoLocationBlocked" -> GeolocationBlockedException("$title : $description")
            "ConcurrencyLimitViolation" -> ConcurrencyLimitViolationException("$title : $description")
            else -> GenericPlayerException("$title : $description")
        }
    }

    /**
     * Takes the first run of digits: "/videos/12345/dash" gives "12345", while "trailer" has no
     * digits and is returned unchanged.
     */
    fun extractMediaId(videoPath: String): String {
        val matcher = Pattern.compile("\\d+").matcher(videoPath)

        return if (matcher.find()) matcher.group() else videoPath
    }

    /**
     * A failed fetch yields a generic error and a response without body.seq.par yields one built
     * from the response. Exceptions while building the item, such as a failed toInt on the lock
     * interval, become ResultState.Error through the catch.
     */
    suspend fun getMovieSourceConfiguration(
        title: String?,
        posterUrl: String?,
        offer: String?
    ): ResultState<SourceConfiguration> {
        val sourceConfiguration = SourceConfiguration()
        val movieResult = videosRepository.fetchMovieData(videoData.videoSourceMpegDash)

        Logger2.forestTree.logDebug("MOVIE_DATA= $movieResult")

        if (movieResult !is ResultState.Success) {
            return ResultState.Error(createPlayerError(null))
        }

        val movieData = movieResult.data
        val body = movieData.body?.seq?.par ?: return ResultState.Error(createPlayerError(movieData))

        return try {
            // Called only to refresh castSessionMismatch; its result is discarded.
            isCastingSameTitle(title)

            val licenseUrl = videoData.widevineLicenseUrl
            val sourceItem = this.getMovieSourceItem(licenseUrl, movieData, title, posterUrl, offer)

            sourceConfiguration.addSourceItem(sourceItem)

            // Published only after the item is built and added, so a failure leaves
            // concurrencyState as it was.
            concurrencyResult.value = parseConcurrencyData(movieData.head)

            ResultState.Success(sourceConfiguration)
        } catch (e: Exception) {
            ResultState.Error(e)
        }
    }

    private suspend fun getMovieSourceItem(
        licenseBaseUrl: String?,
        movieData: MovieData,
        title: String?,
        posterUrl: String?,
        offer: String?
    ): SourceItem {
        var selectedTitle = title
        var selectedVideoSource = movieData.body?.seq?.par?.sswith?.video?.src
        val trackingData = movieData.body?.seq?.par?.sswith?.ref?.param?.find { it.name == "trackingData" }?.value
        // The lookbehind starts the match right after "pid=", takes any one character, then word
        // characters: "a=1&pid=abc_12&b=2" gives "abc_12". Calling group after a failed find
        // throws, which the caller's catch turns into an error.
        val matcher = Pattern.compile("(?<=pid=).[a-zA-Z0-9_]+").matcher(trackingData.orEmpty())
        matcher.find()
        var pid = matcher.group(0)

        // While casting, a stored current video with the same title replaces the source and pid
        // read from the response.
        if (this.bitmovinCastManager.isConnected) {
            accountManager.getUserEmail()?.let {
                val currentVideo = withContext(coroutineDispatcher) {
                    videosRepository.loadCurrentVideo(it)
                }

                if (currentVideo != null) {
                    if (currentVideo.title == selectedTitle) {
                        selectedTitle = currentVideo.title
                        selectedVideoSource = currentVideo.source
                        pid = currentVideo.mediaPid
                    }
                }
            }
        }

        val item = CustomSourceItem(selectedVideoSource)
        item.title = selectedTitle
        item.metadata = this.buildTrackingParams(offer)

        val thumbnailTrackPath = movieData.body?.seq?.par?.sswith?.ref?.guid
            ?.let { "https://thumbnails.cdn.example/filmstrips/${it}.vtt" } ?: ""
        item.thumbnailTrack = ThumbnailTrack(thumbnailTrackPath)

        // The poster is attached only while a cast session is connected.
        if (this.bitmovinCastManager.isConnected && posterUrl != null) {
            item.setPosterImage(posterUrl, false)
        }

        // The release pid is appended as a further query parameter: a base of "L?x=1" and pid
        // "abc_12" give "L?x=1&releasePid=abc_12".
        val licenseUrl = "$licenseBaseUrl&releasePid=$pid"
        val drmConfiguration = WidevineConfiguration(licenseUrl)
        // Device models listed in DeviceSecurityLevel are forced to Widevine L3.
        val entitlement = DeviceSecurityLevel.values().any { e -> Build.MODEL.contains(e.value, ignoreCase = true) }

        // A model match selects "L3", and every other device asks for "L1".
        drmConfiguration.preferredSecurityLevel = if (entitlement) "L3" else "L1"

        item.addDRMConfiguration(drmConfiguration)

        // Records the chosen title, pid and source on coroutineDispatcher before the item is
        // returned.
        withContext(coroutineDispatcher) {
            SaveCurrentVideoCoroutine(this@PlayerViewModel, selectedTitle, pid, selectedVideoSource).execute()
        }

        return item
    }
    fun createPlayerView(activity: Activity, playOffline: Boolean): BitmovinPlayerView =
        BitmovinPlayerView(activity, PlayerConfiguration())

    /** Builds the source of a downloaded title, with its stored licence keys; null when it can't play. */
    fun setupDrmConfigForPlayback(activity: Activity, movie: Movie?): SourceConfiguration? {
        // Returns null when the movie is null or no segmented asset exists for its id.
        val asset = movie?.let { virtuoso.getSegmentedAsset(it.id.toString()) } ?: return null
        val manager = BitmovinSourceManager(activity, asset)
        // Verification must run first, because keysInvalid is read right after it.
        manager.verifyDrmKeys()
        if (manager.keysInvalid || !asset.canPlay(activity)) {
            return null
        }
        // The offline item wraps the asset's manifest path and reads from the manager's base path.
        manager.offlineSourceItem = OfflineSourceItem.fromSourceItem(SourceItem(asset.manifestPath), java.io.File(manager.basePath))
        manager.watchedFolder = manager.basePath
        // The manager is kept on the view model after the checks pass.
        sourceManager = manager
        return SourceConfiguration().apply { addSourceItem(manager.offlineSourceItem) }
    }

    /**
     * isMovie and Loading are set synchronously before the launch, so observers see Loading before
     * any result the coroutine posts.
     */
    fun loadVideoData(isPromotion: Boolean, pin: String?, isActivated: Boolean?, videoTitle: String?, posterPath: String?, offerType: String?) {
        isMovie = isPromotion
        sourceConfigurationResult.value = ResultState.Loading
        viewModelScope.launch {
            LoadVideoDataCoroutine(this@PlayerViewModel, isPromotion, pin, isActivated, videoTitle, posterPath, offerType).execute()
        }
    }

    /**
     * Gives the same tags as the playback part of buildTrackingParams, without viewer, token or
     * media id.
     */
    fun getConvivaCustomTags(offer: String?): Map<String, String> = buildPlaybackParams(offer)

    /**
     * Like the methods below, it launches in viewModelScope, so the work is cancelled when the
     * view model is cleared.
     */
    fun saveCurrentPosition(currentTime: Double, duration: Double) {
        viewModelScope.launch { SaveCurrentTimeCoroutine(this@PlayerViewModel, currentTime, duration).execute() }
    }

    fun updateConcurrency(concurrencyData: ConcurrencyData) {
        viewModelScope.launch { ConcurrencyUpdateJob(this@PlayerViewModel, concurrencyData).run() }
    }

    fun unlockConcurrency(concurrencyData: ConcurrencyData) {
        viewModelScope.launch { UnlockConcurrencyCoroutine(this@PlayerViewModel, concurrencyData).execute() }
    }

    fun removeCurrentVideo() {
        viewModelScope.launch { RemoveCurrentVideoCoroutine(this@PlayerViewModel).execute() }
    }

    fun onProfilePreferencesChanged() {
        viewModelScope.launch { OnProfilePreferencesChangedCoroutine(this@PlayerViewModel).execute() }
    }
}
