package app.clock

import android.os.Looper
import app.cache.db.DownloadStorageManager
import com.briridor.virtuososdk.utility.CommonUtil
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.time.Duration
import kotlin.math.abs

/** The trusted clock: no NTP answer, then the time URL's date header; untrusted while neither answers. */
@RunWith(RobolectricTestRunner::class)
class NetworkClockTest {
    private var timeServer: HttpServer? = null

    @After
    fun stop() {
        (CommonUtil.getSettings().settingsDelegate as NetworkClock).onPause()
        timeServer?.stop(0)
        CommonUtil.settingsInstance = null
        CommonUtil.diComponent = null
        CommonUtil.appContext = null
        DownloadStorageManager.database = null
        DownloadStorageManager.instance = null
        listOf("virtuoso.ntp.host", "virtuoso.ntp.port", "virtuoso.time.url", "virtuoso.backplane.url").forEach { System.clearProperty(it) }
        stopKoin()
    }

    /** No NTP server (port 0 cannot be sent to); the time URL on a free port, where nothing answers yet; gives the port. */
    private fun unansweredTimeUrl(): Int {
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty("virtuoso.ntp.host", "127.0.0.1")
        System.setProperty("virtuoso.ntp.port", "0")
        System.setProperty("virtuoso.time.url", "http://127.0.0.1:$port/time")
        CommonUtil.appContext = RuntimeEnvironment.getApplication()
        return port
    }

    /** The time URL answers: its date header makes the clock trusted. */
    private fun answerTime(port: Int) {
        timeServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/time") { it.sendResponseHeaders(200, -1); it.close() }
            start()
        }
    }

    /** Runs the clock's timers until a sync it started has finished (a failed one has scheduled its retry). */
    private fun syncRuns(clock: NetworkClock) {
        var running = clock.syncTaskRef.get()
        val end = System.currentTimeMillis() + 10_000
        while ((running == null || clock.syncTaskRef.get() === running) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
            if (running == null) running = clock.syncTaskRef.get()
        }
        assertTrue(running != null && clock.syncTaskRef.get() !== running)
    }

    @Test
    fun trustedOnlyOnceATimeServerAnswers() {
        // no NTP server (port 0 cannot be sent to); the time URL refuses; no backplane registered
        val port = unansweredTimeUrl()
        // the engine's clock, as its service resumes it
        val clock = CommonUtil.getSettings().settingsDelegate as NetworkClock
        clock.onResume()
        syncRuns(clock)
        assertFalse(clock.isTrusted())
        assertTrue(abs(clock.currentTime() - System.currentTimeMillis()) < 1000)

        // the time URL answers: its date header makes the clock trusted
        answerTime(port)
        clock.requestUpdate()
        syncRuns(clock)
        assertTrue(clock.isTrusted())
    }

    @Test
    fun aFailedSyncIsTriedAgainUntilATimeServerAnswers() {
        val port = unansweredTimeUrl()
        val clock = CommonUtil.getSettings().settingsDelegate as NetworkClock
        clock.onResume()
        syncRuns(clock)
        assertEquals(0L, clock.networkTime)

        // the time URL answers later: the clock's own retry reaches it, with no new request
        answerTime(port)
        syncRuns(clock)
        assertTrue(clock.networkTime > 0)
    }
}
