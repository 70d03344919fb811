/*
 * Supplies a new EmptyBodyInterceptor on every call; it resolves nothing from the Koin scope, and
 * its two arguments are only checked for null before the interceptor is created.
 */
package app.di4;

import app.session.network.EmptyBodyInterceptor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class EmptyDefinition extends Lambda implements Function2 {
    public static final EmptyDefinition instance = new EmptyDefinition();

    public EmptyDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope factory = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        return new EmptyBodyInterceptor();
    }
}
