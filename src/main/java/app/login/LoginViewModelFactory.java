package app.login;

import br.com.jalvenex.login.LoginViewModel;

import app.login.data.AuthDataSource;
import app.repository.ConfigRepository;
import app.toggles2.ToggleRepository;
import b0.f.c.j.DefinitionParameters;
import b0.f.c.m.Scope;
import app.reflect.Intrinsics;
import app.reflect.Lambda;
import app.reflect.Reflection;

import kotlin.jvm.functions.Function2;

/**
 * Builds a new LoginViewModel from three dependencies resolved from the given scope.
 * LoginModuleDefinition registers it as Kind.Factory, not Kind.Single. The second argument is
 * checked but not otherwise read.
 */
public final class LoginViewModelFactory extends Lambda implements Function2 {
    public static final LoginViewModelFactory INSTANCE = new LoginViewModelFactory();

    public LoginViewModelFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters koinParameters = (DefinitionParameters) o1;
        Intrinsics.e(scope, "$this$viewModel");
        Intrinsics.e(koinParameters, "it");
        return new LoginViewModel((AuthDataSource) scope.b(Reflection.a(AuthDataSource.class), null, null), (ConfigRepository) scope.b(Reflection.a(ConfigRepository.class), null, null), (ToggleRepository) scope.b(Reflection.a(ToggleRepository.class), null, null));
    }
}
