// Stand-in for the Bitmovin Conviva analytics collector (com.bitmovin.analytics:conviva, not served by any registry).
package com.bitmovin.analytics.conviva;

public class ConvivaConfiguration {
    private String viewerId;
    private String gatewayUrl;

    public String getViewerId() {
        return viewerId;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    public String getGatewayUrl() {
        return gatewayUrl;
    }

    public void setGatewayUrl(String gatewayUrl) {
        this.gatewayUrl = gatewayUrl;
    }
}
