// Stand-in for the Bitmovin player 2.x engine (com.bitmovin.player, not served by any registry; the play program calls the 2.x API).
package com.bitmovin.player;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bitmovin.player.cast.BitmovinCastManager;

import com.bitmovin.player.api.event.data.*;
import com.bitmovin.player.api.event.listener.*;
import com.bitmovin.player.config.PlayerConfiguration;
import com.bitmovin.player.config.drm.WidevineConfiguration;
import com.bitmovin.player.config.media.SourceConfiguration;
import com.bitmovin.player.config.media.SourceItem;
import com.bitmovin.player.config.track.AudioTrack;
import com.bitmovin.player.config.track.SubtitleTrack;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decodes and shows nothing. It reads the DASH manifest of the loaded source (duration, audio and
 * subtitle adaptation sets), asks the Widevine licence server when the manifest says the content is
 * protected (no licence, no playback: an error event), then moves a clock while playing and tells its listeners.
 * With a connected cast session it casts instead: it loads the source, its title and tracks on the
 * session's remote media client (the receiver asks for its own licence) and opens the expanded
 * controller that the application's cast options name.
 */
public class BitmovinPlayer {
    public static final int ERROR_SOURCE = 1001;
    public static final int ERROR_DRM_LICENSE = 3006;

    private static final Pattern DURATION = Pattern.compile("mediaPresentationDuration=\"PT(?:(\\d+)H)?(?:(\\d+)M)?(?:([\\d.]+)S)?\"");
    private static final Pattern ADAPTATION_SET = Pattern.compile("<AdaptationSet([^>]*)>");
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:]+)=\"([^\"]*)\"");
    private static final long TICK_MS = 1000;
    private static final String WIDEVINE = "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed";

    private final PlayerConfiguration config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener<?>> listeners = new CopyOnWriteArrayList<>();
    private final Runnable tick = this::tick;
    private AudioTrack[] audioTracks = new AudioTrack[0];
    private SubtitleTrack[] subtitleTracks = new SubtitleTrack[0];
    private AudioTrack audio;
    private SubtitleTrack subtitle;
    private boolean ready;
    private boolean playing;
    private double time;
    private double duration;
    private int loads;

    public BitmovinPlayer(PlayerConfiguration config) {
        this.config = config == null ? new PlayerConfiguration() : config;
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

    /**
     * Only the first source item is used, and its URL is always fetched and read as a DASH
     * manifest, whereas the real player also plays HLS and progressive sources.
     */
    public void load(SourceConfiguration sourceConfiguration) {
        unload();
        int load = ++loads;
        SourceItem item = sourceConfiguration == null ? null : sourceConfiguration.getFirstSourceItem();
        if (item == null) {
            emit(new ErrorEvent(ERROR_SOURCE, "No source item"));
            return;
        }
        CastSession session = castSession();
        new Thread(() -> {
            try {
                String manifest = new String(request(item.getUrl(), null, null), StandardCharsets.UTF_8);
                if (session != null) {
                    handler.post(() -> {
                        if (load == loads) {
                            cast(session, item, manifest);
                        }
                    });
                    return;
                }
                // Protected content (a Widevine ContentProtection in the manifest) needs a licence first.
                if (manifest.contains(WIDEVINE)) {
                    WidevineConfiguration drm = item.getDrmConfiguration();
                    if (drm == null) {
                        throw new LicenseException("Protected content and no DRM configuration");
                    }
                    acquireLicense(drm);
                }
                handler.post(() -> {
                    if (load == loads) {
                        onManifest(manifest);
                    }
                });
            } catch (LicenseException e) {
                handler.post(() -> emit(new ErrorEvent(ERROR_DRM_LICENSE, e.getMessage())));
            } catch (IOException e) {
                handler.post(() -> emit(new ErrorEvent(ERROR_SOURCE, e.getMessage())));
            }
        }, "bitmovin-loader").start();
    }

    private void acquireLicense(WidevineConfiguration drm) throws IOException {
        // The key request the content decryption module would make; its content does not matter here.
        byte[] challenge = "widevine-challenge".getBytes(StandardCharsets.UTF_8);
        byte[] message = drm.getPrepareMessageCallback().prepareMessage(challenge);
        byte[] response;
        try {
            response = request(drm.getLicenseUrl(), message, drm.getHttpHeaders());
        } catch (IOException e) {
            throw new LicenseException("DRM license request failed: " + e.getMessage());
        }
        byte[] license;
        try {
            license = drm.getPrepareLicenseCallback().prepareLicense(response);
        } catch (RuntimeException e) {
            throw new LicenseException("DRM license response unusable: " + e.getMessage());
        }
        // The licence is only checked for being present and is never used to decrypt anything,
        // unlike the real player, which hands it to the content decryption module.
        if (license == null || license.length == 0) {
            throw new LicenseException("DRM license empty");
        }
    }

    private static byte[] request(String url, byte[] body, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            throw new IOException("HTTP " + code + " from " + url);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The session of the receiver connected through the cast manager's context, or null. */
    private static CastSession castSession() {
        if (!BitmovinCastManager.isInitialized() || BitmovinCastManager.getInstance().getContext() == null) {
            return null;
        }
        CastSession session = CastContext.getSharedInstance(BitmovinCastManager.getInstance().getContext())
                .getSessionManager().getCurrentCastSession();
        return session != null && session.isConnected() ? session : null;
    }

    private void cast(CastSession session, SourceItem item, String manifest) {
        readManifest(manifest);
        List<MediaTrack> tracks = new ArrayList<>();
        for (AudioTrack track : audioTracks) {
            tracks.add(new MediaTrack(tracks.size() + 1, MediaTrack.TYPE_AUDIO, track.getLanguage()));
        }
        for (SubtitleTrack track : subtitleTracks) {
            tracks.add(new MediaTrack(tracks.size() + 1, MediaTrack.TYPE_TEXT, track.getLanguage()));
        }
        MediaMetadata metadata = new MediaMetadata();
        metadata.putString(MediaMetadata.KEY_TITLE, item.getTitle());
        session.getRemoteMediaClient().load(new MediaInfo(item.getUrl(), metadata, tracks, (long) (duration * 1000)),
                config.getPlaybackConfiguration().isAutoplayEnabled(), 0);
        Context context = BitmovinCastManager.getInstance().getContext();
        String controller = CastContext.getSharedInstance(context).getCastOptions().getCastMediaOptions()
                .getExpandedControllerActivityClassName();
        if (controller != null) {
            context.startActivity(new Intent().setClassName(context, controller).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private void onManifest(String manifest) {
        readManifest(manifest);
        ready = true;
        time = 0;
        emit(new ReadyEvent());
        if (audioTracks.length > 0) emit(new AudioAddedEvent());
        if (subtitleTracks.length > 0) emit(new SubtitleAddedEvent());
        if (config.getPlaybackConfiguration().isAutoplayEnabled()) {
            play();
        }
    }

    /** The duration and the audio and subtitle adaptation sets of a DASH manifest. */
    private void readManifest(String manifest) {
        // Only hours, minutes and seconds directly after PT are read, so a duration with a day
        // part such as P1DT2H does not match and stays 0; PT1H2M3.5S gives 3600 + 120 + 3.5 =
        // 3723.5 seconds.
        Matcher d = DURATION.matcher(manifest);
        duration = 0;
        if (d.find()) {
            duration = (d.group(1) == null ? 0 : Integer.parseInt(d.group(1)) * 3600)
                    + (d.group(2) == null ? 0 : Integer.parseInt(d.group(2)) * 60)
                    + (d.group(3) == null ? 0 : Double.parseDouble(d.group(3)));
        }
        List<AudioTrack> audios = new ArrayList<>();
        List<SubtitleTrack> subtitles = new ArrayList<>();
        Matcher set = ADAPTATION_SET.matcher(manifest);
        while (set.find()) {
            String mime = null;
            String lang = null;
            String id = null;
            Matcher a = ATTRIBUTE.matcher(set.group(1));
            while (a.find()) {
                if ("mimeType".equals(a.group(1)) || "contentType".equals(a.group(1))) mime = a.group(2);
                if ("lang".equals(a.group(1))) lang = a.group(2);
                if ("id".equals(a.group(1))) id = a.group(2);
            }
            // Attributes are taken from the AdaptationSet tag alone, so a set whose mimeType or
            // lang appears only on its Representation elements gives no track here, whereas a full
            // DASH parser reads those too.
            if (mime == null || lang == null) continue;
            String trackId = id != null ? id : mime + "-" + lang;
            if (mime.startsWith("audio")) audios.add(new AudioTrack(trackId, lang, lang));
            if (mime.startsWith("text")) subtitles.add(new SubtitleTrack(trackId, lang, lang));
        }
        audioTracks = audios.toArray(new AudioTrack[0]);
        subtitleTracks = subtitles.toArray(new SubtitleTrack[0]);
        audio = audioTracks.length > 0 ? audioTracks[0] : null;
    }

    public void unload() {
        handler.removeCallbacks(tick);
        ready = false;
        playing = false;
        time = 0;
        duration = 0;
    }

    public void play() {
        if (ready && !playing) {
            playing = true;
            emit(new PlayEvent());
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(tick);
            emit(new PausedEvent());
        }
    }

    /**
     * Time advances by one second per tick on the main looper, whatever is in the stream, unlike
     * the real player, whose time follows the decoded media.
     */
    private void tick() {
        if (!playing) return;
        time = Math.min(duration, time + TICK_MS / 1000.0);
        emit(new TimeChangedEvent(time));
        if (time >= duration) {
            playing = false;
            emit(new PlaybackFinishedEvent());
        } else {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public void seek(double target) {
        double clamped = Math.max(0, duration > 0 ? Math.min(target, duration) : target);
        emit(new SeekEvent(time, clamped));
        time = clamped;
        emit(new SeekedEvent());
    }

    public double getCurrentTime() {
        return time;
    }

    public double getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public AudioTrack[] getAvailableAudio() {
        return audioTracks;
    }

    public AudioTrack getAudio() {
        return audio;
    }

    public void setAudio(String trackId) {
        for (AudioTrack track : audioTracks) {
            if (track.getId().equals(trackId) && track != audio) {
                AudioTrack old = audio;
                audio = track;
                emit(new AudioChangedEvent(old, track));
            }
        }
    }

    public SubtitleTrack[] getAvailableSubtitles() {
        return subtitleTracks;
    }

    public SubtitleTrack getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String trackId) {
        SubtitleTrack next = null;
        for (SubtitleTrack track : subtitleTracks) {
            if (track.getId().equals(trackId)) next = track;
        }
        if (next != subtitle) {
            SubtitleTrack old = subtitle;
            subtitle = next;
            emit(new SubtitleChangedEvent(old, next));
        }
    }

    public void destroy() {
        unload();
        listeners.clear();
    }

    @SuppressWarnings("unchecked")
    private void emit(BitmovinPlayerEvent event) {
        for (EventListener<?> l : listeners) {
            if (event instanceof ReadyEvent && l instanceof OnReadyListener) ((OnReadyListener) l).onReady((ReadyEvent) event);
            else if (event instanceof PlayEvent && l instanceof OnPlayListener) ((OnPlayListener) l).onPlay((PlayEvent) event);
            else if (event instanceof PausedEvent && l instanceof OnPausedListener) ((OnPausedListener) l).onPaused((PausedEvent) event);
            else if (event instanceof PlaybackFinishedEvent && l instanceof OnPlaybackFinishedListener) ((OnPlaybackFinishedListener) l).onPlaybackFinished((PlaybackFinishedEvent) event);
            else if (event instanceof ErrorEvent && l instanceof OnErrorListener) ((OnErrorListener) l).onError((ErrorEvent) event);
            else if (event instanceof SeekEvent && l instanceof OnSeekListener) ((OnSeekListener) l).onSeek((SeekEvent) event);
            else if (event instanceof SeekedEvent && l instanceof OnSeekedListener) ((OnSeekedListener) l).onSeeked((SeekedEvent) event);
            else if (event instanceof AudioAddedEvent && l instanceof OnAudioAddedListener) ((OnAudioAddedListener) l).onAudioAdded((AudioAddedEvent) event);
            else if (event instanceof AudioChangedEvent && l instanceof OnAudioChangedListener) ((OnAudioChangedListener) l).onAudioChanged((AudioChangedEvent) event);
            else if (event instanceof AudioRemovedEvent && l instanceof OnAudioRemovedListener) ((OnAudioRemovedListener) l).onAudioRemoved((AudioRemovedEvent) event);
            else if (event instanceof SubtitleAddedEvent && l instanceof OnSubtitleAddedListener) ((OnSubtitleAddedListener) l).onSubtitleAdded((SubtitleAddedEvent) event);
            else if (event instanceof SubtitleChangedEvent && l instanceof OnSubtitleChangedListener) ((OnSubtitleChangedListener) l).onSubtitleChanged((SubtitleChangedEvent) event);
            else if (event instanceof SubtitleRemovedEvent && l instanceof OnSubtitleRemovedListener) ((OnSubtitleRemovedListener) l).onSubtitleRemoved((SubtitleRemovedEvent) event);
            else if (event instanceof TimeChangedEvent && l instanceof OnTimeChangedListener) ((OnTimeChangedListener) l).onTimeChanged((TimeChangedEvent) event);
        }
    }

    private static class LicenseException extends IOException {
        LicenseException(String message) {
            super(message);
        }
    }
}
