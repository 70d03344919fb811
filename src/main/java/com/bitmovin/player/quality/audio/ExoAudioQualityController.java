/*
 * Controls audio quality for local ExoPlayer playback, built on the base controller for the audio
 * track type. Stream formats are turned into qualities, and selected, playback and download
 * changes are each reported as their own event. markCurrentAsPending remembers the current
 * selection. After the next track group change, selectQualityByBitrate reapplies it by matching
 * bitrate, or falls back to "auto". The mark therefore has to come before the track group changes.
 */
package com.bitmovin.player.quality.audio;

import com.bitmovin.player.api.event.data.AudioDownloadQualityChangedEvent;
import com.bitmovin.player.api.event.data.AudioPlaybackQualityChangedEvent;
import com.bitmovin.player.api.event.data.AudioQualityChangedEvent;
import com.bitmovin.player.api.event.listener.OnAudioDownloadQualityChangedListener;
import com.bitmovin.player.api.event.listener.OnAudioPlaybackQualityChangedListener;
import com.bitmovin.player.api.event.listener.OnAudioQualityChangedListener;
import com.bitmovin.player.config.quality.AudioQuality;
import com.bitmovin.player.quality.BaseQualityController;
import com.bitmovin.player.util.helpers.PlayerUtils;
import com.bitmovin.player.services.ServiceRegistry;
import com.bitmovin.player.playback.SourceProvider;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;

/**
 * Observe qualities and map into exo groups/tracks selection, handle qualities selection event
 */
public class ExoAudioQualityController extends BaseQualityController<AudioQuality> implements AudioQualityControl {
    /**
     * Consumed once by selectQualityByBitrate; null means there is nothing to restore.
     */
    private AudioQuality pendingQuality;

    public ExoAudioQualityController(ServiceRegistry serviceRegistry,
                                     SourceProvider provider,
                                     DefaultTrackSelector trackSelector,
                                     TrackSelection.Factory adaptiveTrackSelectionFactory) {
        super(AudioQualityControl.class, C.TRACK_TYPE_AUDIO, AudioQualityControl.AUTO_QUALITY, serviceRegistry,
                provider, trackSelector, adaptiveTrackSelectionFactory);
    }

    /**
     * Clears the pending quality before selecting, so it is applied at most once. Example: pending
     * 128000 with qualities at 64000 and 128000 selects the 128000 entry's id, while no match
     * selects "auto". A pending AUTO_QUALITY has bitrate 0, so it only matches an entry whose
     * bitrate is also 0.
     */
    private void selectQualityByBitrate() {
        if (pendingQuality == null) {
            return;
        }

        int byBitrate = pendingQuality.getBitrate();

        pendingQuality = null;

        for (AudioQuality aq : qualities) {
            if (PlayerUtils.equalsNullSafe(aq.getBitrate(), byBitrate)) {
                setAudioQuality(aq.getId());
                return;
            }
        }

        setAudioQuality("auto");
    }

    @Override
    public boolean supportsQualitySwitch() {
        return false;
    }

    @Override
    public boolean isAudioTrack(String sampleMimeType) {
        // Plain substring test, so "audio/mp4a-latm" qualifies and a null type does not.
        return (sampleMimeType != null && sampleMimeType.contains("audio"));
    }

    @Override
    public String getTrackLabel(String id) {
        // track labels are not handled for audio
        return null;
    }

    @Override
    public void notifyQualityChanged(AudioQuality oldQuality, AudioQuality newQuality) {
        getEventEmitter().emit(OnAudioQualityChangedListener.class, new AudioQualityChangedEvent(oldQuality, newQuality));
    }

    @Override
    public void notifyPlaybackQualityChanged(AudioQuality oldQuality, AudioQuality newQuality) {
        getEventEmitter().emit(OnAudioPlaybackQualityChangedListener.class, new AudioPlaybackQualityChangedEvent(oldQuality, newQuality));
    }

    @Override
    public void notifyDownloadQualityChanged(AudioQuality oldQuality, AudioQuality newQuality) {
        getEventEmitter().emit(OnAudioDownloadQualityChangedListener.class, new AudioDownloadQualityChangedEvent(oldQuality, newQuality));
    }

    @Override
    public AudioQuality createQualityFromFormat(Format format) {
        // Integer division truncates, so 128000 gives "128kbps" and 96500 gives "96kbps".
        String label = format.bitrate / 1000 + "kbps";
        String id = format.id;

        if (id == null) {
            // A format without an id gets a fallback id, so that lookups by id still work.
            id = getFallbackId();
        }

        return new AudioQuality(id, label, format.bitrate, format.codecs);
    }

    @Override
    public AudioQuality getAudioQuality() {
        return quality;
    }

    @Override
    public void setAudioQuality(String id) {
        // Selection goes straight to the inherited selectQuality.
        selectQuality(id);
    }

    @Override
    public void markCurrentAsPending() {
        // Stores the current quality object itself, which may be AUTO_QUALITY.
        pendingQuality = quality;
    }

    @Override
    public AudioQuality[] getAvailableAudioQualities() {
        return qualities.toArray(new AudioQuality[qualities.size()]);
    }

    @Override
    public AudioQuality getPlaybackAudioData() {
        // Returns the inherited playbackQuality field, not the selected quality.
        return playbackQuality;
    }

    @Override
    public void activate() {
        super.activate();
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public AudioQuality withLabel(AudioQuality quality, String label) {
        return new AudioQuality(
                quality.getId(),
                label,
                quality.getBitrate(),
                quality.getCodec());
    }

    @Override
    public void onTrackGroupChanged(TrackGroup trackGroup) {
        // The base handling runs first. The pending bitrate is then looked up in whatever
        // qualities holds after it.
        super.onTrackGroupChanged(trackGroup);
        selectQualityByBitrate();
    }
}
