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
}
