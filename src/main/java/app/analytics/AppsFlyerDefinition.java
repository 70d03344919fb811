package app.analytics;

import app.context.ContextHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Provides the AppsFlyer tracker with the application context.
 */
public final class AppsFlyerDefinition extends Lambda<ContextHolder> implements Function2<b0.f.c.m.a, b0.f.c.j.a, ContextHolder> {

    public static final AppsFlyerDefinition INSTANCE = new AppsFlyerDefinition();

    @Override
    public ContextHolder invoke(b0.f.c.m.a single, b0.f.c.j.a params) {
        // This ContextHolder's context is what PlaybackTracker passes to AppsFlyerLib.logEvent.
        return new ContextHolder(d.a.a.a.v0.m.n1.c.k(single));
    }

    public AppsFlyerDefinition() {
        super(2);
    }
}
