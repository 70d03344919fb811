/*
 * Koin factory for AccountViewModel2. Each call resolves an AccountRemoteApi from the given scope,
 * with no qualifier or parameters, and passes it to a new view model.
 */
package app.settings.accountinfo;

import app.account2.AccountRemoteApi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class AccountViewModelFactory extends Lambda<AccountViewModel2> implements Function2<Scope, DefinitionParameters, AccountViewModel2> {
    public static final AccountViewModelFactory INSTANCE = new AccountViewModelFactory();

    public AccountViewModelFactory() {
        // Arity 2: Koin calls it with the resolving scope and the definition parameters.
        super(2);
    }

    @Override
    public AccountViewModel2 invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // A new instance is built on every call, matching the Factory kind it is registered with
        // in AccountInfoModuleDefinition.
        return new AccountViewModel2((AccountRemoteApi) scope.get(Reflection.getOrCreateKotlinClass(AccountRemoteApi.class), null, null));
    }
}
