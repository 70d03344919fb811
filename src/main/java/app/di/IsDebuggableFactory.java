/*
 * Koin definition function for the isDebuggable singleton; it uses scope and parameters only for
 * null checks.
 */
package app.di;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;

public final class IsDebuggableFactory extends Lambda implements Function2 {
    public static final IsDebuggableFactory INSTANCE = new IsDebuggableFactory();

    public IsDebuggableFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Returns Boolean.FALSE whatever the build or context, so anything injecting isDebuggable
        // sees false.
        return Boolean.FALSE;
    }
}
