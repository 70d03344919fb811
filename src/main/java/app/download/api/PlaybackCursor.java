package app.download.api;

public interface PlaybackCursor {
    void onPause();
    void onResume();
    /**
     * Takes four longs, in this order: start, end, position, length.
     */
    void setWindow(long start, long end, long position, long length);
    void setPaused(boolean paused);
    boolean isPaused();
    PlaybackCursor next();
    PlaybackCursor copy();
    long getPosition();
    void reset();
    long getLength();

    // the trusted clock's own names for the members above
    default boolean isTrusted() {
        return isPaused();
    }

    default void requestUpdate() {
        next();
    }

    default void invalidate() {
        copy();
    }

    default long getTime() {
        return getPosition();
    }

    default long currentTime() {
        return getPosition();
    }

    default long currentTimeSeconds() {
        return getLength();
    }
}
