/*
 * Koin factory that builds a new PlaybackTracker for each lookup, backed by the shared
 * EventTracker resolved from the scope.
 */
package app.analytics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Provides the playback tracker on top of the event tracker.
 */
public final class PlaybackTrackerDefinition extends Lambda<PlaybackTracker> implements Function2<Scope, DefinitionParameters, PlaybackTracker> {

    public static final PlaybackTrackerDefinition INSTANCE = new PlaybackTrackerDefinition();

    @Override
    public PlaybackTracker invoke(Scope factory, DefinitionParameters params) {
        // The tracker is a Single definition, so every playback tracker reports through the same
        // EventTracker.
        final EventTracker analyticsService = (EventTracker) factory.get(Reflection.getOrCreateKotlinClass(EventTracker.class), null, null);
        return new PlaybackTracker(analyticsService);
    }

    public PlaybackTrackerDefinition() {
        // The arity of 2 matches invoke's scope and parameters.
        super(2);
    }
}
