package app.analytics;

import app.cast.CastAnalyticsTracker;
import app.context.ContextHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * The analytics tracker service, it combines
 * the firebase cast analytics and the appsflyer.
 */
public final class AnalyticsServiceDefinition extends Lambda<EventTracker> implements Function2<b0.f.c.m.a, b0.f.c.j.a, EventTracker> {

    public static final AnalyticsServiceDefinition INSTANCE = new AnalyticsServiceDefinition();

    /**
     * Registered as single, so one EventTracker wraps the shared Firebase tracker and
     * ContextHolder for the whole app.
     */
    @Override
    public EventTracker invoke(b0.f.c.m.a single, b0.f.c.j.a params) {
        final CastAnalyticsTracker firebase = (CastAnalyticsTracker) single.b(Reflection.getOrCreateKotlinClass(CastAnalyticsTracker.class), null, null);
        final ContextHolder appsFlyer = (ContextHolder) single.b(Reflection.getOrCreateKotlinClass(ContextHolder.class), null, null);
        // Argument order matters: Firebase tracker first, ContextHolder second.
        return new EventTracker(firebase, appsFlyer);
    }

    public AnalyticsServiceDefinition() {
        super(2);
    }
}
