// Stand-in for the Bitmovin Conviva analytics collector (com.bitmovin.analytics:conviva, not served by any registry).
package com.bitmovin.analytics.conviva;

import android.content.Context;

import com.bitmovin.player.BitmovinPlayer;

/** Watches a player for the Conviva service; the stand-in keeps its settings and reports nothing. */
public class ConvivaAnalytics {
    private final BitmovinPlayer player;
    private final String customerKey;
    private final ConvivaConfiguration configuration;

    public ConvivaAnalytics(BitmovinPlayer player, String customerKey, Context context, ConvivaConfiguration configuration) {
        this.player = player;
        this.customerKey = customerKey;
        this.configuration = configuration;
    }

    public String getCustomerKey() {
        return customerKey;
    }
}
