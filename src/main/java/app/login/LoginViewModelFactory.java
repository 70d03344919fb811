/*
 * Koin view model definition that builds LoginViewModel from an auth data source, a config
 * repository and a toggle repository taken from the requesting scope. It is registered with
 * Kind.Factory, so each request runs it again and gets a new view model.
 */
package app.login;

import br.com.jalvenex.login.LoginViewModel;

import app.login.data.AuthDataSource;
import app.repository.ConfigRepository;
import app.toggles2.ToggleRepository;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;

public final class LoginViewModelFactory extends Lambda implements Function2 {
    public static final LoginViewModelFactory INSTANCE = new LoginViewModelFactory();

    public LoginViewModelFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        // None of the three dependencies is defined in this module, so each must come from
        // elsewhere in the graph; they are passed in constructor order.
        return new LoginViewModel((AuthDataSource) scope.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null), (ConfigRepository) scope.get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null), (ToggleRepository) scope.get(Reflection.getOrCreateKotlinClass(ToggleRepository.class), null, null));
    }
}
