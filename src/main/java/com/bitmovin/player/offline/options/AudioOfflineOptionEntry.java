package com.bitmovin.player.offline.options;

import com.google.android.exoplayer2.offline.StreamKey;

/**
 * This entry represents a downloadable audio track which is available in the source.
 */
public class AudioOfflineOptionEntry extends OfflineOptionEntry {

    private final int channelCount;
    private final int sampleRate;


    /**
     * Channel count and sample rate are the only fields beyond the base entry; both are fixed once
     * constructed.
     */
    public AudioOfflineOptionEntry(String id, int bitrate, String mimeType, String codecs,
                            String language, int channelCount, int sampleRate,
                            StreamKey streamKey, OfflineOptionEntryState state) {
        super(id, bitrate, mimeType, codecs, language, streamKey, state);
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
    }

    /**
     * Returns the number of channels used for this audio track.
     *
     * @return number of channels used for this audio track.
     */
    public int getChannelCount() {
        return channelCount;
    }

    /**
     * Returns the sample rate used for this audio track.
     *
     * @return sample rate used for this audio track.
     */
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public AudioOfflineOptionEntry clone() {
        // The copy is built through the constructor, so it gets the same StreamKey reference and
        // state. It does not carry over the intended action, so the clone starts with none.
        return new AudioOfflineOptionEntry(getId(),
                getBitrate(),
                getMimeType(),
                getCodecs(),
                getLanguage(),
                getChannelCount(),
                getSampleRate(),
                getStreamKey(),
                getState());
    }
}
