// Stand-in for the vod player SDK (com.selvoro.player, not served): the playback events a Player reports.
package com.selvoro.player.listeners;

import com.selvoro.player.Error;
import com.selvoro.player.ErrorData;

public abstract class EventListener {
    public void onPlayReady() {
    }

    public void onPlay() {
    }

    public void onPause() {
    }

    public void onCompletion() {
    }

    public void onSubtitlesAvailable() {
    }

    public void onSecondaryAudioTrackAvailable() {
    }

    public void onStreamingPauseTooLong(int position) {
    }

    public void onError(Error error, Throwable cause, ErrorData errorData) {
    }
}
