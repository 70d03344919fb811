// Stand-in for the Google Cast framework (play-services-cast-framework; only androidx-era versions are served, which do not link with the support library 28 build).
package com.google.android.gms.cast.framework.media;

import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;

/**
 * Controls the media on the receiver. The stand-in keeps the loaded media and its state; the
 * position moves with the clock while it plays.
 */
public class RemoteMediaClient {
    private MediaInfo mediaInfo;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private long position;
    private long playingSince;

    public void load(MediaInfo mediaInfo, boolean autoplay, long playPosition) {
        this.mediaInfo = mediaInfo;
        this.position = playPosition;
        this.playerState = autoplay ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED;
        this.playingSince = SystemClock.uptimeMillis();
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public int getPlayerState() {
        return playerState;
    }

    public long getStreamDuration() {
        return mediaInfo == null ? 0 : mediaInfo.getStreamDuration();
    }

    public long getApproximateStreamPosition() {
        long current = position;
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            current += SystemClock.uptimeMillis() - playingSince;
        }
        return Math.min(current, getStreamDuration());
    }

    public void play() {
        if (playerState == MediaStatus.PLAYER_STATE_PAUSED) {
            playingSince = SystemClock.uptimeMillis();
            playerState = MediaStatus.PLAYER_STATE_PLAYING;
        }
    }

    public void pause() {
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            position = getApproximateStreamPosition();
            playerState = MediaStatus.PLAYER_STATE_PAUSED;
        }
    }

    public void seek(long position) {
        this.position = position;
        this.playingSince = SystemClock.uptimeMillis();
    }

    public void stop() {
        position = 0;
        playerState = MediaStatus.PLAYER_STATE_IDLE;
    }
}
