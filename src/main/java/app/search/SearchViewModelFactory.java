/*
 * Koin definition body that builds a SearchViewModel from the scope: it resolves ContentDataSource
 * by class, with no qualifier and no parameters, and passes it to the constructor. Parameters
 * given at lookup are checked for null but otherwise unused, and each call returns a new view
 * model because the definition is a Factory.
 */
package app.search;

import app.content.repository.ContentDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class SearchViewModelFactory extends Lambda implements Function2 {
    public static final SearchViewModelFactory INSTANCE = new SearchViewModelFactory();

    public SearchViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters parameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new SearchViewModel((ContentDataSource) scope.get(Reflection.getOrCreateKotlinClass(ContentDataSource.class), null, null));
    }
}
