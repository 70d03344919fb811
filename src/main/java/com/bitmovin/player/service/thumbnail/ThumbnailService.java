/*
 * Finds the thumbnail whose time range covers a given playback position.
 */
package com.bitmovin.player.service.thumbnail;

import com.bitmovin.player.config.Thumbnail;
import com.bitmovin.player.service.Service;

public interface ThumbnailService extends Service {

    Thumbnail getThumbnail(double position);

}
