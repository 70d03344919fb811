/*
 * Koin definition that builds the Firebase and cast analytics tracker from the Android context. It
 * fetches the FirebaseAnalytics instance and the shared cast context, and passes both to
 * CastAnalyticsTracker.
 */
package app.analytics;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.cast.CastAnalyticsTracker;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Provides the analytics tracker backed by Firebase and the cast context.
 */
public final class FirebaseCastDefinition extends Lambda<CastAnalyticsTracker> implements Function2<Scope, DefinitionParameters, CastAnalyticsTracker> {

    public static final FirebaseCastDefinition INSTANCE = new FirebaseCastDefinition();

    @Override
    public CastAnalyticsTracker invoke(Scope single, DefinitionParameters params) {
        final Context context = ModuleExtKt.androidContext(single);
        Module module = AnalyticsModule.analyticsModule;
        // FirebaseAnalytics.getInstance returns the app-wide analytics object for this context.
        final FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(context);
        // The shared cast context lets the tracker report cast state alongside each event.
        final CastContext cast = CastContext.getSharedInstance(context);

        // The argument order is analytics first, then cast context.
        return new CastAnalyticsTracker(firebase, cast);
    }

    public FirebaseCastDefinition() {
        super(2);
    }
}
