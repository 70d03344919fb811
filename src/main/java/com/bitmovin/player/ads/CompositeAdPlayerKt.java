package com.bitmovin.player.ads;

public final class CompositeAdPlayerKt {
    /**
     * Shared through getLogger by CompositeAdPlayer.
     */
    private static final b0.h.b LOGGER;

    public static final b0.h.b getLogger() {
        return CompositeAdPlayerKt.LOGGER;
    }

    static {
        LOGGER = b0.h.c.e(CompositeAdPlayer.class);
    }
}
