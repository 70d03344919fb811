/*
 * Resolves an item's ad source type from the source at its waterfalling index, and holds the
 * logger that WaterfallAdLoader uses.
 */
package com.bitmovin.player.ads;

import com.bitmovin.player.config.advertising.AdSourceType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ScheduledAdItemKt {
    private static final Logger LOGGER;

    public static final Logger getLogger() {
        return LOGGER;
    }

    public static final AdSourceType getAdSourceType(final ScheduledAdItem scheduledAdItem) {
        final AdSourceType type = scheduledAdItem.getAdItem().getSources()[scheduledAdItem.getWaterfallingIndex()].getType();
        return type;
    }

    static {
        LOGGER = LoggerFactory.getLogger(WaterfallAdLoader.class);
    }
}
