/*
 * Koin definition that wraps the Android application context from the Koin scope in a
 * ContextHolder, later used for AppsFlyer event calls.
 */
package app.analytics;

import app.context.ContextHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Provides the AppsFlyer tracker with the application context.
 */
public final class AppsFlyerDefinition extends Lambda<ContextHolder> implements Function2<Scope, DefinitionParameters, ContextHolder> {

    public static final AppsFlyerDefinition INSTANCE = new AppsFlyerDefinition();

    @Override
    public ContextHolder invoke(Scope single, DefinitionParameters params) {
        // androidContext needs the Android context to have been given to Koin at startup.
        return new ContextHolder(ModuleExtKt.androidContext(single));
    }

    public AppsFlyerDefinition() {
        super(2);
    }
}
