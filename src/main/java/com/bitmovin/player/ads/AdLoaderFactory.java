/*
 * Static factory that returns the IMA-backed ad loader behind the AdLoader interface, and a new ad
 * event handler on each call.
 */
package com.bitmovin.player.ads;

import android.content.Context;

import com.bitmovin.player.services.ServiceRegistry;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;

/**
 * Provide implementations for ad loading
 */
public final class AdLoaderFactory {

    /**
     * Each call builds a separate loader, which attaches its own IMA listeners as it is
     * constructed.
     */
    public static final AdLoader createAdLoader(ServiceRegistry serviceLocator,
                                                AdDisplayContainer adDisplayContainer, Context context) {
        return new ImaAdLoader(serviceLocator, adDisplayContainer, context);
    }

    public static final AdEventHandler createAdEventHandler() {
        return new AdEventHandler();
    }
}
