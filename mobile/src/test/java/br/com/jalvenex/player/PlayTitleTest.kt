/*
 * Drives MainActivity through a movie link to that movie's screen and starts PlayerActivity from
 * the Intent the screen launched. It then checks the player's state, the events
 * ShadowFirebaseAnalytics recorded, and what the fake API's PlaybackRoutes and ContentRoutes hold.
 * The helpers chain: openMovie signs in and stores the controller in `main`, then watch or trailer
 * taps a button. startedPlayer picks up the launched Intent from `main`, so openMovie must come
 * first. A local DRM licence server runs for each test and the recorded analytics events are
 * cleared before it, so every event count belongs to one test.
 */
package br.com.jalvenex.player

import analyticscollector.ShadowFirebaseAnalytics
import android.content.ComponentName
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.account2.AccountLocalStore
import app.player.PlayerJsBridge
import app.player2.PlayerDataSource
import br.com.jalvenex.content.ContentTestSupport
import br.com.jalvenex.content.ContentTestSupport.tap
import br.com.jalvenex.content.ContentTestSupport.waitFor
import br.com.jalvenex.moviedetail.MovieDetailFragment
import br.com.jalvenex.navigation.MainActivity
import br.com.jalvenex.validatepin.ValidatePinDialogFragment
import br.com.quarerio.android.R
import castdevice.ShadowCastContext
import com.briridor.virtuososdk.service.VirtuosoClientHTTPService
import drmlicense.DrmLicenseServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import mobileapi.ContentRoutes
import mobileapi.PlaybackRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.concurrent.thread

