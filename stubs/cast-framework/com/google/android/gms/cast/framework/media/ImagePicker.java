// Stand-in for the Google Cast framework (play-services-cast-framework; only androidx-era versions are served, which do not link with the support library 28 build).
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

/** Picks the image the notification and controllers show for the media. */
public class ImagePicker {
    public WebImage onPickImage(MediaMetadata mediaMetadata, ImageHints imageHints) {
        if (mediaMetadata == null || mediaMetadata.getImages().isEmpty()) {
            return null;
        }
        return mediaMetadata.getImages().get(0);
    }
}
