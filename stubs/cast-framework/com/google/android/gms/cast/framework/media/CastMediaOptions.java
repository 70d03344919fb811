// Stand-in for the Google Cast framework (play-services-cast-framework; only androidx-era versions are served, which do not link with the support library 28 build).
package com.google.android.gms.cast.framework.media;

/** The media notification, image picker and expanded controller of the application. */
public class CastMediaOptions {
    private final NotificationOptions notificationOptions;
    private final ImagePicker imagePicker;
    private final String expandedControllerActivityClassName;

    private CastMediaOptions(Builder builder) {
        notificationOptions = builder.notificationOptions;
        imagePicker = builder.imagePicker;
        expandedControllerActivityClassName = builder.expandedControllerActivityClassName;
    }

    public NotificationOptions getNotificationOptions() {
        return notificationOptions;
    }

    public ImagePicker getImagePicker() {
        return imagePicker;
    }

    public String getExpandedControllerActivityClassName() {
        return expandedControllerActivityClassName;
    }

    /**
     * The library's CastMediaOptions.Builder also takes a media intent receiver class name, which
     * this stub has no setter or field for.
     */
    public static class Builder {
        private NotificationOptions notificationOptions;
        private ImagePicker imagePicker;
        private String expandedControllerActivityClassName;

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            this.notificationOptions = notificationOptions;
            return this;
        }

        public Builder setImagePicker(ImagePicker imagePicker) {
            this.imagePicker = imagePicker;
            return this;
        }

        public Builder setExpandedControllerActivityClassName(String className) {
            this.expandedControllerActivityClassName = className;
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions(this);
        }
    }
}
