/*
 * Returns whatever RemoteModule.provideMoshiAdapter builds; nothing is resolved from the Koin
 * scope, which is only null-checked along with the parameters.
 */
package app.di4;

import br.com.jalvenex.data.remote.RemoteModule;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class MoshiAdapterDefinition extends Lambda implements Function2 {
    public static final MoshiAdapterDefinition instance = new MoshiAdapterDefinition();

    public MoshiAdapterDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope factory = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        // Delegates on every call, so whether callers share one instance depends on
        // provideMoshiAdapter and on how this definition is registered.
        return RemoteModule.INSTANCE.provideMoshiAdapter();
    }
}
