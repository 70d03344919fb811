// Stand-in for the Bitmovin player 2.x engine (com.bitmovin.player, not served by any registry; the play program calls the 2.x API).
package com.bitmovin.player.config.drm;

import java.util.HashMap;
import java.util.Map;

/** The Widevine licence server, its headers and the callbacks that wrap request and response. */
public class WidevineConfiguration {
    private final String licenseUrl;
    private Map<String, String> httpHeaders = new HashMap<>();
    private PrepareMessageCallback prepareMessageCallback = message -> message;
    private PrepareLicenseCallback prepareLicenseCallback = license -> license;

    public WidevineConfiguration(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    public void setHttpHeaders(Map<String, String> httpHeaders) {
        this.httpHeaders = httpHeaders;
    }

    public PrepareMessageCallback getPrepareMessageCallback() {
        return prepareMessageCallback;
    }

    public void setPrepareMessageCallback(PrepareMessageCallback callback) {
        this.prepareMessageCallback = callback;
    }

    public PrepareLicenseCallback getPrepareLicenseCallback() {
        return prepareLicenseCallback;
    }

    public void setPrepareLicenseCallback(PrepareLicenseCallback callback) {
        this.prepareLicenseCallback = callback;
    }
}
