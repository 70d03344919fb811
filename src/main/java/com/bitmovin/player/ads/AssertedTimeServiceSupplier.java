/*
 * Supplies the time service from the held service registry on each invocation, as a zero-argument
 * function that AdComponent reads through a delegate.
 */
package com.bitmovin.player.ads;

import com.bitmovin.player.services.ServiceExtensionsKt;
import com.bitmovin.player.services.ServiceRegistry;
import com.bitmovin.player.services.time.TimeService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AssertedTimeServiceSupplier extends Lambda<TimeService> implements Function0<TimeService> {
    public final ServiceRegistry serviceLocator;

    @Override
    public final TimeService invoke() {
        return ServiceExtensionsKt.getTimeService(this.serviceLocator);
    }

    public AssertedTimeServiceSupplier(ServiceRegistry serviceRegistry) {
        super(0);
        this.serviceLocator = serviceRegistry;
    }
}
