// Stand-in for the Bitmovin player 2.x engine (com.bitmovin.player, not served by any registry; the play program calls the 2.x API).
package com.bitmovin.player.config.media;

import com.bitmovin.player.config.drm.WidevineConfiguration;

/** One source: the manifest URL, its title, thumbnails and DRM. */
public class SourceItem {
    private final String url;
    private String title;
    private String thumbnailTrack;
    private WidevineConfiguration drmConfiguration;

    public SourceItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnailTrack() {
        return thumbnailTrack;
    }

    public void setThumbnailTrack(String thumbnailTrack) {
        this.thumbnailTrack = thumbnailTrack;
    }

    public void addDRMConfiguration(WidevineConfiguration drmConfiguration) {
        this.drmConfiguration = drmConfiguration;
    }

    public WidevineConfiguration getDrmConfiguration() {
        return drmConfiguration;
    }
}
