/*
 * Koin single-definition body that builds an AssetPolicyReader from the Android context held by
 * the resolving Koin scope; PolicyModuleDefinition registers INSTANCE for SessionTokenProvider.
 */
package app.policy;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PolicyDefinition extends Lambda implements Function2 {
    public static final PolicyDefinition INSTANCE = new PolicyDefinition();

    public PolicyDefinition() {
        // Arity 2 matches the scope receiver and definition parameters that Koin passes when it
        // runs a definition.
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        // The parameters are checked for null but not otherwise read; every instance is built from
        // the context alone.
        Intrinsics.checkNotNullParameter((DefinitionParameters) parameters, "it");
        Context context = ModuleExtKt.androidContext(scope);
        // Reads the module holder; the value itself is unused
        Module module = PolicyModule.module;
        return new AssetPolicyReader(context);
    }
}
