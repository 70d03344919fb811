/*
 * Koin single-definition body that creates ProvidersMigrationToggles from the container's Android
 * context; TogglesModuleDefinition binds it to ProvidersToggleStore.
 */
package app.toggles3;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ProvidersDefinition extends Lambda implements Function2 {
    public static final ProvidersDefinition INSTANCE = new ProvidersDefinition();

    public ProvidersDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter((DefinitionParameters) parameters, "it");
        // The context comes from the Koin container's Android setup; the definition parameters are
        // checked but never read.
        Context context = ModuleExtKt.androidContext(scope);
        // Reads the module holder; the value itself is unused
        Module module = TogglesModule.module;
        return new ProvidersMigrationToggles(context);
    }
}
