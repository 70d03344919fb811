// Stand-in for the Bitmovin player 2.x engine (com.bitmovin.player, not served by any registry; the play program calls the 2.x API).
package com.bitmovin.player.api.event.data;

import com.bitmovin.player.config.track.SubtitleTrack;

public class SubtitleChangedEvent extends BitmovinPlayerEvent {
    private final SubtitleTrack oldSubtitleTrack;
    private final SubtitleTrack newSubtitleTrack;

    public SubtitleChangedEvent(SubtitleTrack oldSubtitleTrack, SubtitleTrack newSubtitleTrack) {
        this.oldSubtitleTrack = oldSubtitleTrack;
        this.newSubtitleTrack = newSubtitleTrack;
    }

    public SubtitleTrack getOldSubtitleTrack() {
        return oldSubtitleTrack;
    }

    public SubtitleTrack getNewSubtitleTrack() {
        return newSubtitleTrack;
    }
}
