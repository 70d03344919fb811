// Stand-in for the old IMA SDK v3 API (the served 3.22+ changed these signatures): a plain ad service that serves no ad.
package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

public class AdEvent {
    public enum AdEventType { CLICKED, COMPLETED, LOADED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, SKIPPED, ALL_ADS_COMPLETED, LOG, STARTED }

    public interface AdEventListener {
        void onAdEvent(AdEvent event);
    }

    private final AdEventType type;
    private final Map<String, String> adData;

    public AdEvent(AdEventType type, Map<String, String> adData) {
        this.type = type;
        this.adData = adData;
    }

    public AdEventType getType() {
        return type;
    }

    public Map<String, String> getAdData() {
        return adData;
    }
}
