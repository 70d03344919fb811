/*
 * Koin module body that registers five analytics and cast definitions in one pass. EventTracker,
 * CastAnalyticsTracker and ContextHolder use Single kind and are shared. PlaybackTracker and
 * CastContext use Factory kind and are built per lookup. Koin resolves definitions lazily at
 * lookup time, so EventTracker can be registered before the tracker and holder it depends on.
 * Every entry reuses the same empty secondary-type list.
 */
package app.analytics;

import app.cast.CastAnalyticsTracker;
import app.context.ContextHolder;

import com.google.android.gms.cast.framework.CastContext;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

public final class AnalyticsModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {

    public static final AnalyticsModuleDefinition INSTANCE = new AnalyticsModuleDefinition();

    @Override
    public Unit invoke(Module module) {
        AnalyticsServiceDefinition eventTracker = AnalyticsServiceDefinition.INSTANCE;
        Qualifier single = module.getRootScope();
        Options options = module.makeOptions(false, false);
        EmptyList qualifier = EmptyList.INSTANCE;
        // Single kind: every EventTracker lookup returns the same instance once it has been
        // created.
        Kind kind = Kind.Single;

        /*
         * EventTracker returns an instance of the event tracker
         */
        ModuleKt.addDefinition(module.getDefinitions(),
                new BeanDefinition<>(single, Reflection.getOrCreateKotlinClass(EventTracker.class), null, eventTracker, kind, qualifier, options, new Properties()));

        // Factory kind below, so each playback session gets its own PlaybackTracker with separate
        // counters and reported buckets.
        PlaybackTrackerDefinition playerTracker = PlaybackTrackerDefinition.INSTANCE;
        Qualifier factory = module.getRootScope();
        Options factoryOptions = module.makeOptions(false, false);
        Kind factoryKind = Kind.Factory;

        /*
         * PlaybackTracker returns a new instance of the playback tracker
         */
        ModuleKt.addDefinition(module.getDefinitions(),
                new BeanDefinition<>(factory, Reflection.getOrCreateKotlinClass(PlaybackTracker.class), null, playerTracker, factoryKind, qualifier, factoryOptions, new Properties()));

        // Registered with the Single kind chosen earlier, so one Firebase and cast tracker is
        // shared by every EventTracker.
        FirebaseCastDefinition cast = FirebaseCastDefinition.INSTANCE;
        Qualifier castSingle = module.getRootScope();
        Options castOptions = module.makeOptions(false, false);

        /*
         * CastAnalyticsTracker returns an instance of cast analytics tracker
         */
        ModuleKt.addDefinition(module.getDefinitions(),
                new BeanDefinition<>(castSingle, Reflection.getOrCreateKotlinClass(CastAnalyticsTracker.class), null, cast, kind, qualifier, castOptions, new Properties()));

        // Also uses the Single kind, so a single ContextHolder wraps the application context.
        AppsFlyerDefinition appsFlyer = AppsFlyerDefinition.INSTANCE;
        Qualifier appsSingle = module.getRootScope();
        Options appsOptions = module.makeOptions(false, false);

        /*
         * ContextHolder returns an instance of the AppsFlyer tracker
         */
        ModuleKt.addDefinition(module.getDefinitions(),
                new BeanDefinition<>(appsSingle, Reflection.getOrCreateKotlinClass(ContextHolder.class), null, appsFlyer, kind, qualifier, appsOptions, new Properties()));

        // Factory kind, but each instance comes from the cast framework's shared instance, so
        // lookups still reach the same underlying context.
        CastContextDefinition castContextDefinition = CastContextDefinition.INSTANCE;
        Qualifier castContextF = module.getRootScope();
        Options castContextOptions = module.makeOptions(false, false);

        /*
         * CastContext returns an instance of cast context
         */
        ModuleKt.addDefinition(module.getDefinitions(),
                new BeanDefinition<>(castContextF, Reflection.getOrCreateKotlinClass(CastContext.class), null, castContextDefinition, factoryKind, qualifier, castContextOptions, new Properties()));

        return Unit.INSTANCE;
    }

    public AnalyticsModuleDefinition() {
        super(1);
    }

}
