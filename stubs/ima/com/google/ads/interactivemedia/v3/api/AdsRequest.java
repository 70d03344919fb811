// Stand-in for the old IMA SDK v3 API (the served 3.22+ changed these signatures): a plain ad service that serves no ad.
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public class AdsRequest {
    private String adTagUrl;
    private AdDisplayContainer container;
    private ContentProgressProvider progressProvider;

    public void setAdTagUrl(String url) {
        adTagUrl = url;
    }

    public String getAdTagUrl() {
        return adTagUrl;
    }

    public void setAdDisplayContainer(AdDisplayContainer container) {
        this.container = container;
    }

    public AdDisplayContainer getAdDisplayContainer() {
        return container;
    }

    public void setContentProgressProvider(ContentProgressProvider provider) {
        progressProvider = provider;
    }

    public ContentProgressProvider getContentProgressProvider() {
        return progressProvider;
    }
}
