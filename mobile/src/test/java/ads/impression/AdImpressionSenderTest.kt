package ads.impression

import adserver.AdServer
import android.database.MatrixCursor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Ads: stored impressions sent to the ad server; a refused one is not retried, an unsent one is kept. */
@RunWith(RobolectricTestRunner::class)
class AdImpressionSenderTest {

    @After
    fun stop() {
        stopKoin()
        AdServer.stop()
    }

    /** An impression as the engine's store gives it back (one row). */
    private fun stored(url: String): AdImpression {
        val row = MatrixCursor(arrayOf("_id", "impType", "impId", "senttime", "url"))
        row.addRow(arrayOf<Any>(1, 1, 7, 0L, url))
        row.moveToFirst()
        val app = RuntimeEnvironment.getApplication()
        return row.use { AdImpression(it, app.contentResolver, app.packageName) }
    }

    @Test
    fun impressionsReachTheAdServerOrWaitForARetry() {
        val server = AdServer.start()
        val sender = AdImpressionSender(RuntimeEnvironment.getApplication())
        assertTrue(sender.sendImpression(stored(server.url() + "pixel/impression/101")))
        assertEquals(listOf("impression 101"), server.pixels)
        // refused (4xx): done with, not retried
        assertTrue(sender.sendImpression(stored(server.url() + "no-such-pixel")))
        // no answer: kept for another try
        val url = server.url()
        AdServer.stop()
        assertFalse(sender.sendImpression(stored(url + "pixel/impression/102")))
    }
}
