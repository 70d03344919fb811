/*
 * Hosts a full-screen Bitmovin video player. onCreate reads the intent extras or the deep-link URI
 * and builds the player view through PlayerViewModel. It then registers the listener objects held
 * as fields, and either loads a DRM-configured offline source directly or asks the view model to
 * load streamed video data. Every listener and observer is built with this activity, so they can
 * reach its public fields such as player, playerView, movie and startPosition. onPause saves the
 * position and releases the source manager, while onDestroy unloads the player unless it is
 * casting, removes each listener and deletes the source manager's cache directory.
 */
package br.com.jalvenex.player

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.databinding.DataBindingUtil

import app.account2.AccountLocalStore
import app.analytics.PlaybackTracker
import app.extensions.getCurrentPosition
import app.extensions.onClickThrottled
import app.extensions.openExternalBrowser
import app.log.Logger2
import app.player.AudioChangedListener
import app.player.CastPausedListener
import app.player.CastPlaybackFinishedListener
import app.player.CastPlayingListener
import app.player.CastStartedListener
import app.player.CastStoppedListener
import app.player.CastTimeUpdatedListener
import app.player.CastWaitingListener
import app.player.ConcurrencyObserver
import app.player.ErrorListener
import app.player.PauseListener
import app.player.PlayListener
import app.player.PlaybackFinishedListener
import app.player.PlayerJsBridge
import app.player.PlayerResultStateObserver
import app.player.PlayerViewModel
import app.player.PlayingListener
import app.player.ReadyListener
import app.player.SeekListener
import app.player.SubtitleChangedListener
import app.player.TimeChangedListener
import app.player.VisibilityTarget
import app.session2.ProfileManager
import app.session2.SessionManager2

import br.com.jalvenex.data.model.AccountStatus
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.data.model.Movie
import br.com.jalvenex.data.model.TrackType
import br.com.jalvenex.databinding.LayoutPlayerErrorBinding

import br.com.quarerio.android.R

import com.bitmovin.analytics.conviva.ConvivaAnalytics
import com.bitmovin.analytics.conviva.ConvivaConfiguration
import com.bitmovin.analytics.conviva.MetadataOverrides
import com.bitmovin.player.BitmovinPlayer
import com.bitmovin.player.BitmovinPlayerView
import com.bitmovin.player.cast.BitmovinCastManager

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.concurrent.ScheduledExecutorService

class PlayerActivity : AppCompatActivity() {

    /**
     * Resolved lazily by Koin on first access, like the injected fields below, so nothing is
     * looked up until a method uses it.
     */
    val viewModel: PlayerViewModel by viewModel()

    val featureFlags: SessionManager2 by inject()
    val sessionTracker: AccountLocalStore by inject()
    val localeSettings: ProfileManager by inject()
    val playbackAnalytics: PlaybackTracker by inject()
    /**
     * Stays null for offline playback or when construction throws a NullPointerException, which is
     * why every use goes through a safe call.
     */
    var convivaAnalytics: ConvivaAnalytics? = null

    // Player
    @JvmField var playerView: BitmovinPlayerView? = null
    /**
     * Taken from playerView in onCreate and set back to null in onDestroy once its listeners are
     * removed.
     */
    @JvmField var player: BitmovinPlayer? = null
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var loadingView: View

    // Views
    @JvmField var errorBinding: LayoutPlayerErrorBinding? = null
    lateinit var playerRootLayout: RelativeLayout

    // Concurrency
    @JvmField var concurrencyScheduler: ScheduledExecutorService? = null

    // Player state
    @JvmField var startPosition: Double = 0.0
    /**
     * Read from the "play_offline" extra; it decides whether Conviva is created and whether
     * onCreate loads a local DRM source or calls loadVideoData.
     */
    var playOffline = false
    /**
     * True when video_id contains "&isMovie=true" or the deep link's isMovie query parses as true;
     * it gates position saving and concurrency unlocking in onPause and is passed as isPromotion.
     */
    var isMovie = false
    @JvmField var movie: Movie? = null

