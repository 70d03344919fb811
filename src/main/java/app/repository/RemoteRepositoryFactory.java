/*
 * Koin definition function that builds the ConfigRepository single. It resolves a
 * RemoteConfigSource from the scope and wraps it in ConfigRepositoryImpl. RemoteConfigSource is
 * defined as a factory, so this lookup creates a fresh RemoteConfigDataSource, which the single
 * repository then holds permanently.
 */
package app.repository;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class RemoteRepositoryFactory extends Lambda implements Function2 {
    public static final RemoteRepositoryFactory INSTANCE = new RemoteRepositoryFactory();

    public RemoteRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        DefinitionParameters parameters = (DefinitionParameters) parametersObject;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new ConfigRepositoryImpl((RemoteConfigSource) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfigSource.class), null, null));
    }
}
