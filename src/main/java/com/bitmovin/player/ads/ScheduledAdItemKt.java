package com.bitmovin.player.ads;

import com.bitmovin.player.config.advertising.AdSourceType;

public final class ScheduledAdItemKt {
    private static final b0.h.b LOGGER;

    public static final b0.h.b getLogger() {
        return LOGGER;
    }

    /**
     * Type of the source at the current waterfalling index. Throws if the index lies outside the
     * sources array.
     */
    public static final AdSourceType getAdSourceType(final ScheduledAdItem scheduledAdItem) {
        final AdSourceType type = scheduledAdItem.getAdItem().getSources()[scheduledAdItem.getWaterfallingIndex()].getType();
        return type;
    }

    static {
        LOGGER = b0.h.c.e(WaterfallAdLoader.class);
    }
}
