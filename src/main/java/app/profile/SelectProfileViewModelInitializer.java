/*
 * Koin factory lambda that constructs a ProfileViewModel from the AccountRemoteApi and
 * ProfileDataSource it resolves in the calling scope. The definition parameters are only
 * null-checked.
 */
package app.profile;

import app.account2.AccountRemoteApi;
import app.profile2.ProfileDataSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class SelectProfileViewModelInitializer extends Lambda implements Function2 {
    public static final SelectProfileViewModelInitializer INSTANCE = new SelectProfileViewModelInitializer();

    public SelectProfileViewModelInitializer() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters parameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Dependencies are resolved in argument order, account API first. Both lookups are
        // unqualified, and an unresolvable type makes scope.get throw, so no view model is
        // created.
        return new ProfileViewModel((AccountRemoteApi) scope.get(Reflection.getOrCreateKotlinClass(AccountRemoteApi.class), null, null), (ProfileDataSource) scope.get(Reflection.getOrCreateKotlinClass(ProfileDataSource.class), null, null));
    }
}
