// Stand-in for the Bitmovin Conviva analytics integration (not served): the content metadata of a session.
package com.bitmovin.analytics.conviva;

import java.util.Map;

public class MetadataOverrides {
    private String applicationName;
    private String viewerId;
    private Map<String, String> custom;

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getViewerId() {
        return viewerId;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    public Map<String, String> getCustom() {
        return custom;
    }

    public void setCustom(Map<String, String> custom) {
        this.custom = custom;
    }
}
