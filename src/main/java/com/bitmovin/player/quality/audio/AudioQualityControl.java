/*
 * Contract for reading and choosing audio qualities, with a shared "auto" entry that serves as the
 * default selection.
 */
package com.bitmovin.player.quality.audio;

import com.bitmovin.player.config.quality.AudioQuality;
import com.bitmovin.player.internal.Service;

public interface AudioQualityControl extends Service {

    /**
     * Arguments are id, label, bitrate 0 and no codec.
     */
    AudioQuality AUTO_QUALITY = new AudioQuality("auto", "auto", 0, null);

    void markCurrentAsPending();

    AudioQuality getAudioQuality();

    AudioQuality[] getAvailableAudioQualities();

    AudioQuality getPlaybackAudioData();

    void setAudioQuality(String id);
}
