// Stand-in for the Google Cast framework (play-services-cast-framework; only androidx-era versions are served, which do not link with the support library 28 build).
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

/** The receiver application id and media options of the application. */
public class CastOptions {
    private final String receiverApplicationId;
    private final CastMediaOptions castMediaOptions;
    private final boolean enableReconnectionService;

    private CastOptions(Builder builder) {
        receiverApplicationId = builder.receiverApplicationId;
        castMediaOptions = builder.castMediaOptions;
        enableReconnectionService = builder.enableReconnectionService;
    }

    public String getReceiverApplicationId() {
        return receiverApplicationId;
    }

    public CastMediaOptions getCastMediaOptions() {
        return castMediaOptions;
    }

    public boolean getEnableReconnectionService() {
        return enableReconnectionService;
    }

    /**
     * Keeps only the receiver application id, media options and reconnection flag, while the
     * library's CastOptions.Builder also takes settings such as supported namespaces and launch
     * options.
     */
    public static class Builder {
        private String receiverApplicationId;
        private CastMediaOptions castMediaOptions;
        private boolean enableReconnectionService;

        public Builder setReceiverApplicationId(String receiverApplicationId) {
            this.receiverApplicationId = receiverApplicationId;
            return this;
        }

        public Builder setCastMediaOptions(CastMediaOptions castMediaOptions) {
            this.castMediaOptions = castMediaOptions;
            return this;
        }

        public Builder setEnableReconnectionService(boolean enable) {
            this.enableReconnectionService = enable;
            return this;
        }

        public CastOptions build() {
            return new CastOptions(this);
        }
    }
}
