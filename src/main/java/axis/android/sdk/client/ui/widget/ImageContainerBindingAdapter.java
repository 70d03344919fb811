/*
 * Static forwarders that take an ImageContainer first and pass each value to its matching setter.
 * Every setter runs the container's update, so each call may start, cancel or replace an image
 * load.
 */
package axis.android.sdk.client.ui.widget;

import android.support.annotation.Nullable;

import axis.android.sdk.client.util.image.ImageType;

import java.util.Map;

public class ImageContainerBindingAdapter {

    public static void setImages(ImageContainer container, @Nullable Map<String, String> images) {
        container.setImages(images);
    }

    public static void setImageType(ImageContainer container, ImageType imageType) {
        container.setImageType(imageType);
    }

    public static void setUserVisibleHint(ImageContainer container, boolean isVisibleToUser) {
        container.setUserVisibleHint(isVisibleToUser);
    }

}
