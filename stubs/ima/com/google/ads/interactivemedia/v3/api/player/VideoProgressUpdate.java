// Stand-in for the old IMA SDK v3 API (the served 3.22+ changed these signatures): a plain ad service that serves no ad.
package com.google.ads.interactivemedia.v3.api.player;

public class VideoProgressUpdate {
    public static final VideoProgressUpdate VIDEO_TIME_NOT_READY = new VideoProgressUpdate(-1, -1);

    private final long currentTime;
    private final long duration;

    public VideoProgressUpdate(long currentTimeMs, long durationMs) {
        currentTime = currentTimeMs;
        duration = durationMs;
    }

    public float getCurrentTime() {
        return currentTime / 1000f;
    }

    public float getDuration() {
        return duration / 1000f;
    }
}
