/*
 * Koin factory for SettingsViewModel. Each call resolves an AccountRemoteApi from the given scope,
 * with no qualifier and no parameters, and passes it to a new SettingsViewModel.
 */
package app.settings;

import app.account2.AccountRemoteApi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class SettingsViewModelFactory extends Lambda<SettingsViewModel> implements Function2<Scope, DefinitionParameters, SettingsViewModel> {
    public static final SettingsViewModelFactory INSTANCE = new SettingsViewModelFactory();

    public SettingsViewModelFactory() {
        // Arity 2: Koin calls it with the resolving scope and the definition parameters.
        super(2);
    }

    @Override
    public SettingsViewModel invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // A fresh view model is built on every call, matching the Factory kind it is registered
        // with.
        return new SettingsViewModel((AccountRemoteApi) scope.get(Reflection.getOrCreateKotlinClass(AccountRemoteApi.class), null, null));
    }
}
