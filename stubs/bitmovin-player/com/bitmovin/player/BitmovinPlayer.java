// Stand-in for the Bitmovin player engine (not served). It decodes and shows nothing: it reads the source's
// manifest (duration, audio and subtitle tracks), asks the licence server for protected content (no
// licence, no playback), then runs a clock while playing and reports the player's events to its listeners.
package com.bitmovin.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bitmovin.player.api.event.data.*;
import com.bitmovin.player.api.event.listener.*;
import com.bitmovin.player.cast.BitmovinCastManager;
import com.bitmovin.player.config.PlayerConfiguration;
import com.bitmovin.player.config.drm.DRMConfiguration;
import com.bitmovin.player.config.media.SourceConfiguration;
import com.bitmovin.player.config.media.MediaSourceType;
import com.bitmovin.player.config.media.SourceItem;
import com.bitmovin.player.config.track.AudioTrack;
import com.bitmovin.player.config.track.SubtitleTrack;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.common.images.WebImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BitmovinPlayer {
    public static final int ERROR_SOURCE = 1001;
    public static final int ERROR_DRM_LICENSE = 3001;
    public static final int ERROR_DRM_CONFIGURATION = 3002;

    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:-]+)=\"([^\"]*)\"");
    private static final ExecutorService LOADER = Executors.newCachedThreadPool();

    private final PlayerConfiguration config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener<?>> listeners = new CopyOnWriteArrayList<>();
    private final Runnable tick = this::tick;
    private List<AudioTrack> audioTracks = Collections.emptyList();
    private List<SubtitleTrack> subtitleTracks = Collections.emptyList();
    private AudioTrack audio;
    private SubtitleTrack subtitle;
    private int generation;
    private boolean ready;
    private boolean playRequested;
    private boolean playing;
    private boolean muted;
    private boolean casting;
    private double time;
    private double duration;

    public BitmovinPlayer(Context context, PlayerConfiguration config) {
        this.config = config == null ? new PlayerConfiguration() : config;
        BitmovinCastManager.getInstance().addPlayer(this);
        casting = BitmovinCastManager.getInstance().isConnected();
    }

    public PlayerConfiguration getConfig() {
        return config;
    }

    public void addEventListener(EventListener<?> listener) {
        listeners.add(listener);
    }

    public void removeEventListener(EventListener<?> listener) {
        listeners.remove(listener);
    }

    public void load(SourceConfiguration sourceConfiguration) {
        load(sourceConfiguration.getFirstSourceItem());
    }

    /** Reads the manifest (and the licence of protected content) off the main thread, then reports ready. */
    public void load(SourceItem sourceItem) {
        unload();
        config.setSourceItem(sourceItem);
        int loading = generation;
        LOADER.execute(() -> {
            Manifest manifest;
            try {
                manifest = readManifest(sourceItem.getUrl());
            } catch (IOException | RuntimeException e) {
                post(loading, () -> emit(new ErrorEvent(ERROR_SOURCE, "Source could not be loaded: " + e.getMessage())));
                return;
            }
            if (manifest.protectedContent) {
                DRMConfiguration drm = sourceItem.getDrmConfigurations().isEmpty() ? null : sourceItem.getDrmConfigurations().get(0);
                if (drm == null) {
                    post(loading, () -> emit(new ErrorEvent(ERROR_DRM_CONFIGURATION, "Protected content without a DRM configuration")));
                    return;
                }
                int status = requestLicense(drm.getLicenseUrl(), manifest.keyId);
                if (status != HttpURLConnection.HTTP_OK) {
                    post(loading, () -> emit(new ErrorEvent(ERROR_DRM_LICENSE, "DRM license request failed: HTTP " + status)));
                    return;
                }
            }
            post(loading, () -> {
                duration = manifest.duration;
                audioTracks = manifest.audio;
                subtitleTracks = manifest.subtitles;
                audio = audioTracks.isEmpty() ? null : audioTracks.get(0);
                ready = true;
                if (casting) {
                    castSource();
                }
                emit(new ReadyEvent());
                if (playRequested) {
                    play();
                }
            });
        });
    }

    public void unload() {
        generation++;
        handler.removeCallbacks(tick);
        ready = false;
        playRequested = false;
        playing = false;
        time = 0;
        duration = 0;
        audioTracks = Collections.emptyList();
        subtitleTracks = Collections.emptyList();
        audio = null;
        subtitle = null;
    }

    public void play() {
        if (!ready) {
            playRequested = true;
            return;
        }
        if (!playing && time < duration) {
            playing = true;
            emit(new PlayEvent(time));
            emit(casting ? new CastPlayingEvent() : new PlayingEvent(time));
            handler.postDelayed(tick, 1000);
        }
    }

    public void pause() {
        playRequested = false;
        if (playing) {
            playing = false;
            handler.removeCallbacks(tick);
            emit(casting ? new CastPausedEvent() : new PausedEvent(time));
        }
    }

    public void seek(double target) {
        if (ready) {
            double from = time;
            time = Math.max(0, Math.min(target, duration));
            // Only a SeekEvent is sent here and the time jumps at once; the real player also sends
            // a SeekedEvent when the seek completes, so a listener waiting for onSeeked hears
            // nothing from this stub.
            emit(new SeekEvent(from, time));
        }
    }

    private void tick() {
        time = Math.min(time + 1, duration);
        emit(casting ? new CastTimeUpdatedEvent((long) (time * 1000)) : new TimeChangedEvent(time));
        if (time >= duration) {
            playing = false;
            emit(casting ? new CastPlaybackFinishedEvent() : new PlaybackFinishedEvent());
        } else {
            handler.postDelayed(tick, 1000);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isCasting() {
        return casting;
    }

    public double getCurrentTime() {
        return time;
    }

    public double getDuration() {
        return duration;
    }

    /**
     * Only a flag is set here and nothing is heard either way, while the real player's mute
     * silences its audio output.
     */
    public void mute() {
        muted = true;
    }

    public void unmute() {
        muted = false;
    }

    public boolean isMuted() {
        return muted;
    }

    public List<AudioTrack> getAvailableAudio() {
        return audioTracks;
    }

    public List<SubtitleTrack> getAvailableSubtitles() {
        return subtitleTracks;
    }

    public void setAudio(String id) {
        AudioTrack old = audio;
        audio = null;
        for (AudioTrack track : audioTracks) {
            if (track.getId().equals(id)) {
                audio = track;
            }
        }
        if (old != audio) {
            emit(new AudioChangedEvent(old, audio));
        }
    }

    public void setSubtitle(String id) {
        SubtitleTrack old = subtitle;
        subtitle = null;
        for (SubtitleTrack track : subtitleTracks) {
            if (track.getId().equals(id)) {
                subtitle = track;
            }
        }
        if (old != subtitle) {
            emit(new SubtitleChangedEvent(old, subtitle));
        }
    }

    /** Called by the cast manager while a cast device is being connected. */
    public void onCastWaitingForDevice() {
        handler.post(() -> emit(new CastWaitingForDeviceEvent()));
    }

    /** Called by the cast manager when a cast session started: playback moves to the cast device. */
    public void onCastStarted() {
        handler.post(() -> {
            casting = true;
            emit(new CastStartedEvent("Cast device"));
            castSource();
        });
    }

    /** Hands the loaded source (title, poster, position) to the cast session's receiver. */
    private void castSource() {
        SourceItem item = config.getSourceItem();
        CastContext castContext = CastContext.getSharedInstance();
        CastSession session = castContext == null ? null : castContext.getSessionManager().getCurrentCastSession();
        if (!ready || item == null || session == null || session.getRemoteMediaClient() == null) {
            return;
        }
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        if (item.getTitle() != null) {
            metadata.putString(MediaMetadata.KEY_TITLE, item.getTitle());
        }
        if (item.getPosterSource() != null) {
            metadata.addImage(new WebImage(Uri.parse(item.getPosterSource().getUrl())));
        }
        MediaInfo media = new MediaInfo.Builder(item.getUrl()).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(item.getType() == MediaSourceType.HLS ? "application/x-mpegurl" : "application/dash+xml")
                .setStreamDuration((long) (duration * 1000)).setMetadata(metadata).build();
        session.getRemoteMediaClient().load(new MediaLoadRequestData.Builder().setMediaInfo(media)
                .setAutoplay(playing || playRequested).setCurrentTime((long) (time * 1000)).build());
    }

    /** Called by the cast manager when the cast session ended: playback comes back to this device, paused. */
    public void onCastStopped() {
        handler.post(() -> {
            pause();
            casting = false;
            emit(new CastStoppedEvent());
        });
    }

    /** Releases the player: no more events. */
    public void destroy() {
        unload();
        listeners.clear();
        BitmovinCastManager.getInstance().removePlayer(this);
    }

    private void post(int loading, Runnable action) {
        handler.post(() -> {
            if (loading == generation) {
                action.run();
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void emit(BitmovinPlayerEvent event) {
        for (EventListener listener : listeners) {
            if (event instanceof ReadyEvent && listener instanceof OnReadyListener) {
                ((OnReadyListener) listener).onReady((ReadyEvent) event);
            } else if (event instanceof PlayEvent && listener instanceof OnPlayListener) {
                ((OnPlayListener) listener).onPlay((PlayEvent) event);
            } else if (event instanceof PlayingEvent && listener instanceof OnPlayingListener) {
                ((OnPlayingListener) listener).onPlaying((PlayingEvent) event);
            } else if (event instanceof PausedEvent && listener instanceof OnPausedListener) {
                ((OnPausedListener) listener).onPaused((PausedEvent) event);
            } else if (event instanceof SeekEvent && listener instanceof OnSeekListener) {
                ((OnSeekListener) listener).onSeek((SeekEvent) event);
            } else if (event instanceof TimeChangedEvent && listener instanceof OnTimeChangedListener) {
                ((OnTimeChangedListener) listener).onTimeChanged((TimeChangedEvent) event);
            } else if (event instanceof PlaybackFinishedEvent && listener instanceof OnPlaybackFinishedListener) {
                ((OnPlaybackFinishedListener) listener).onPlaybackFinished((PlaybackFinishedEvent) event);
            } else if (event instanceof AudioChangedEvent && listener instanceof OnAudioChangedListener) {
                ((OnAudioChangedListener) listener).onAudioChanged((AudioChangedEvent) event);
            } else if (event instanceof SubtitleChangedEvent && listener instanceof OnSubtitleChangedListener) {
                ((OnSubtitleChangedListener) listener).onSubtitleChanged((SubtitleChangedEvent) event);
            } else if (event instanceof ErrorEvent && listener instanceof OnErrorListener) {
                ((OnErrorListener) listener).onError((ErrorEvent) event);
            } else if (event instanceof CastWaitingForDeviceEvent && listener instanceof OnCastWaitingForDeviceListener) {
                ((OnCastWaitingForDeviceListener) listener).onCastWaitingForDevice((CastWaitingForDeviceEvent) event);
            } else if (event instanceof CastStartedEvent && listener instanceof OnCastStartedListener) {
                ((OnCastStartedListener) listener).onCastStarted((CastStartedEvent) event);
            } else if (event instanceof CastStoppedEvent && listener instanceof OnCastStoppedListener) {
                ((OnCastStoppedListener) listener).onCastStopped((CastStoppedEvent) event);
            } else if (event instanceof CastPlayingEvent && listener instanceof OnCastPlayingListener) {
                ((OnCastPlayingListener) listener).onCastPlaying((CastPlayingEvent) event);
            } else if (event instanceof CastPausedEvent && listener instanceof OnCastPausedListener) {
                ((OnCastPausedListener) listener).onCastPaused((CastPausedEvent) event);
            } else if (event instanceof CastTimeUpdatedEvent && listener instanceof OnCastTimeUpdatedListener) {
                ((OnCastTimeUpdatedListener) listener).onCastTimeUpdated((CastTimeUpdatedEvent) event);
            } else if (event instanceof CastPlaybackFinishedEvent && listener instanceof OnCastPlaybackFinishedListener) {
                ((OnCastPlaybackFinishedListener) listener).onCastPlaybackFinished((CastPlaybackFinishedEvent) event);
            }
        }
    }

    /** What the player needs from a manifest. */
    private static final class Manifest {
        double duration;
        boolean protectedContent;
        String keyId = "";
        final List<AudioTrack> audio = new ArrayList<>();
        final List<SubtitleTrack> subtitles = new ArrayList<>();
    }

    /** DASH: the presentation's duration, its audio and text adaptation sets, its content protection.
     * HLS: the audio and subtitle renditions, the segments' total time (of the first variant) and its keys. */
    private static Manifest readManifest(String url) throws IOException {
        String text = get(url);
        Manifest manifest = new Manifest();
        if (text.contains("<MPD")) {
            Matcher duration = Pattern.compile("mediaPresentationDuration=\"([^\"]+)\"").matcher(text);
            if (!duration.find()) {
                throw new IOException("no mediaPresentationDuration in " + url);
            }
            manifest.duration = Duration.parse(duration.group(1)).toMillis() / 1000.0;
            Matcher set = Pattern.compile("<AdaptationSet\\b([^>]*)>").matcher(text);
            while (set.find()) {
                String id = attribute(set.group(1), "id");
                String lang = attribute(set.group(1), "lang");
                String type = attribute(set.group(1), "contentType") + attribute(set.group(1), "mimeType");
                if (type.contains("audio")) {
                    manifest.audio.add(new AudioTrack(id, lang, lang));
                } else if (type.contains("text")) {
                    manifest.subtitles.add(new SubtitleTrack(null, id, lang, lang));
                }
            }
            Matcher protection = Pattern.compile("<ContentProtection\\b([^>]*)>").matcher(text);
            while (protection.find()) {
                manifest.protectedContent = true;
                String kid = attribute(protection.group(1), "cenc:default_KID");
                if (!kid.isEmpty()) {
                    manifest.keyId = kid;
                }
            }
        } else if (text.startsWith("#EXTM3U")) {
            String media = text;
            Matcher variant = Pattern.compile("#EXT-X-STREAM-INF[^\\n]*\\n([^#\\s][^\\n]*)").matcher(text);
            if (variant.find()) {
                media = get(new URL(new URL(url), variant.group(1).trim()).toString());
            }
            Matcher rendition = Pattern.compile("#EXT-X-MEDIA:([^\\n]*)").matcher(text);
            while (rendition.find()) {
                String line = rendition.group(1);
                String id = attribute(line, "NAME");
                String lang = attribute(line, "LANGUAGE");
                if (line.contains("TYPE=AUDIO")) {
                    manifest.audio.add(new AudioTrack(id, id, lang));
                } else if (line.contains("TYPE=SUBTITLES")) {
                    manifest.subtitles.add(new SubtitleTrack(attribute(line, "URI"), id, id, lang));
                }
            }
            Matcher segment = Pattern.compile("#EXTINF:([0-9.]+)").matcher(media);
            while (segment.find()) {
                manifest.duration += Double.parseDouble(segment.group(1));
            }
            Matcher key = Pattern.compile("#EXT-X-(?:SESSION-)?KEY:([^\\n]*)").matcher(text + "\n" + media);
            while (key.find()) {
                if (!key.group(1).contains("METHOD=NONE")) {
                    manifest.protectedContent = true;
                    manifest.keyId = attribute(key.group(1), "URI");
                }
            }
        } else {
            throw new IOException("not a DASH or HLS manifest: " + url);
        }
        return manifest;
    }

    private static String attribute(String attributes, String name) {
        Matcher matcher = ATTRIBUTE.matcher(attributes);
        while (matcher.find()) {
            if (matcher.group(1).equals(name)) {
                return matcher.group(2);
            }
        }
        return "";
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            return new String(readAll(connection.getInputStream()), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /** Posts the licence challenge (here: the content's key id) and returns the server's status. */
    private static int requestLicense(String licenseUrl, String keyId) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(licenseUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(keyId.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            connection.disconnect();
            return status;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
