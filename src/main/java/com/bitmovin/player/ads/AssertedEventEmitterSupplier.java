/*
 * Supplies the event dispatcher from the held service registry on each invocation, as a
 * zero-argument function; AdComponent wraps it in a delegate to obtain its event emitter.
 */
package com.bitmovin.player.ads;

import com.bitmovin.player.services.ServiceExtensionsKt;
import com.bitmovin.player.services.ServiceRegistry;
import com.bitmovin.player.services.event.EventDispatcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AssertedEventEmitterSupplier extends Lambda<EventDispatcher> implements Function0<EventDispatcher> {
    public final ServiceRegistry serviceLocator;

    @Override
    public final EventDispatcher invoke() {
        return ServiceExtensionsKt.getEventEmitter(this.serviceLocator);
    }

    public AssertedEventEmitterSupplier(ServiceRegistry serviceRegistry) {
        super(0);
        this.serviceLocator = serviceRegistry;
    }
}
