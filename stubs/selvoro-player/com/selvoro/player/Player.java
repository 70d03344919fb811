// Stand-in for the vod player SDK (com.selvoro.player, not served): plays no stream; a clock moves the position of a loaded video and the events are reported as the SDK would.
package com.selvoro.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.selvoro.player.listeners.EventListener;

import java.util.UUID;

public class Player {

    /** Length of every stand-in video, in milliseconds. */
    public static final int DURATION = 10 * 60 * 1000;
    private static final int TICK = 500;

    public static class DeviceData {
        public final String udid;
        public final String model;

        DeviceData(String udid, String model) {
            this.udid = udid;
            this.model = model;
        }
    }

    private final Context context;
    private final ViewGroup container;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventListener listener = new EventListener() { };
    private int videoId;
    private int position;
    private boolean playing;
    private boolean loaded;
    private boolean subtitles;
    private boolean secondaryAudio;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            position = Math.min(DURATION, position + TICK);
            if (position >= DURATION) {
                playing = false;
                listener.onCompletion();
            } else {
                handler.postDelayed(this, TICK);
            }
        }
    };

    public Player(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    /** The device's id, made once and kept in the SDK's preferences. */
    public static DeviceData getDeviceData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.selvoro.player", Context.MODE_PRIVATE);
        String udid = prefs.getString("udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            prefs.edit().putString("udid", udid).apply();
        }
        return new DeviceData(udid, android.os.Build.MODEL);
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    /** Loads a video; an id of 0 or less is not found. */
    public void load(int videoId) {
        this.videoId = videoId;
        position = 0;
        if (videoId <= 0) {
            listener.onError(Error.VIDEO_NOT_FOUND, null, new ErrorData(videoId, "video not found"));
            return;
        }
        loaded = true;
        listener.onSubtitlesAvailable();
        listener.onSecondaryAudioTrackAvailable();
        listener.onPlayReady();
    }

    public void play() {
        if (!loaded || playing) {
            return;
        }
        playing = true;
        listener.onPlay();
        handler.postDelayed(tick, TICK);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        handler.removeCallbacks(tick);
        listener.onPause();
    }

    public void stop() {
        playing = false;
        loaded = false;
        handler.removeCallbacks(tick);
    }

    public void seekTo(int milliseconds) {
        position = Math.max(0, Math.min(DURATION, milliseconds));
    }

    public int getCurrentPosition() {
        return position;
    }

    public int getDuration() {
        return loaded ? DURATION : 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getVideoId() {
        return videoId;
    }

    public void enableSubtitles(boolean enable) {
        subtitles = enable;
    }

    public boolean isSubtitlesEnabled() {
        return subtitles;
    }

    public void selectSecondaryAudio(boolean select) {
        secondaryAudio = select;
    }

    public boolean isSecondaryAudioSelected() {
        return secondaryAudio;
    }
}
