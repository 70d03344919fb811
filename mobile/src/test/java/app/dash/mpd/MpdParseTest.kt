/*
 * Parses DASH manifests with MpdParser, taken either from title 101 on the local MobileApiServer
 * or from inline XML. It checks that selectTracks picks video by bitrate and audio and text by
 * LanguageSettings, and that copyWithSelectedTracks leaves the parsed presentation whole. It also
 * checks that a segment template's query survives toXml and a new parse, and that each
 * representation's BaseURL resolves its own segment URLs. Each parse is given the manifest's own
 * URL, against which relative segment paths resolve.
 */
package app.dash.mpd

import com.briridor.virtuososdk.client.LanguageSettings
import com.briridor.virtuososdk.client.MimeTypeSettings
import mobileapi.MobileApiServer
import org.junit.After
import android.util.Xml
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader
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
        // The same URL serves as the fetch address and as the parse's base.
        val url = MobileApiServer.start().url() + "media/101/manifest.mpd"
        val presentation = MpdParser(MimeTypeSettings(null)).parse(url, URL(url).openStream())
        // no video at or under the asked bitrate: the lowest one; the audio at the asked bitrate
        presentation.selectTracks(1_000_000, 128_000, null, LanguageSettings())
        // videoIndex and audioIndex hold the chosen bandwidth: 1_500_000 is the manifest's lowest
        // video, and 128_000 is the exact audio asked for.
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
        // Each kept adaptation set becomes "contentType:language"; entries of type 2 are left out
        // of the comparison.
        val kept = presentation.periods[0].adaptationSets.map { "${it.contentType}:${it.language}" }
        // "en::1::0" keeps English for audio only and "pt::0::1" keeps Portuguese for text only,
        // which leaves 3:en and 5:pt.
        assertEquals(listOf("3:en", "5:pt"), kept.filter { !it.startsWith("2:") }.sorted())
    }

    @Test
    fun theCopyWithTheChosenTracksLeavesTheParsedPresentationWhole() {
        val url = MobileApiServer.start().url() + "media/101/manifest.mpd"
        val presentation = MpdParser(MimeTypeSettings(null)).parse(url, URL(url).openStream())
        // English audio only: the copy drops the Portuguese audio, the parsed presentation keeps it
        val copy = presentation.copyWithSelectedTracks(1_000_000, 128_000, null, LanguageSettings("en::1::0,pt::0::1"))
        assertEquals(listOf("en"), copy.periods[0].adaptationSets.filter { it.contentType == 3 }.map { it.language })
        // The parsed presentation still holds both audio sets, in the manifest's order, Portuguese
        // first.
        assertEquals(listOf("pt", "en"), presentation.periods[0].adaptationSets.filter { it.contentType == 3 }.map { it.language })
    }

    @Test
    fun aMediaUrlWithAQueryIsWrittenBackAsWellFormedXml() {
        // The \$ keeps Kotlin from templating, and &amp; is the XML escape, so the parsed
        // attribute holds a plain &.
        val media = "seg-\$Number\$.m4s?token=abc&amp;exp=1"
        val mpd = "<?xml version=\"1.0\"?><MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT4S\">" +
            "<Period id=\"0\"><AdaptationSet id=\"1\" contentType=\"video\" mimeType=\"video/mp4\">" +
            "<Representation id=\"v1\" bandwidth=\"500000\" width=\"640\" height=\"360\">" +
            "<SegmentTemplate timescale=\"1000\" duration=\"2000\" startNumber=\"1\" media=\"$media\"/>" +
            "</Representation></AdaptationSet></Period></MPD>"
        val presentation = MpdParser(MimeTypeSettings(null)).parse("http://127.0.0.1/m/manifest.mpd", mpd.byteInputStream())
        // the representation's segment template, as the engine writes it back for the downloaded title, reads again
        val parser = Xml.newPullParser()
        // toXml must escape the & again, or this second parse would fail or read a different
        // value.
        parser.setInput(StringReader(presentation.periods[0].adaptationSets[0].representations[0].toXml(0)))
        var read: String? = null
        // Every event is read, and the last SegmentTemplate's media value is the one kept.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "SegmentTemplate") {
                read = parser.getAttributeValue(null, "media")
            }
        }
        assertEquals("seg-\$Number\$.m4s?token=abc&exp=1", read)
    }

    @Test
    fun aSubtitleTrackWithoutALanguageIsKept() {
        val url = MobileApiServer.start().url() + "media/101/manifest.mpd"
        // The match must equal the served tag exactly; if it does not, the manifest is parsed
        // unchanged.
        val mpd = URL(url).readText().replace("<AdaptationSet id=\"4\" contentType=\"text\" mimeType=\"text/vtt\" lang=\"pt\">",
            "<AdaptationSet id=\"4\" contentType=\"text\" mimeType=\"text/vtt\">")
        val presentation = MpdParser(MimeTypeSettings(null)).parse(url, mpd.byteInputStream())
        presentation.selectTracks(1_000_000, 128_000, null, LanguageSettings())
        // Type 5 is the text set; with its language removed, the default settings still keep it.
        assertTrue(presentation.periods[0].adaptationSets.any { it.contentType == 5 })
    }

    @Test
    fun eachRepresentationKeepsItsOwnBaseUrlUnderTheSetsSegmentTemplate() {
        val mpd = "<?xml version=\"1.0\"?><MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT4S\">" +
            "<Period id=\"0\"><AdaptationSet id=\"1\" contentType=\"video\" mimeType=\"video/mp4\">" +
            "<SegmentTemplate timescale=\"1000\" duration=\"2000\" startNumber=\"1\" media=\"seg-\$Number\$.m4s\"/>" +
            "<Representation id=\"v1\" bandwidth=\"500000\"><BaseURL>low/</BaseURL></Representation>" +
            "<Representation id=\"v2\" bandwidth=\"900000\"><BaseURL>high/</BaseURL></Representation>" +
            "</AdaptationSet></Period></MPD>"
        val presentation = MpdParser(MimeTypeSettings(null)).parse("http://127.0.0.1/m/manifest.mpd", mpd.byteInputStream())
        // Segment 1 matches startNumber="1", so $Number$ becomes 1.
        val urls = presentation.periods[0].adaptationSets[0].representations.map { it.segmentBase.getSegmentUrl(1) }
        assertEquals(listOf("http://127.0.0.1/m/low/seg-1.m4s", "http://127.0.0.1/m/high/seg-1.m4s"), urls)
    }
}
