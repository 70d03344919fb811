package app.clock;

import app.download.api.PlaybackCursor;

/**
 * The engine's view of the trusted clock: event and launch times are read from it, and a change
 * of the device's clock or time zone resets it so the trusted time is stored again.
 */
public final class DataStore {
    public final PlaybackCursor clock;

    public DataStore(PlaybackCursor clock) {
        this.clock = clock;
    }

    public PlaybackCursor getClock() {
        return clock;
    }

    public void reset() {
        clock.reset();
    }
}
