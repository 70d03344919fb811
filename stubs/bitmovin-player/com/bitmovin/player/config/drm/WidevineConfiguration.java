// Stand-in for the Bitmovin player engine (not served): the Widevine DRM configuration (licence URL, security level).
package com.bitmovin.player.config.drm;

import java.util.UUID;

public class WidevineConfiguration extends DRMConfiguration {
    public static final UUID UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    private String preferredSecurityLevel;

    public WidevineConfiguration(String licenseUrl) {
        super(UUID, licenseUrl);
    }

    public String getPreferredSecurityLevel() {
        return preferredSecurityLevel;
    }

    public void setPreferredSecurityLevel(String preferredSecurityLevel) {
        this.preferredSecurityLevel = preferredSecurityLevel;
    }
}
