package app.analytics;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.cast.CastAnalyticsTracker;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Provides the analytics tracker backed by Firebase and the cast context.
 */
public final class FirebaseCastDefinition extends Lambda<CastAnalyticsTracker> implements Function2<b0.f.c.m.a, b0.f.c.j.a, CastAnalyticsTracker> {

    public static final FirebaseCastDefinition INSTANCE = new FirebaseCastDefinition();

    @Override
    public CastAnalyticsTracker invoke(b0.f.c.m.a single, b0.f.c.j.a params) {
        final Context context = d.a.a.a.v0.m.n1.c.k(single);
        b0.f.c.i.a module = AnalyticsModule.analyticsModule;
        // getSharedInstance returns one process-wide CastContext, the same object
        // CastContextDefinition hands out.
        final FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(context);
        final CastContext cast = CastContext.getSharedInstance(context);

        // Built once as a single, so every event carries the same screen and chromecast fields.
        return new CastAnalyticsTracker(firebase, cast);
    }

    public FirebaseCastDefinition() {
        super(2);
    }
}
