// Stand-in for the Bitmovin Conviva analytics integration (not served): sends nothing; it keeps the
// session's metadata while a session is open.
package com.bitmovin.analytics.conviva;

import android.content.Context;

import com.bitmovin.player.BitmovinPlayer;

public class ConvivaAnalytics {
    private MetadataOverrides metadata;

    public ConvivaAnalytics(BitmovinPlayer player, String customerKey, Context context, ConvivaConfiguration configuration) {
        if (player == null || customerKey == null || context == null) {
            throw new NullPointerException("player, customer key and context are required");
        }
    }

    public void updateContentMetadata(MetadataOverrides metadata) {
        this.metadata = metadata;
    }

    public void endSession() {
        metadata = null;
    }
}
