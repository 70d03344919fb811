// Stand-in for the Bitmovin player engine (not served): the listener of CastPlaybackFinishedEvent.
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.CastPlaybackFinishedEvent;

public interface OnCastPlaybackFinishedListener extends EventListener<CastPlaybackFinishedEvent> {
    void onCastPlaybackFinished(CastPlaybackFinishedEvent event);
}
