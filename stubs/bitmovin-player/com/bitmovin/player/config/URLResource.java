// Stand-in for the Bitmovin player engine (not served): a URL the player fetches (poster, manifest).
package com.bitmovin.player.config;

public class URLResource {
    private final String url;

    public URLResource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
