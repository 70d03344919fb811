package com.bitmovin.player.offline.options;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

/**
 * Static factory methods that build option entries and content options.
 */
public final class OfflineOptionsKt {

    /**
     * Creates a simple [OfflineContentOptions] instance which can be used to manipulate downloads.
     *
     * @param videoEntries A list containing all [VideoOfflineOptionEntry] that should be used.
     * @param audioEntries A list containing all [AudioOfflineOptionEntry] that should be used.
     * @param textEntries A list containing all [TextOfflineOptionEntry] that should be used.
     * @param thumbnailEntry The [ThumbnailOfflineOptionEntry] that should be used.
     * @return A [OfflineContentOptions] instance.
     *
     */
    public static OfflineContentOptions createContentOptions(List<? extends VideoOfflineOptionEntry> videoEntries,
                                                             List<? extends AudioOfflineOptionEntry> audioEntries,
                                                             List<? extends TextOfflineOptionEntry> textEntries,
                                                             ThumbnailOfflineOptionEntry thumbnailEntry) {
        // The raw List casts drop the wildcard bounds so the lists fit the constructor's
        // parameters. The same list objects are passed on, not copied, and their element types are
        // not checked here.
        return new OfflineContentOptions((List) videoEntries, (List) audioEntries, (List) textEntries, thumbnailEntry);
    }

    /**
     * Creates a [VideoOfflineOptionEntry] instance.
     *
     * @param id The id of the entry.
     * @param bitrate The bitrate of the entry.
     * @param mimeType The mimeType of the entry.
     * @param codecs The codecs of the entry.
     * @param language The language of the entry as a language tag that complies with BCP-47.
     * @param width The width of the video.
     * @param height The height of the video.
     * @param frameRate The frameRate required by the video.
     * @param streamKey The delegate [StreamKey] which represents the wrapped video.
     * @param state The [OfflineOptionEntryState] of the entry.
     * @return a [VideoOfflineOptionEntry] instance.
     */
    public static VideoOfflineOptionEntry createVideoEntry(String id, int bitrate, String mimeType,
                                                      String codecs, String language, int width,
                                                      int height, float frameRate, StreamKey streamKey,
                                                      OfflineOptionEntryState state) {
        // Arguments are passed through unchanged, in the constructor's order.
        return new VideoOfflineOptionEntry(id, bitrate, mimeType, codecs, language,
                width, height, frameRate, streamKey, state);
    }

    /**
     * Creates a [AudioOfflineOptionEntry] instance.
     *
     * @param id The id of the entry.
     * @param bitrate The bitrate of the entry.
     * @param mimeType The mimeType of the entry.
     * @param codecs The codecs of the entry.
     * @param language The language of the entry as a language tag that complies with BCP-47.
     * @param channelCount The number of channels used for this audio track.
     * @param sampleRate The sample rate used for this audio track.
     * @param streamKey The delegate [StreamKey] which represents the wrapped audio.
     * @param state The [OfflineOptionEntryState] of the entry.
     * @return a [AudioOfflineOptionEntry] instance.
     */
    public static AudioOfflineOptionEntry createAudioEntry(String id, int bitrate, String mimeType,
                                                           String codecs, String language,
                                                           int channelCount, int sampleRate,
                                                           StreamKey streamKey, OfflineOptionEntryState state) {
        // Note the order: channelCount and sampleRate sit where createVideoEntry takes width,
        // height and frameRate.
        return new AudioOfflineOptionEntry(id, bitrate, mimeType, codecs, language, channelCount,
                sampleRate, streamKey, state);
    }

    /**
     * Creates a [TextOfflineOptionEntry] instance.
     *
     * @param id The id of the entry.
     * @param bitrate The bitrate of the entry.
     * @param mimeType The mimeType of the entry.
     * @param codecs The codecs of the entry.
     * @param language The language of the entry as a language tag that complies with BCP-47.
     * @param streamKey The delegate [StreamKey] which represents the wrapped text.
     * @param state The [OfflineOptionEntryState] of the entry.
     * @return a [TextOfflineOptionEntry] instance.
     */
    public static TextOfflineOptionEntry createTextEntry(String id, int bitrate, String mimeType,
                                                         String codecs, String language,
                                                         StreamKey streamKey, OfflineOptionEntryState state) {
        // Text entries have no type-specific fields, so only the base values are passed.
        return new TextOfflineOptionEntry(id, bitrate, mimeType, codecs, language, streamKey, state);
    }

    /**
     * Creates a [ThumbnailOfflineOptionEntry] instance.
     *
     * @param id The id of the thumbnail which can be used to get the individual thumbnail render
     *           entries when querying the options.
     * @param state The [OfflineOptionEntryState] of the entry.
     * @return a [ThumbnailOfflineOptionEntry] instance.
     */
    public static ThumbnailOfflineOptionEntry createThumbnailEntry(String id, OfflineOptionEntryState state) {
        // Thumbnails get a fixed StreamKey(0, 0, 0) instead of one taken from the source. Every
        // thumbnail entry built here therefore has the same key values, and the key cannot tell
        // thumbnails apart; use the id for that.
        return new ThumbnailOfflineOptionEntry(id, new StreamKey(0, 0, 0), state);
    }

    /**
     * Internal method for getting the internally used [StreamKey] from an [OfflineOptionEntry].
     *
     * @return The [StreamKey] of an [OfflineOptionEntry].
     */
    public static StreamKey getStreamKey(OfflineOptionEntry entry) {
        // Same as calling entry.getStreamKey(); a null entry throws NullPointerException.
        return entry.getStreamKey();
    }
}
