// Stand-in for the Bitmovin player engine (not served): the AudioChangedEvent that the player stand-in reports.
package com.bitmovin.player.api.event.data;

public class AudioChangedEvent extends BitmovinPlayerEvent {
    private final com.bitmovin.player.config.track.AudioTrack oldAudioTrack;
    private final com.bitmovin.player.config.track.AudioTrack newAudioTrack;

    public AudioChangedEvent(com.bitmovin.player.config.track.AudioTrack oldAudioTrack, com.bitmovin.player.config.track.AudioTrack newAudioTrack) {
        this.oldAudioTrack = oldAudioTrack;
        this.newAudioTrack = newAudioTrack;
    }

    public com.bitmovin.player.config.track.AudioTrack getOldAudioTrack() {
        return oldAudioTrack;
    }

    public com.bitmovin.player.config.track.AudioTrack getNewAudioTrack() {
        return newAudioTrack;
    }
}
