/*
 * Koin definition that builds the shared EventTracker. It resolves the Firebase and cast tracker
 * and the AppsFlyer context holder from the scope, then combines them.
 */
package app.analytics;

import app.cast.CastAnalyticsTracker;
import app.context.ContextHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * The analytics tracker service, it combines
 * the firebase cast analytics and the appsflyer.
 */
public final class AnalyticsServiceDefinition extends Lambda<EventTracker> implements Function2<Scope, DefinitionParameters, EventTracker> {

    public static final AnalyticsServiceDefinition INSTANCE = new AnalyticsServiceDefinition();

    @Override
    public EventTracker invoke(Scope single, DefinitionParameters params) {
        // Both dependencies are Single definitions, so every EventTracker built here wraps the
        // same tracker and holder.
        final CastAnalyticsTracker firebase = (CastAnalyticsTracker) single.get(Reflection.getOrCreateKotlinClass(CastAnalyticsTracker.class), null, null);
        final ContextHolder appsFlyer = (ContextHolder) single.get(Reflection.getOrCreateKotlinClass(ContextHolder.class), null, null);
        // The constructor takes the Firebase tracker first and the AppsFlyer holder second.
        return new EventTracker(firebase, appsFlyer);
    }

    public AnalyticsServiceDefinition() {
        super(2);
    }
}