    /* Player listeners */

    val castWaitingListener = CastWaitingListener(this)
    /**
     * Every listener receives this activity while player is still null; each one added in onCreate
     * is removed again in onDestroy, so a new listener must go into both lists.
     */
    val castStartedListener = CastStartedListener(this)
    val castStoppedListener = CastStoppedListener(this)
    val readyListener = ReadyListener(this)
    val playListener = PlayListener(this)
    val playingListener = PlayingListener(this)
    val castPlayingListener = CastPlayingListener(this)
    val pausedListener = PauseListener(this)
    val castPausedListener = CastPausedListener(this)
    val seekListener = SeekListener(this)
    val timeChangedListener = TimeChangedListener(this)
    val castTimeUpdatedListener = CastTimeUpdatedListener(this)
    val playbackFinishedListener = PlaybackFinishedListener(this)
    val castPlaybackFinishedListener = CastPlaybackFinishedListener(this)
    val audioChangedListener = AudioChangedListener(this)
    val subtitleChangedListener = SubtitleChangedListener(this)
    val errorListener = ErrorListener(this)

    /* Player error */

    fun showError(errorModel: ErrorModel) {
        // All binding access is null-safe, so if included_error did not bind, showError changes
        // nothing.
        errorBinding?.errorModel = errorModel
        // Closing goes through onBackPressed, so play time is still reported when a player view
        // exists.
        errorBinding?.errorButton?.onClickThrottled { onBackPressed() }
        errorModel.errorDetails?.run {
            // The subscribe button is only revealed for SUSPENDED accounts; for other statuses it
            // keeps its layout visibility.
            if (accountStatus == AccountStatus.SUSPENDED) {
                errorBinding?.buttonSubscribe?.visibility = View.VISIBLE
                // Opens landingPageUrl from the error details, falling back to the subscribe_url
                // resource when that is null.
                errorBinding?.buttonSubscribe?.onClickThrottled {
                    (landingPageUrl ?: getString(R.string.subscribe_url)).openExternalBrowser(this@PlayerActivity)
                }
            }
        }
        // Applies the pending binding changes now instead of on the next frame.
        errorBinding?.executePendingBindings()
    }

    /* Player tracks */

    fun isOriginalAudioPreferred() = viewModel.cachedTitle?.let {
        // With a cached title, original audio is preferred unless the title contains "pt". Without
        // one, it is preferred when the profile id contains the audio_default string, ignoring
        // case.
        !it.contains("pt")
    } ?: localeSettings.getProfileId().contains(getString(R.string.audio_default), ignoreCase = true)

    /**
     * Declared as an extension, so availableAudio, setAudio and the subtitle calls act on the
     * receiving player. Nothing changes when isSessionActive() is false.
     */
    fun BitmovinPlayer.selectDefaultTracks() {
        // Requires feature flag
        if (featureFlags.isSessionActive()) {
            // Audio track
            availableAudio.takeIf { it.isNotEmpty() }?.let { audioTracks ->
                if (audioTracks.size == 1) {
                    // A lone track is chosen whatever its language.
                    setAudio(audioTracks[0].id)
                } else if (isOriginalAudioPreferred()) {
                    // Select original audio
                    setAudio(audioTracks.filter { it.language?.contains("pt") != true }.firstOrNull()?.id)
                } else if (!isOriginalAudioPreferred()) {
                    // Select dubbed audio
                    setAudio(audioTracks.firstOrNull { it.language?.contains("pt") == true }?.id)
                } else {
                    setAudio(null)
                }
            } ?: setAudio(null)
            // Subtitle track
            availableSubtitles.takeIf { it.isNotEmpty() }?.let { subtitleTracks ->
                if (subtitleTracks.size > 1 && (viewModel.lastCastState ?: localeSettings.isProfileLoaded())) {
                    // Subtitles are only switched on when there is more than one track and
                    // lastCastState is true (or, when it is null, isProfileLoaded() is true). The
                    // first track whose language contains "pt" is then chosen, or null when none
                    // matches.
                    setSubtitle(subtitleTracks.firstOrNull { it.language?.contains("pt") == true }?.id)
                } else {
                    // A single track or a false condition turns subtitles off; an empty list
                    // reaches the same setSubtitle(null) through the elvis branch.
                    setSubtitle(null)
                }
            } ?: setSubtitle(null)
        }
    }

