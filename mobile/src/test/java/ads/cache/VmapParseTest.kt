package ads.cache

import adserver.AdServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.io.InputStreamReader
import java.net.URL

/** Ads: the ad loader's parser reads a VMAP document with its breaks' inline VAST from the ad server. */
@RunWith(RobolectricTestRunner::class)
class VmapParseTest {

    @After
    fun stop() {
        stopKoin()
        AdServer.stop()
    }

    @Test
    fun vmapBreaksCarryTheirVastAds() {
        val url = URL(AdServer.start().url() + "vmap?breaks=start,00:10:00.000,end")
        val document = VastAdLoader().parser.parseDocument(InputStreamReader(url.openStream()))
        assertEquals(listOf("start", "00:10:00.000", "end"), document.adBreaks.map { it.timeOffset })
        assertEquals(listOf("preroll", "midroll-1", "postroll"), document.adBreaks.map { it.breakId })
        assertEquals(listOf(1, 1, 1), document.adBreaks.map { it.adSource.inlineVast.ads.size })
        // each ad's linear creative keeps its Duration ("00:00:15.000") in seconds
        assertEquals(listOf(15, 20, 30), document.adBreaks.map { it.adSource.inlineVast.ads.single().parser.companions.single().creative.sequence })
    }
}
