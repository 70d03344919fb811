/*
 * Builds a ForgotPinViewModel when Koin resolves the definition registered by
 * AccountModuleDefinition. The scope supplies the AccountRemoteApi dependency, and the definition
 * parameters are checked for null but not read.
 */
package app.account.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.account2.AccountRemoteApi;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class AccountViewModelFactory extends Lambda implements Function2 {

    public static final AccountViewModelFactory INSTANCE = new AccountViewModelFactory();

    public AccountViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        DefinitionParameters parameters = (DefinitionParameters) o2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The lookup uses no qualifier or parameters, so an AccountRemoteApi definition must be in
        // a loaded module or Koin throws.
        Object repository = scope.get(Reflection.getOrCreateKotlinClass(AccountRemoteApi.class), null, null);
        return new ForgotPinViewModel((AccountRemoteApi) repository);
    }
}
