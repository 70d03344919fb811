// Stand-in for the Bitmovin player engine (not served): the SubtitleChangedEvent that the player stand-in reports.
package com.bitmovin.player.api.event.data;

public class SubtitleChangedEvent extends BitmovinPlayerEvent {
    private final com.bitmovin.player.config.track.SubtitleTrack oldSubtitleTrack;
    private final com.bitmovin.player.config.track.SubtitleTrack newSubtitleTrack;

    public SubtitleChangedEvent(com.bitmovin.player.config.track.SubtitleTrack oldSubtitleTrack, com.bitmovin.player.config.track.SubtitleTrack newSubtitleTrack) {
        this.oldSubtitleTrack = oldSubtitleTrack;
        this.newSubtitleTrack = newSubtitleTrack;
    }

    public com.bitmovin.player.config.track.SubtitleTrack getOldSubtitleTrack() {
        return oldSubtitleTrack;
    }

    public com.bitmovin.player.config.track.SubtitleTrack getNewSubtitleTrack() {
        return newSubtitleTrack;
    }
}
