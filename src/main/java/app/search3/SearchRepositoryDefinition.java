/*
 * Koin factory definition body that builds a new SearchRepository around the SearchDao resolved
 * from the same scope; SearchModuleDefinition registers it for LocalDataSource.
 */
package app.search3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class SearchRepositoryDefinition extends Lambda implements Function2 {
    public static final SearchRepositoryDefinition INSTANCE = new SearchRepositoryDefinition();

    public SearchRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter((DefinitionParameters) parameters, "it");
        // SearchDao is registered as a single, so every repository created here wraps the same DAO
        // instance.
        return new SearchRepository((SearchDao) scope.get(Reflection.getOrCreateKotlinClass(SearchDao.class), null, null));
    }
}
