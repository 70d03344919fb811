package app.analytics;

import app.cast.CastAnalyticsTracker;
import app.context.ContextHolder;

import com.google.android.gms.cast.framework.CastContext;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AnalyticsModuleDefinition extends Lambda<Unit> implements Function1<b0.f.c.i.a, Unit> {

    public static final AnalyticsModuleDefinition INSTANCE = new AnalyticsModuleDefinition();

    /**
     * Registers five definitions that share one empty qualifier list; each gets its own options.
     */
    @Override
    public Unit invoke(b0.f.c.i.a module) {
        AnalyticsServiceDefinition eventTracker = AnalyticsServiceDefinition.INSTANCE;
        b0.f.c.m.c single = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        EmptyList qualifier = EmptyList.INSTANCE;
        // Single kind is reused below for CastAnalyticsTracker and ContextHolder, so EventTracker
        // and its two dependencies each exist once.
        b0.f.c.f.c kind = b0.f.c.f.c.Single;

        /*
         * EventTracker returns an instance of the event tracker
         */
        b0.f.c.m.c.a(
                single,
                new b0.f.c.f.a<>(single, Reflection.getOrCreateKotlinClass(EventTracker.class), null, eventTracker, kind, qualifier, options, null, null, 384),
                false,
                2
        );

        PlaybackTrackerDefinition playerTracker = PlaybackTrackerDefinition.INSTANCE;
        b0.f.c.m.c factory = module.a;
        b0.f.c.f.d_2 factoryOptions = module.a(false, false);
        // Factory kind for PlaybackTracker and CastContext: a new PlaybackTracker per lookup keeps
        // watched seconds and reported buckets per playback.
        b0.f.c.f.c factoryKind = b0.f.c.f.c.Factory;

        /*
         * PlaybackTracker returns a new instance of the playback tracker
         */
        b0.f.c.m.c.a(
                factory,
                new b0.f.c.f.a<>(factory, Reflection.getOrCreateKotlinClass(PlaybackTracker.class), null, playerTracker, factoryKind, qualifier, factoryOptions, null, null, 384),
                false,
                2
        );

        FirebaseCastDefinition cast = FirebaseCastDefinition.INSTANCE;
        b0.f.c.m.c castSingle = module.a;
        b0.f.c.f.d_2 castOptions = module.a(false, false);

        /*
         * CastAnalyticsTracker returns an instance of cast analytics tracker
         */
        b0.f.c.m.c.a(
                castSingle,
                new b0.f.c.f.a<>(castSingle, Reflection.getOrCreateKotlinClass(CastAnalyticsTracker.class), null, cast, kind, qualifier, castOptions, null, null, 384),
                false,
                2
        );

        AppsFlyerDefinition appsFlyer = AppsFlyerDefinition.INSTANCE;
        b0.f.c.m.c appsSingle = module.a;
        b0.f.c.f.d_2 appsOptions = module.a(false, false);

        /*
         * ContextHolder returns an instance of the AppsFlyer tracker
         */
        b0.f.c.m.c.a(
                appsSingle,
                new b0.f.c.f.a<>(appsSingle, Reflection.getOrCreateKotlinClass(ContextHolder.class), null, appsFlyer, kind, qualifier, appsOptions, null, null, 384),
                false,
                2
        );

        // Factory kind here builds no new context, since getSharedInstance always returns the
        // shared one.
        CastContextDefinition castContextDefinition = CastContextDefinition.INSTANCE;
        b0.f.c.m.c castContextF = module.a;
        b0.f.c.f.d_2 castContextOptions = module.a(false, false);

        /*
         * CastContext returns an instance of cast context
         */
        b0.f.c.m.c.a(
                castContextF,
                new b0.f.c.f.a<>(castContextF, Reflection.getOrCreateKotlinClass(CastContext.class), null, castContextDefinition, factoryKind, qualifier, castContextOptions, null, null, 384),
                false,
                2
        );

        return Unit.INSTANCE;
    }

    public AnalyticsModuleDefinition() {
        super(1);
    }

}