    /* Conviva analytics */

    fun updateConvivaMetadata() {
        val metadata = MetadataOverrides().apply {
            applicationName = "Jalvenex Android Player"
            // Falls back to "anonymous" when no email is stored.
            viewerId = sessionTracker.userEmail ?: "anonymous"
            // The offer type is null when movie or its offer is missing.
            custom = viewModel.getConvivaCustomTags(movie?.offer?.type)
        }
        // No-op when Conviva was never created.
        convivaAnalytics?.updateContentMetadata(metadata)
    }

    /* Activity lifecycle */

    override fun onBackPressed() {
        // Play time is only reported when a player view exists; the timer is stopped after the
        // report is sent.
        playerView?.let {
            playbackAnalytics.reportPlaytime("player_close", getCurrentPosition())
            playbackAnalytics.stopTimer()
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Block screenshots and screen recording
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        // Must run before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.activity_player)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The !! makes a missing view fail at once with a NullPointerException instead of later.
        loadingView = findViewById<View>(R.id.included_loading)!!
        errorBinding = DataBindingUtil.bind(findViewById<View>(R.id.included_error)!!)
        playerRootLayout = findViewById<RelativeLayout>(R.id.playerRootLayout)!!
        playOffline = intent.getBooleanExtra("play_offline", false)
        // Defaults to 0 when absent; a deep-link "position" query overwrites it further down.
        startPosition = intent.getIntExtra("position", 0).toDouble()
        // Null when the extra is absent; later code handles that through safe calls.
        movie = intent.getParcelableExtra("movie")

        /* Add Bitmovin UI */

        playerView = viewModel.createPlayerView(this, playOffline)
        // Fills the root layout.
        playerView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        /* Create player and attach listeners */

        player = playerView?.player
        // The view is attached before Conviva and the listeners are set up.
        playerRootLayout.addView(playerView)

        // Conviva is only created for streamed playback.
        if (!playOffline) {
            // Conviva
            try {
                // A NullPointerException during setup is logged and leaves convivaAnalytics null;
                // other exceptions propagate out of onCreate.
                convivaAnalytics = ConvivaAnalytics(
                    player,
                    "YOUR_CONVIVA_CUSTOMER_KEY",
                    applicationContext,
                    ConvivaConfiguration()
                )
                // Sends the first metadata as soon as the session object exists.
                updateConvivaMetadata()
            } catch (e: NullPointerException) {
                Logger2.forestTree.logDebugWithThrowable(e, "Failed do setup ConvivaAnalytics.")
            }
        }

        playerView?.let {
            // The handler is built around this player view.
            val fullscreenHandler = VisibilityTarget(this, it)

            // Only direct children are scanned, so a WebView nested deeper gets no bridge.
            it.children.forEach { view ->
                if (view is WebView) {
                    // Exposes the bridge to the player's web UI as window.jalvenexBitmovinBridge
                    view.addJavascriptInterface(PlayerJsBridge(this), "jalvenexBitmovinBridge")
                }
            }

            it.setFullscreenHandler(fullscreenHandler)
        }

        // Registration happens after the view and Conviva are set up, but before the source is
        // loaded below, so load and play events reach the listeners.
        player?.apply {
            addEventListener(castWaitingListener) // Cast not ready listener
            addEventListener(castStartedListener) // Cast started listener
            addEventListener(castStoppedListener) // Cast stopped listener
            addEventListener(readyListener)
            addEventListener(playListener)
            addEventListener(playingListener)
            addEventListener(castPlayingListener)
            addEventListener(pausedListener)
            addEventListener(castPausedListener)
            addEventListener(seekListener)
            addEventListener(timeChangedListener)
            addEventListener(castTimeUpdatedListener)
            addEventListener(playbackFinishedListener)
            addEventListener(castPlaybackFinishedListener)
            addEventListener(audioChangedListener)
            addEventListener(subtitleChangedListener)
            addEventListener(errorListener)
        }

        // Points the shared cast manager at this activity.
        BitmovinCastManager.getInstance().updateContext(this)

        /* Observe source configuration */
        viewModel.sourceConfigurationState.observe(this, PlayerResultStateObserver(this))

        /* Observe concurrency state */
        viewModel.concurrencyState.observe(this, ConcurrencyObserver(this))

        // Hands the tracker the movie, or null, before loading starts.
        playbackAnalytics.movie = movie

        /* Resolve the video path from the intent extras or the deep link */

        var videoPath = ""
        // The video_id extra wins over intent data. The URI is only read when the extra is absent,
        // and with neither, onCreate throws.
        intent.getStringExtra("video_id")?.let {
            videoPath = it
            viewModel.pendingMediaPath = it
            // Example: "/watch/abc&isMovie=true" gives videoPath "/watch/abc", while
            // pendingMediaPath keeps the full string.
            if (it.contains("&isMovie=true")) {
                // Drops the first "&" and everything after it, so the "isMovie=true" query never
                // reaches videoPath.
                videoPath = it.substringBefore("&")
                isMovie = true
            } else {
                // Example: "abc" becomes "/watch/abc", while "/watch/abc" is kept as is.
                if (!it.contains("/watch/")) {
                    videoPath = "/watch/${it}"
                }
                viewModel.pendingMediaPath = videoPath
            }
        } ?: intent?.data?.run {
            // A URI without a path gives an empty videoPath.
            videoPath = path ?: ""
            viewModel.pendingMediaPath = videoPath
            // toBoolean accepts "true" in any case; any other value gives false.
            isMovie = getQueryParameter("isMovie")?.toBoolean() ?: false
            // A non-numeric or missing position gives 0.0, replacing the extra's value.
            startPosition = getQueryParameter("position")?.toDoubleOrNull() ?: 0.0
        } ?: run {
            // The run block above yields Unit, so this throw is only reached when the intent has
            // no data.
            throw IllegalArgumentException(getString(R.string.player_error_video_param))
        }

        // Starting from zero clears the saved current video.
        if (startPosition == 0.0) {
            viewModel.removeCurrentVideo()
        }

        /* Load offline or streamed content */

        viewModel.videoPath = videoPath
        if (playOffline) {
            // Load offline content
            val bitmovinConfig = viewModel.setupDrmConfigForPlayback(this, movie)
            // A null config skips both the load and the fullscreen call.
            bitmovinConfig?.apply {
                player?.apply {
                    // Loading is skipped when the player is already playing.
                    if (!isPlaying) {
                        load(bitmovinConfig)

                        // The folder watch starts after load and before play.
                        viewModel.sourceManager?.startFolderWatch()

                        play()
                    }
                }

                playerView?.enterFullscreen()
            }
        } else {
            val pendingMediaPath = viewModel.pendingMediaPath
            val moviePageTiles = movie?.entries
            // moviePath maps to the movie title and trailerPath to the trailer string. Any other
            // path is searched for among the items of the EXTRAS tile, giving an empty name when
            // nothing matches.
            val videoTitle = when (pendingMediaPath) {
                movie?.moviePath -> movie?.title.orEmpty()
                movie?.trailerPath -> getString(R.string.trailer)
                else -> moviePageTiles?.find { it.template == TrackType.EXTRAS }?.list?.items?.find {
                    it.path == pendingMediaPath
                }?.name.orEmpty()
            }
            val pin = intent.getStringExtra("token_pin")
            val posterPath = movie?.posterOriginalImageUrl
            val offerType = movie?.offer?.type
            // Only looked up for movies; it stays null when no entitlement is stored for the id.
            val isActivated = if (isMovie) {
                movie?.let {
                    sessionTracker.getEntitlement(it.id.toString())?.isActivated
                }
            } else {
                null
            }

            viewModel.loadVideoData(
                isPromotion = isMovie,
                pin = pin,
                isActivated = isActivated,
                videoTitle = videoTitle,
                posterPath = posterPath,
                offerType = offerType
            )
        }
    }

    override fun onDestroy() {
        player?.apply {
            // Unloading is skipped while casting.
            if (!isCasting) {
                unload()
            }
        }
        // The view is destroyed before the listeners are removed from its player.
        playerView?.onDestroy()
        player?.removeEventListener(castWaitingListener)
        player?.removeEventListener(castStartedListener)
        player?.removeEventListener(castStoppedListener)
        player?.removeEventListener(readyListener)
        player?.removeEventListener(playListener)
        player?.removeEventListener(playingListener)
        player?.removeEventListener(castPlayingListener)
        player?.removeEventListener(pausedListener)
        player?.removeEventListener(castPausedListener)
        player?.removeEventListener(seekListener)
        player?.removeEventListener(timeChangedListener)
        player?.removeEventListener(castTimeUpdatedListener)
        player?.removeEventListener(playbackFinishedListener)
        player?.removeEventListener(castPlaybackFinishedListener)
        player?.removeEventListener(audioChangedListener)
        player?.removeEventListener(subtitleChangedListener)
        player?.removeEventListener(errorListener)
        // Clearing both references makes every later safe call a no-op.
        player = null
        playerView = null

        viewModel.sourceManager?.apply {
            // Released first, so the cache directory can then be deleted.
            stopAndRelease()

            cacheDir?.also {
                if (it.exists()) {
                    deleteRecursively(cacheDir)
                }
            }
        }

        // Called last, after all player cleanup.
        super.onDestroy()
    }

    override fun onPause() {
        /* Handle concurrency */

        if (isMovie) {
            playerView?.player?.apply {
                // Saves the position before the 95% check below.
                viewModel.saveCurrentPosition(currentTime, duration)
                // Watched almost to the end
                if (currentTime / duration >= 0.95) {
                    // Example: 5700 of 6000 gives 0.95, which is enough to clear the account.
                    sessionTracker.clearAccount()
                }
            }

            // Stops pending concurrency tasks immediately.
            concurrencyScheduler?.shutdownNow()

            // The unlock only runs when concurrency data was stored.
            viewModel.concurrencyData?.also {
                viewModel.unlockConcurrency(it)
            }
        }

        // Runs for all content, while onResume restarts the folder watch.
        viewModel.sourceManager?.stopAndRelease()
        playerView?.exitFullscreen()
        playerView?.onPause()
        // Ends the Conviva session; onResume refreshes its metadata.
        convivaAnalytics?.endSession()

        // Called last, after the player is paused.
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        playerView?.onResume()
        // Fullscreen is re-entered because onPause exited it.
        playerView?.enterFullscreen()
        updateConvivaMetadata()

        featureFlags.clearSession()

        // Restarts the watch that onPause stopped.
        viewModel.sourceManager?.startFolderWatch()
    }

    override fun onStart() {
        super.onStart()
        // Forwards the start to the player view.
        playerView?.onStart()
    }

    override fun onStop() {
        // Forwards the stop to the player view before the superclass call.
        playerView?.onStop()
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Fullscreen is restored whenever the window gets focus back.
            playerView?.enterFullscreen()
        }
    }

    companion object {
        const val REQUEST_CODE_UNUSED: Int = 0
    }
}
