/*
 * Koin factory that supplies the Google Cast context for the application. It reads the Android
 * context from the scope and asks the cast framework for its shared instance.
 */
package app.analytics;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Provides the shared cast context.
 */
public final class CastContextDefinition extends Lambda<CastContext> implements Function2<Scope, DefinitionParameters, CastContext> {

    public static final CastContextDefinition INSTANCE = new CastContextDefinition();

    @Override
    public CastContext invoke(Scope factory, DefinitionParameters params) {
        final Context context = ModuleExtKt.androidContext(factory);
        Module module = AnalyticsModule.analyticsModule;
        // getSharedInstance hands back the process-wide cast context, so repeated factory calls
        // reuse one object.
        return CastContext.getSharedInstance(context);
    }

    public CastContextDefinition() {
        super(2);
    }
}
