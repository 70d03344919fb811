// Stand-in for the Bitmovin player engine (not served): the listener of PlaybackFinishedEvent.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.PlaybackFinishedEvent;

public interface OnPlaybackFinishedListener extends EventListener<PlaybackFinishedEvent> {
    void onPlaybackFinished(PlaybackFinishedEvent event);
}
