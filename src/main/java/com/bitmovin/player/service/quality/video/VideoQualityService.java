/*
 * Contract for reading and choosing video quality, implemented here by both a cast controller and
 * a local adaptive controller.
 */
package com.bitmovin.player.service.quality.video;

import com.bitmovin.player.config.quality.VideoQuality;
import com.bitmovin.player.service.Service;

public interface VideoQualityService extends Service {

    /**
     * The default "auto" quality, with -1 in every numeric field and no codec.
     */
    VideoQuality AUTO_QUALITY = new VideoQuality("auto", "auto", -1, null, -1, -1, -1);

    VideoQuality[] getAvailableVideoQualities();
    VideoQuality getPlaybackVideoData();
    VideoQuality getVideoQuality();
    void setVideoQuality(String id);

}
