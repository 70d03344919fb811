// Stand-in for the Urban Airship SDK (not served by any registry): the options an Autopilot builds.
package com.urbanairship;

public class AirshipConfigOptions {
    public final String productionAppKey;
    public final String productionAppSecret;
    public final boolean inProduction;
    public final String gcmSender;
    public final int notificationIcon;
    public final int notificationAccentColor;

    private AirshipConfigOptions(Builder b) {
        productionAppKey = b.productionAppKey;
        productionAppSecret = b.productionAppSecret;
        inProduction = b.inProduction;
        gcmSender = b.gcmSender;
        notificationIcon = b.notificationIcon;
        notificationAccentColor = b.notificationAccentColor;
    }

    public static class Builder {
        private String productionAppKey;
        private String productionAppSecret;
        private boolean inProduction;
        private String gcmSender;
        private int notificationIcon;
        private int notificationAccentColor;

        public Builder setProductionAppKey(String key) {
            productionAppKey = key;
            return this;
        }

        public Builder setProductionAppSecret(String secret) {
            productionAppSecret = secret;
            return this;
        }

        public Builder setInProduction(boolean inProduction) {
            this.inProduction = inProduction;
            return this;
        }

        public Builder setGcmSender(String sender) {
            gcmSender = sender;
            return this;
        }

        public Builder setNotificationIcon(int icon) {
            notificationIcon = icon;
            return this;
        }

        public Builder setNotificationAccentColor(int color) {
            notificationAccentColor = color;
            return this;
        }

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions(this);
        }
    }
}
