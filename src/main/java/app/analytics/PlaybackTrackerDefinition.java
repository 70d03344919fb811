package app.analytics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Provides the playback tracker on top of the event tracker.
 */
public final class PlaybackTrackerDefinition extends Lambda<PlaybackTracker> implements Function2<b0.f.c.m.a, b0.f.c.j.a, PlaybackTracker> {

    public static final PlaybackTrackerDefinition INSTANCE = new PlaybackTrackerDefinition();

    /**
     * Factory kind: each playback gets its own tracker with fresh counters and bucket list, all
     * feeding one EventTracker.
     */
    @Override
    public PlaybackTracker invoke(b0.f.c.m.a factory, b0.f.c.j.a params) {
        final EventTracker analyticsService = (EventTracker) factory.b(Reflection.getOrCreateKotlinClass(EventTracker.class), null, null);
        return new PlaybackTracker(analyticsService);
    }

    public PlaybackTrackerDefinition() {
        super(2);
    }
}
