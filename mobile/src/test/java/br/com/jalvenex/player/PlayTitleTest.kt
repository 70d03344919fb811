package br.com.jalvenex.player

import analyticscollector.ShadowFirebaseAnalytics
import android.content.Intent
import android.os.Looper
import app.account2.AccountLocalStore
import app.player2.PlayerDataSource
import castdevice.ShadowCastContext
import br.com.quarerio.android.R
import co.pelberix.chromecast.ui.ExpandedControlsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import mobileapi.PlaybackRoutes
import org.koin.core.context.GlobalContext
import drmlicense.DrmLicenseServer
import mobileapi.MobileApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Play a title: the player screen asks the API for the title's stream and hands it to the engine, whose events the listeners report. */
@RunWith(RobolectricTestRunner::class)
class PlayTitleTest {

    @Before
    fun start() {
        MobileApiServer.start()
        DrmLicenseServer.start()
        ShadowFirebaseAnalytics.events.clear()
    }

    @After
    fun stop() {
        stopKoin()
        MobileApiServer.stop()
        DrmLicenseServer.stop()
    }

    private fun intent(videoId: String) = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
        .putExtra("video_id", videoId).putExtra("token_pin", "1234").putExtra("position", 0)

    private fun open(videoId: String): PlayerActivity = Robolectric.buildActivity(PlayerActivity::class.java, intent(videoId)).setup().get()

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(check())
    }

    @Test
    fun aTrailerPlaysFullscreenWithHeartbeats() {
        val activity = open("1001")
        waitFor { activity.player?.isPlaying == true }
        assertTrue(activity.playerView!!.isFullscreen)
        assertEquals(150.0, activity.player!!.duration, 0.0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(1, ShadowFirebaseAnalytics.named("player_heartbeat").size)
    }

    @Test
    fun aMovieKeepsItsLockRenewedUntilPausedAndIsRefusedItsLicence() {
        val server = MobileApiServer.running()
        server.data["lockInterval"] = 2
        GlobalContext.get().get<AccountLocalStore>().setSessionToken("viewer@example.com")
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent("/watch/2001&isMovie=true")).setup()
        waitFor { PlaybackRoutes.locks(server).isNotEmpty() }
        val lock = PlaybackRoutes.locks(server).single()
        // the Widevine licence server refuses: the engine reports an error and plays nothing
        waitFor { ShadowFirebaseAnalytics.named("video_error").isNotEmpty() }
        assertTrue(DrmLicenseServer.running().requests.single().contains("releasePid=pid_2001"))
        assertFalse(controller.get().player!!.isPlaying)
        val current = runBlocking(Dispatchers.IO) { GlobalContext.get().get<PlayerDataSource>().loadCurrentVideo("viewer@example.com") }
        assertEquals("pid_2001", current!!.mediaPid)

        // renewed while open (paused right after a renewal, so that none is under way)
        val token = lock.sequenceToken
        waitFor { lock.sequenceToken != token && controller.get().viewModel.concurrencyData?.lockSequenceToken == lock.sequenceToken }
        controller.pause()
        waitFor { PlaybackRoutes.watched(server).keys.any { it.endsWith("/2001") } }
        waitFor { PlaybackRoutes.locks(server).isEmpty() }
    }

    @Test
    fun theSmilRefusalsShowTheirErrors() {
        val geoBlocked = open("/watch/2002&isMovie=true")
        waitFor { geoBlocked.errorBinding?.errorModel != null }
        assertEquals(geoBlocked.getString(R.string.player_error_message_geolocation_blocked), geoBlocked.errorBinding!!.errorModel!!.message)

        MobileApiServer.running().data["maxStreams"] = 0
        val overLimit = open("/watch/2001&isMovie=true")
        waitFor { overLimit.errorBinding?.errorModel != null }
        assertEquals(overLimit.getString(R.string.player_error_message_concurrency_limit_violation), overLimit.errorBinding!!.errorModel!!.message)
        assertTrue(PlaybackRoutes.locks(MobileApiServer.running()).isEmpty())
    }

    @Test
    fun aTrailerCastToADeviceReportsFromItAndClosesAtItsEnd() {
        val activity = open("1001")
        waitFor { activity.player?.isPlaying == true }
        ShadowCastContext.connect()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150))
        assertTrue(activity.player!!.isCasting)
        val heartbeats = ShadowFirebaseAnalytics.named("player_heartbeat")
        assertEquals(listOf("connected", "connected"), heartbeats.map { it.params.getString("chromecast") })
        assertEquals(1, ShadowFirebaseAnalytics.named("player_end").size)
        assertTrue(activity.isFinishing)
        ShadowCastContext.disconnect()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTitleCastToADeviceShowsInTheExpandedControls() {
        val activity = open("1001")
        waitFor { activity.player?.isPlaying == true }
        ShadowCastContext.connect()
        shadowOf(Looper.getMainLooper()).idle()
        val title = activity.player!!.config.sourceItem!!.title
        assertTrue(activity.viewModel.isCastingSameTitle(title))
        val controls = Robolectric.buildActivity(ExpandedControlsActivity::class.java).setup().get()
        assertFalse(controls.isFinishing)
        assertEquals(title, controls.supportActionBar!!.title)
        ShadowCastContext.disconnect()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controls.isFinishing)
    }
}
