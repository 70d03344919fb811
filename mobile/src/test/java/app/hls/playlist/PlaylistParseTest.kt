package app.hls.playlist

import backplanestub.BackplaneServer
import com.briridor.virtuososdk.hlsm3u8.impl.ParseException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** HLS: a title's master playlist and its variant read as the download engine's manifest handler reads them. */
@RunWith(RobolectricTestRunner::class)
class PlaylistParseTest {

    @After
    fun stop() {
        stopKoin()
        BackplaneServer.stop()
    }

    @Test
    fun theMasterLeadsToTheVariantsSegments() {
        val masterUrl = URL(BackplaneServer.start().hlsUrl("hls-1"))
        val master = MediaPlaylist.parse2(masterUrl.openStream())
        // Kotlin's single throws unless exactly one element is media.
        val variant = master.elements.single { it.isMedia }
        // The variant's URI is relative, so it only reaches the server once resolved against the
        // master's base.
        val variantUrl = HttpUtil.resolveUri(variant.uri, HttpUtil.getBaseUrl(masterUrl)).toURL()
        assertTrue(variantUrl.path.endsWith("/hls-1/video.m3u8"))

        val media = MediaPlaylist.parse2(variantUrl.openStream())
        assertTrue(media.endList)
        assertEquals(2, media.targetDuration)
        // Each of the three segments lasts 2 seconds.
        assertEquals(listOf(2f, 2f, 2f), media.elements.map { it.duration })
        assertEquals("seg-1.ts", media.elements[0].uri.toString())
    }

    @Test
    fun anExtinfLineWithoutItsColonIsAParseError() {
        // The EXTINF tag is followed by a space where its colon belongs.
        val playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXTINF 2.0,\nseg-1.ts\n#EXT-X-ENDLIST\n"
        assertThrows(ParseException::class.java) { MediaPlaylist.parse2(playlist.byteInputStream()) }
    }

    @Test
    fun aClosedCaptionsLineWithItsInstreamIdIsRead() {
        val master = "#EXTM3U\n#EXT-X-MEDIA:TYPE=CLOSED-CAPTIONS,GROUP-ID=\"cc\",NAME=\"Português\",INSTREAM-ID=\"CC1\"\n" +
            "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=500000,CLOSED-CAPTIONS=\"cc\"\nvideo.m3u8\n"
        val playlist = MediaPlaylist.parse2(master.byteInputStream())
        // The rendition line and the stream entry each count as an element, so two means neither
        // was dropped.
        assertEquals(2, playlist.elements.size)
    }
}
