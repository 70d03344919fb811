/*
 * Controls video quality for local playback on top of BaseQualityController and an ExoPlayer
 * DefaultTrackSelector. The superclass turns track Formats into VideoQuality objects through
 * createQuality. It then reports selection, playback and download switches through three hooks,
 * and each hook emits its own typed video event. An optional video adaptation from the player
 * configuration can be applied to a mime type through applyAdaptation. activate connects the
 * superclass's qualityListener to an AdaptiveTrackSelector before super.activate, and stop
 * disconnects it. Viewport size limits are pushed into the track selector's parameters.
 */
package com.bitmovin.player.service.quality.video;

import com.bitmovin.player.api.event.data.VideoDownloadQualityChangedEvent;
import com.bitmovin.player.api.event.data.VideoPlaybackQualityChangedEvent;
import com.bitmovin.player.api.event.data.VideoQualityChangedEvent;
import com.bitmovin.player.api.event.listener.OnVideoDownloadQualityChangedListener;
import com.bitmovin.player.api.event.listener.OnVideoPlaybackQualityChangedListener;
import com.bitmovin.player.api.event.listener.OnVideoQualityChangedListener;
import com.bitmovin.player.config.AdaptationConfiguration;
import com.bitmovin.player.config.adaptation.VideoAdaptation;
import com.bitmovin.player.config.adaptation.data.VideoAdaptationData;
import com.bitmovin.player.config.quality.VideoQuality;
import com.bitmovin.player.media.SourceProvider;
import com.bitmovin.player.media.trackselection.AdaptiveTrackSelector;
import com.bitmovin.player.services.ServiceRegistry;
import com.bitmovin.player.quality.BaseQualityController;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;

public class VideoAdaptationQualityController extends BaseQualityController<VideoQuality> implements VideoQualityService {

    /**
     * Stays null until reloadAdaptation finds a video adaptation in the configuration.
     * hasAdaptation reports whether one is present.
     */
    private VideoAdaptation adaptation;

    public VideoAdaptationQualityController(ServiceRegistry serviceRegistry, SourceProvider sourceProvider,
                                            DefaultTrackSelector trackSelector, TrackSelection.Factory trackSelectionFactory) {
        super(VideoQualityService.class, C.TRACK_TYPE_VIDEO, VideoQualityService.AUTO_QUALITY, serviceRegistry, sourceProvider,
                trackSelector, trackSelectionFactory);
    }

    /**
     * If the configuration has no adaptation configuration, the previously loaded adaptation is
     * kept unchanged.
     */
    private void loadAdaptation() {
        AdaptationConfiguration adaptationConfiguration = getConfigService().getConfig().getAdaptationConfiguration();

        if (adaptationConfiguration != null) {
            this.adaptation = adaptationConfiguration.getVideoAdaptation();
        }
    }

    @Override
    public VideoQuality withLabel(VideoQuality quality, String label) {
        return new VideoQuality(quality.getId(), label, quality.getBitrate(), quality.getCodec(), quality.getFrameRate(), quality.getWidth(), quality.getHeight());
    }

    @Override
    public String applyAdaptation(String mimeType) {
        // The caller must first check hasAdaptation, because this dereferences `adaptation`
        // directly. The returned string is whatever the configured adaptation produces for the
        // mime type.
        return adaptation.onVideoAdaptation(new VideoAdaptationData(mimeType));
    }

    @Override
    public boolean hasAdaptation() {
        return adaptation != null;
    }

    @Override
    public void reloadAdaptation() {
        loadAdaptation();
    }

    @Override
    public boolean isVideoMimeType(String mimeType) {
        // This is a substring test. "video/avc" passes, "audio/mp4a-latm" fails, and a null mime
        // type fails.
        return mimeType != null && mimeType.contains("video");
    }

    @Override
    public VideoQuality createQuality(Format format) {
        // The bitrate is converted with integer division. A 1280x720 format at 2,500,999 bps gets
        // the label "1280x720, 2500kbps".
        String label = format.width + "x" + format.height + ", " + format.bitrate / 1000 + "kbps";
        // A format with no id falls back to the superclass's default id, so every quality still
        // has an id that selectQuality can match.
        String id = format.id == null ? getDefaultId() : format.id;
        return new VideoQuality(id, label, format.bitrate, format.codecs, format.frameRate, format.width, format.height);
    }

    @Override
    public void onQualityChanged(VideoQuality previousQuality, VideoQuality newQuality) {
        getEventEmitter().emit(OnVideoQualityChangedListener.class, new VideoQualityChangedEvent(previousQuality, newQuality));
    }

    @Override
    public void onPlaybackQualityChanged(VideoQuality previousQuality, VideoQuality newQuality) {
        getEventEmitter().emit(OnVideoPlaybackQualityChangedListener.class, new VideoPlaybackQualityChangedEvent(previousQuality, newQuality));
    }

    @Override
    public void onDownloadQualityChanged(VideoQuality previousQuality, VideoQuality newQuality) {
        getEventEmitter().emit(OnVideoDownloadQualityChangedListener.class, new VideoDownloadQualityChangedEvent(previousQuality, newQuality));
    }

    @Override
    public VideoQuality[] getAvailableVideoQualities() {
        // Copies the list into a new array, so callers cannot change availableQualities through
        // it.
        return availableQualities.toArray(new VideoQuality[availableQualities.size()]);
    }

    @Override
    public VideoQuality getPlaybackVideoData() {
        // Returns the quality currently being rendered, which can differ from currentQuality, the
        // one that was selected.
        return playbackQuality;
    }

    @Override
    public VideoQuality getVideoQuality() { return currentQuality; }

    @Override
    public void activate() {
        // The listener can only be attached to an AdaptiveTrackSelector. With any other
        // DefaultTrackSelector, no quality callbacks are wired.
        DefaultTrackSelector trackSelector = this.trackSelector;
        if (trackSelector instanceof AdaptiveTrackSelector) {
            ((AdaptiveTrackSelector) trackSelector).setQualityListener(this.qualityListener);
        }
        super.activate();
    }

    @Override
    public void setVideoQuality(String id) {
        // Selection is done by the superclass. The change is reported back through
        // onQualityChanged.
        super.selectQuality(id);
    }

    @Override
    public void stop() {
        DefaultTrackSelector trackSelector = this.trackSelector;
        if (trackSelector instanceof AdaptiveTrackSelector) {
            ((AdaptiveTrackSelector) trackSelector).setQualityListener(null);
        }
        super.stop();
    }

    public void setViewportSize(int width, int height) {
        applyViewportSize(width, height);
    }

    private void applyViewportSize(int width, int height) {
        // Passing true allows the viewport orientation to change, so track selection may treat
        // width and height as swapped. The updated builder is then applied to the selector.
        DefaultTrackSelector.ParametersBuilder parametersBuilder = trackSelector.buildUponParameters().setViewportSize(width, height, true);
        trackSelector.setParameters(parametersBuilder);
    }

}
