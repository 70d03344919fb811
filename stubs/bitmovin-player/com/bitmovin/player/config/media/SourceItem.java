// Stand-in for the Bitmovin player engine (not served): one playable source (manifest, title, poster, DRM, tracks).
package com.bitmovin.player.config.media;

import com.bitmovin.player.config.URLResource;
import com.bitmovin.player.config.drm.DRMConfiguration;
import com.bitmovin.player.config.labeling.LabelingConfiguration;
import com.bitmovin.player.config.track.SubtitleTrack;
import com.bitmovin.player.config.track.ThumbnailTrack;
import com.bitmovin.player.config.vr.VRConfiguration;
import com.bitmovin.player.json.SourceItemAdapter;
import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@JsonAdapter(SourceItemAdapter.class)
public class SourceItem {
    private MediaSourceType type;
    private AdaptiveSource adaptiveSource;
    private final List<ProgressiveSource> progressiveSources = new ArrayList<>();
    private String title;
    private String description;
    private URLResource posterSource;
    private boolean posterPersistent;
    private ThumbnailTrack thumbnailTrack;
    private final List<DRMConfiguration> drmConfigurations = new ArrayList<>();
    private final List<SubtitleTrack> subtitleTracks = new ArrayList<>();
    private LabelingConfiguration labelingConfiguration = new LabelingConfiguration();
    private VRConfiguration vrConfiguration = new VRConfiguration();
    private String[] videoCodecPriority;
    private String[] audioCodecPriority;

    /** The kind of source follows the URL's ending: .mpd DASH, .m3u8 HLS, /Manifest Smooth, else a progressive file. */
    public SourceItem(String url) {
        String path = url == null ? "" : url.toLowerCase(Locale.ROOT).replaceAll("[?#].*", "");
        if (path.endsWith(".mpd")) {
            setAdaptiveSource(new DASHSource(url));
        } else if (path.endsWith(".m3u8")) {
            setAdaptiveSource(new HLSSource(url));
        } else if (path.endsWith("/manifest")) {
            setAdaptiveSource(new SmoothSource(url));
        } else {
            progressiveSources.add(new ProgressiveSource(url));
            type = MediaSourceType.PROGRESSIVE;
        }
    }

    public SourceItem(AdaptiveSource adaptiveSource) {
        setAdaptiveSource(adaptiveSource);
    }

    public SourceItem(ProgressiveSource progressiveSource) {
        this(Collections.singletonList(progressiveSource));
    }

    public SourceItem(List<ProgressiveSource> progressiveSources) {
        if (progressiveSources != null) {
            this.progressiveSources.addAll(progressiveSources);
        }
        type = MediaSourceType.PROGRESSIVE;
    }

    private void setAdaptiveSource(AdaptiveSource source) {
        adaptiveSource = source;
        type = source == null ? null : source.getType();
    }

    public MediaSourceType getType() {
        return type;
    }

    /** The manifest or file the player loads. */
    public String getUrl() {
        if (adaptiveSource != null) {
            return adaptiveSource.getUrl();
        }
        return progressiveSources.isEmpty() ? null : progressiveSources.get(0).getUrl();
    }

    public DASHSource getDashSource() {
        return adaptiveSource instanceof DASHSource ? (DASHSource) adaptiveSource : null;
    }

    public HLSSource getHlsSource() {
        return adaptiveSource instanceof HLSSource ? (HLSSource) adaptiveSource : null;
    }

    public SmoothSource getSmoothSource() {
        return adaptiveSource instanceof SmoothSource ? (SmoothSource) adaptiveSource : null;
    }

    public List<ProgressiveSource> getProgressiveSources() {
        return progressiveSources;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPosterImage(String url, boolean persistent) {
        posterSource = url == null ? null : new URLResource(url);
        posterPersistent = persistent;
    }

    public URLResource getPosterSource() {
        return posterSource;
    }

    public boolean isPosterPersistent() {
        return posterPersistent;
    }

    public ThumbnailTrack getThumbnailTrack() {
        return thumbnailTrack;
    }

    public void setThumbnailTrack(ThumbnailTrack thumbnailTrack) {
        this.thumbnailTrack = thumbnailTrack;
    }

    public void addDRMConfiguration(DRMConfiguration configuration) {
        drmConfigurations.add(configuration);
    }

    public List<DRMConfiguration> getDrmConfigurations() {
        return drmConfigurations;
    }

    public void addSubtitleTrack(SubtitleTrack track) {
        subtitleTracks.add(track);
    }

    public List<SubtitleTrack> getSubtitleTracks() {
        return subtitleTracks;
    }

    public LabelingConfiguration getLabelingConfiguration() {
        return labelingConfiguration;
    }

    public void setLabelingConfiguration(LabelingConfiguration labelingConfiguration) {
        this.labelingConfiguration = labelingConfiguration;
    }

    public VRConfiguration getVrConfiguration() {
        return vrConfiguration;
    }

    public void setVrConfiguration(VRConfiguration vrConfiguration) {
        this.vrConfiguration = vrConfiguration;
    }

    public String[] getVideoCodecPriority() {
        return videoCodecPriority;
    }

    public void setVideoCodecPriority(String[] videoCodecPriority) {
        this.videoCodecPriority = videoCodecPriority;
    }

    public String[] getAudioCodecPriority() {
        return audioCodecPriority;
    }

    public void setAudioCodecPriority(String[] audioCodecPriority) {
        this.audioCodecPriority = audioCodecPriority;
    }
}
