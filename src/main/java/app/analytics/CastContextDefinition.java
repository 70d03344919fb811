package app.analytics;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Provides the shared cast context.
 */
public final class CastContextDefinition extends Lambda<CastContext> implements Function2<b0.f.c.m.a, b0.f.c.j.a, CastContext> {

    public static final CastContextDefinition INSTANCE = new CastContextDefinition();

    /**
     * Registered as factory, yet getSharedInstance returns the same CastContext every call, so no
     * distinct instances appear.
     */
    @Override
    public CastContext invoke(b0.f.c.m.a factory, b0.f.c.j.a params) {
        final Context context = d.a.a.a.v0.m.n1.c.k(factory);
        b0.f.c.i.a module = AnalyticsModule.analyticsModule;
        return CastContext.getSharedInstance(context);
    }

    public CastContextDefinition() {
        super(2);
    }
}
