/*
 * Supplies the playback service from the held service registry on each invocation, as a
 * zero-argument function; AdComponent wraps it in a delegate and passes the result to the
 * progressive ad player.
 */
package com.bitmovin.player.ads;

import com.bitmovin.player.services.ServiceExtensionsKt;
import com.bitmovin.player.services.ServiceRegistry;
import com.bitmovin.player.services.playback.PlaybackService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AssertedPlaybackServiceSupplier extends Lambda<PlaybackService> implements Function0<PlaybackService> {
    public final ServiceRegistry serviceLocator;

    @Override
    public final PlaybackService invoke() {
        return ServiceExtensionsKt.getPlaybackService(this.serviceLocator);
    }

    public AssertedPlaybackServiceSupplier(ServiceRegistry serviceRegistry) {
        super(0);
        this.serviceLocator = serviceRegistry;
    }
}
