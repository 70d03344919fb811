/*
 * Supplies the Cast framework with an image for media metadata by returning the first image in the
 * metadata's list, ignoring the image hints.
 */
package br.jalvenex.play.chromecast.imagepickers;

import android.support.annotation.NonNull;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.common.images.WebImage;

public class JalvenexImagePicker extends ImagePicker {
    @Override
    public WebImage onPickImage(MediaMetadata mediaMetadata, @NonNull ImageHints imageHints) {
        // Needs at least one image, because get(0) on an empty list throws instead of returning
        // null.
        return mediaMetadata.getImages().get(0);
    }
}
