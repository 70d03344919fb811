/*
 * Holds the logger that CompositeAdPlayer uses to report ads whose type has no registered player.
 */
package com.bitmovin.player.ads;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CompositeAdPlayerKt {
    private static final Logger LOGGER;

    public static final Logger getLogger() {
        return CompositeAdPlayerKt.LOGGER;
    }

    static {
        LOGGER = LoggerFactory.getLogger(CompositeAdPlayer.class);
    }
}
