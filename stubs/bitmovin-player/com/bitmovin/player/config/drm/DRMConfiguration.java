// Stand-in for the Bitmovin player engine (not served): a DRM system and the licence server the player asks for keys.
package com.bitmovin.player.config.drm;

import java.util.UUID;

public abstract class DRMConfiguration {
    private final UUID uuid;
    private final String licenseUrl;

    protected DRMConfiguration(UUID uuid, String licenseUrl) {
        this.uuid = uuid;
        this.licenseUrl = licenseUrl;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }
}
