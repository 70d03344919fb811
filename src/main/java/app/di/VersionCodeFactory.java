/*
 * Koin definition function supplying the constant version code behind the applicationVersionCode
 * singleton.
 */
package app.di;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;

public final class VersionCodeFactory extends Lambda implements Function2 {
    public static final VersionCodeFactory INSTANCE = new VersionCodeFactory();

    public VersionCodeFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // 4540 autoboxes to an Integer, matching the Integer type the definition declares, and is
        // returned whatever the scope or parameters.
        return 4540;
    }
}
