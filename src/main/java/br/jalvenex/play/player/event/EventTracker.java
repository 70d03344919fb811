/*
 * Contract for reporting player events to a dispatch logger: init supplies the logger, the fire
 * methods report events, and destroy ends tracking.
 */
package br.jalvenex.play.player.event;

import com.elvadex.datalayerlib.logger.AbstractLoggerObservable;

/**
 * Tracks player events such as playback, seeking, track selection and errors.
 */

public interface EventTracker {

    void init(AbstractLoggerObservable dispatchLogger);

    void firePlaybackEvent(PlaybackEvent playbackEvent, long progress);

    void fireSeekEvent(SeekEvent seekEvent, long progress);

    void fireTrackSelectionEvent(TrackSelectionEvent selectionEvent, String optionalMetadata);

    void fireErrorEvent(Throwable throwable);

    void registerPositionChangeListener(PositionUpdateListener positionUpdateListener);

    void destroy();

    /**
     * Polled by an implementation whenever it needs the current playback position.
     */
    interface PositionUpdateListener {
        long getProgress();
    }
}
