/*
 * Koin factory lambda that builds a PolicyDetailViewModel, resolving its PageDataSource from the
 * scope it is invoked on. The definition parameters are checked for null but play no other part.
 */
package app.policy.detail;

import app.page.PageDataSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PolicyDetailViewModelInitializer extends Lambda implements Function2 {
    public static final PolicyDetailViewModelInitializer INSTANCE = new PolicyDetailViewModelInitializer();

    public PolicyDetailViewModelInitializer() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters parameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The lookup uses no qualifier and no parameters, so the scope's unnamed PageDataSource
        // binding is passed in; if none resolves, scope.get throws.
        return new PolicyDetailViewModel((PageDataSource) scope.get(Reflection.getOrCreateKotlinClass(PageDataSource.class), null, null));
    }
}