/**
 * Play a catalogue title from its movie screen (opened by its link in the main screen, Ana signed in): the player
 * asks the API for the title's stream and hands it to the engine, whose events the listeners report.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PlayTitleTest {

    /**
     * Null until openMovie runs; startedPlayer reads it with !!, so calling that helper first
     * throws.
     */
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun start() {
        DrmLicenseServer.start()
        // The recorded events are shared across tests; without clearing them, a count such as one
        // heartbeat would include earlier tests' events.
        ShadowFirebaseAnalytics.events.clear()
    }

    @After
    fun stop() {
        // The content fixture is stopped before the licence server.
        ContentTestSupport.stop()
        DrmLicenseServer.stop()
    }

    /** The movie screen as the movie's link opens it in the program's main screen, Ana signed in there. */
    private fun openMovie(name: String): MovieDetailFragment {
        // the system's part: the download engine's HTTP service answers its bind (not running here)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, VirtuosoClientHTTPService::class.java), null)
        val activity = ContentTestSupport.startSignedIn().also { main = it }.get()
        ContentTestSupport.openLink(Uri.parse("https://www.streaming.example/filme/$name"))
        // The nav host's primary navigation fragment is the destination the link opened; the cast
        // fails if it is not the movie screen.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment as MovieDetailFragment
        // Returns only once the content is shown, so callers can tap its buttons.
        ContentTestSupport.waitFor { screen.viewDataBinding.svContent.isShown }
        return screen
    }

    /** The player screen that the movie screen started. */
    private fun startedPlayer(): ActivityController<PlayerActivity> {
        var started: Intent? = null
        // nextStartedActivity hands out each started Intent only once, so the loop waits for the
        // next one. Three watch calls in a row therefore get three different Intents.
        ContentTestSupport.waitFor { started = shadowOf(main!!.get()).nextStartedActivity; started != null }
        assertEquals(PlayerActivity::class.java.name, started!!.component!!.className)
        // setup() takes the player through create, start and resume.
        return Robolectric.buildActivity(PlayerActivity::class.java, started).setup()
    }

    /** "Assistir": the device registered the first time, the parental PIN that Ana's rating limit asks, then the player. */
    private fun watch(screen: MovieDetailFragment): ActivityController<PlayerActivity> {
        tap(screen.viewDataBinding.watchButton)
        // A lambda rather than a value: the dialog is added later, so each call searches the child
        // fragments again.
        val pin = { screen.childFragmentManager.fragments.firstOrNull { it is ValidatePinDialogFragment } as ValidatePinDialogFragment? }
        // Either the PIN dialog or a confirmation AlertDialog comes first; the AlertDialog is the
        // device's registration, which only the first watch meets.
        ContentTestSupport.waitFor { pin() != null || (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        if (pin() == null) {
            // Confirming the registration dialog leads on to the PIN dialog.
            tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE))
            ContentTestSupport.waitFor { pin() != null }
        }
        // Only the text is set, with no submit tap; startedPlayer then waits for the player that
        // the screen starts.
        pin()!!.viewDataBinding.pinText.setText("1234")
        return startedPlayer()
    }

    /** The movie screen's trailer button opens the player on the movie's trailer. */
    private fun trailer(name: String): PlayerActivity {
        // The trailer button needs neither registration nor PIN, so no dialog is handled here.
        tap(openMovie(name).viewDataBinding.actionsLayout.trailerButton)
        return startedPlayer().get()
    }

    @Test
    fun aTrailerPlaysFullscreenWithHeartbeats() {
        val activity = trailer("amigos-de-infancia-104")
        waitFor { activity.player?.isPlaying == true }
        assertTrue(activity.playerView!!.isFullscreen)
        // 150 seconds is the trailer's duration in the fixture; the cast test below idles for
        // exactly that long to reach its end.
        assertEquals(150.0, activity.player!!.duration, 0.0)
        // 61 simulated seconds on the main looper produce exactly one heartbeat, and the playhead
        // has moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(activity.player!!.currentTime > 0)
        assertEquals(1, ShadowFirebaseAnalytics.named("player_heartbeat").size)
    }

    @Test
    fun thePlayerUisCloseClosesThePlayerOnTheMainThread() {
        val activity = trailer("amigos-de-infancia-104")
        waitFor { activity.player?.isPlaying == true }
        val ui = activity.playerView!!.getChildAt(0) as WebView
        // The bridge is the object registered on the web view as a JavaScript interface, fetched
        // under the name the page uses.
        val bridge = shadowOf(ui).getJavascriptInterface("jalvenexBitmovinBridge") as PlayerJsBridge
        // page script calls the bridge on the web view's own thread, not the main one
        thread { bridge.closePlayer() }.join()
        // Not finishing yet: the close is handed to the main looper and only runs once that looper
        // is idled.
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(1, ShadowFirebaseAnalytics.named("player_close").size)
    }

    @Test
    fun aMovieKeepsItsLockRenewedUntilLeftAndIsRefusedItsLicence() {
        val screen = openMovie("amigos-de-infancia-104")
        val server = ContentTestSupport.server
        // Changed in the fake API before watch() starts the player, so this player session gets
        // the new value.
        server.data["lockInterval"] = 2
        val controller = watch(screen)
        waitFor { PlaybackRoutes.locks(server).isNotEmpty() }
        // single() also asserts that exactly one lock was taken.
        val lock = PlaybackRoutes.locks(server).single()
        // the Widevine licence server refuses: the engine reports an error, the player shows it and plays nothing
        waitFor { ShadowFirebaseAnalytics.named("video_error").isNotEmpty() }
        // Exactly one licence request was made, and it names the title's release pid.
        assertTrue(DrmLicenseServer.running().requests.single().contains("releasePid=pid_104"))
        assertTrue(ContentTestSupport.texts(controller.get().window.decorView).any { it.startsWith("DRM license request failed") })
        assertFalse(controller.get().player!!.isPlaying)
        val email = GlobalContext.get().get<AccountLocalStore>().userEmail
        // loadCurrentVideo is a suspending call, so it is run to completion on the IO dispatcher.
        // The stored current video is this title even though its licence was refused.
        val current = runBlocking(Dispatchers.IO) { GlobalContext.get().get<PlayerDataSource>().loadCurrentVideo(email) }
        assertEquals("pid_104", current!!.mediaPid)

        // renewed while open (left right after a renewal, so that none is under way)
        val token = lock.sequenceToken
        // A renewal is complete when the server's token has changed and the view model holds that
        // same new token; pausing right then leaves no renewal in flight.
        waitFor { lock.sequenceToken != token && controller.get().viewModel.concurrencyData?.lockSequenceToken == lock.sequenceToken }
        // Pausing the player ends the session: both routes record the watch and the lock is
        // released.
        controller.pause()
        // ContentRoutes' last key being 104 means this title was the latest one watched.
        waitFor { PlaybackRoutes.watched(server).keys.any { it.endsWith("/104") } && ContentRoutes.watched(server).keys.last() == 104 }
        waitFor { PlaybackRoutes.locks(server).isEmpty() }
    }

    @Test
    fun aThirdStreamAtOnceIsRefused() {
        val screen = openMovie("amigos-de-infancia-104")
        // Each watch call starts a separate player, and the first two each hold a lock.
        watch(screen)
        watch(screen)
        waitFor { PlaybackRoutes.locks(ContentTestSupport.server).size == 2 }
        // The third player gets the concurrency error, and the lock count stays at two.
        val third = watch(screen).get()
        waitFor { third.errorBinding?.errorModel != null }
        assertEquals(third.getString(R.string.player_error_message_concurrency_limit_violation), third.errorBinding!!.errorModel!!.message)
        assertEquals(2, PlaybackRoutes.locks(ContentTestSupport.server).size)
    }

    @Test
    fun theGeoBlockedMovieShowsTheRegionMessage() {
        // The slug carries PlaybackRoutes.GEO_BLOCKED, which the fake API refuses by region; no
        // lock is taken for it.
        val player = watch(openMovie("fronteira-" + PlaybackRoutes.GEO_BLOCKED)).get()
        waitFor { player.errorBinding?.errorModel != null }
        assertEquals(player.getString(R.string.player_error_message_geolocation_blocked), player.errorBinding!!.errorModel!!.message)
        assertTrue(PlaybackRoutes.locks(ContentTestSupport.server).isEmpty())
    }

    @Test
    fun aTrailerCastToADeviceReportsFromItAndClosesAtItsEnd() {
        val activity = trailer("amigos-de-infancia-104")
        waitFor { activity.player?.isPlaying == true }
        ShadowCastContext.connect()
        // Idling runs the cast session's callbacks, after which the view model sees this title
        // being cast.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.viewModel.isCastingSameTitle(activity.player!!.config.sourceItem!!.title))
        // 150 seconds, the trailer's length, plays it to its end on the receiver.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150))
        assertTrue(activity.player!!.isCasting)
        val heartbeats = ShadowFirebaseAnalytics.named("player_heartbeat")
        // Both heartbeats in those 150 seconds report the cast device as connected.
        assertEquals(listOf("connected", "connected"), heartbeats.map { it.params.getString("chromecast") })
        assertEquals(1, ShadowFirebaseAnalytics.named("player_end").size)
        assertTrue(activity.isFinishing)
        // The cast shadow's connection is shared state, so it is undone here and later tests start
        // without a receiver.
        ShadowCastContext.disconnect()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
