// Stand-in for the Bitmovin player 2.x engine (com.bitmovin.player, not served by any registry; the play program calls the 2.x API).
package com.bitmovin.player.api.event.data;

import com.bitmovin.player.config.track.AudioTrack;

public class AudioChangedEvent extends BitmovinPlayerEvent {
    private final AudioTrack oldAudioTrack;
    private final AudioTrack newAudioTrack;

    public AudioChangedEvent(AudioTrack oldAudioTrack, AudioTrack newAudioTrack) {
        this.oldAudioTrack = oldAudioTrack;
        this.newAudioTrack = newAudioTrack;
    }

    public AudioTrack getOldAudioTrack() {
        return oldAudioTrack;
    }

    public AudioTrack getNewAudioTrack() {
        return newAudioTrack;
    }
}
