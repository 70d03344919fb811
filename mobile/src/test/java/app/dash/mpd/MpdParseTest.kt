package app.dash.mpd

import com.briridor.virtuososdk.client.LanguageSettings
import com.briridor.virtuososdk.client.MimeTypeSettings
import mobileapi.MobileApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** DASH: a title's manifest parsed and its tracks chosen as the download engine's manifest handler does. */
@RunWith(RobolectricTestRunner::class)
class MpdParseTest {

    @After
    fun stop() {
        stopKoin()
        MobileApiServer.stop()
    }

    @Test
    fun theManifestsTracksAreChosenByBitrate() {
        val url = MobileApiServer.start().url() + "media/101/manifest.mpd"
        val presentation = MpdParser(MimeTypeSettings(null)).parse(url, URL(url).openStream())
        // no video at or under the asked bitrate: the lowest one; the audio at the asked bitrate
        presentation.selectTracks(1_000_000, 128_000, null, LanguageSettings())
        assertEquals(1_500_000, presentation.videoIndex)
        assertEquals(1280, presentation.videoWidth)
        assertEquals(720, presentation.videoHeight)
        assertEquals(128_000, presentation.audioIndex)
    }

    @Test
    fun theLanguageSettingsChooseTheAudioAndTextTracks() {
        val url = MobileApiServer.start().url() + "media/101/manifest.mpd"
        val presentation = MpdParser(MimeTypeSettings(null)).parse(url, URL(url).openStream())
        // English audio only, Portuguese subtitles (the settings' "code::audio::text" form)
        presentation.selectTracks(1_000_000, 128_000, null, LanguageSettings("en::1::0,pt::0::1"))
        val kept = presentation.periods[0].adaptationSets.map { "${it.contentType}:${it.language}" }
        assertEquals(listOf("3:en", "5:pt"), kept.filter { !it.startsWith("2:") }.sorted())
    }
}
