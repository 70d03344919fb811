package app.login;

import app.account2.AccountLocalStore;
import app.session2.LoginController;
import app.session2.ProfileManager;
import app.session2.SessionManager2;
import b0.f.c.f.BeanDefinition;
import b0.f.c.f.Kind;
import b0.f.c.f.Options;
import b0.f.c.i.Module;
import b0.f.c.m.ScopeDefinition;
import br.com.jalvenex.login.LoginViewModel;
import d.t.EmptyList;
import app.reflect.Intrinsics;
import app.reflect.Lambda;
import app.reflect.Reflection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Registers five definitions in one scope: LoginViewModel as Kind.Factory and four Kind.Single
 * beans. Each bean is bound to an interface type, while its factory builds an implementation
 * class.
 */
public final class LoginModuleDefinition extends Lambda implements Function1 {
    public static final LoginModuleDefinition INSTANCE = new LoginModuleDefinition();

    public LoginModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Module moduleDeclaration = (Module) o;
        Intrinsics.e(moduleDeclaration, "$this$module");
        LoginViewModelFactory loginViewModelFactory = LoginViewModelFactory.INSTANCE;
        ScopeDefinition scopeDefinition = moduleDeclaration.a;
        Options options = moduleDeclaration.a(false, false);
        EmptyList emptyList = EmptyList.f_3;
        // Callers cast the resolved object to the bound type, as the factories here do. Each
        // factory's product therefore has to be assignable to the type named in its definition.
        BeanDefinition beanDefinition = new BeanDefinition(scopeDefinition, Reflection.a(LoginViewModel.class), null, loginViewModelFactory, Kind.Factory, emptyList, options, null, null, 384);
        ScopeDefinition.a(scopeDefinition, beanDefinition, false, 2);
        // Only the view model definition gets this extra call; the four singles below do not.
        d.a.a.a.v0.m.n1.c.Z1(beanDefinition);
        AuthServiceFactory authServiceFactory = AuthServiceFactory.INSTANCE;
        ScopeDefinition sessionManagerScope = moduleDeclaration.a;
        Options sessionManagerOptions = moduleDeclaration.a(false, false);
        // The four remaining definitions share this one Kind value, so changing it changes all of
        // them at once.
        Kind kind = Kind.Single;
        ScopeDefinition.a(sessionManagerScope, new BeanDefinition(sessionManagerScope, Reflection.a(SessionManager2.class), null, authServiceFactory, kind, emptyList, sessionManagerOptions, null, null, 384), false, 2);
        SessionRepositoryFactory sessionRepositoryFactory = SessionRepositoryFactory.INSTANCE;
        ScopeDefinition loginControllerScope = moduleDeclaration.a;
        Options loginControllerOptions = moduleDeclaration.a(false, false);
        ScopeDefinition.a(loginControllerScope, new BeanDefinition(loginControllerScope, Reflection.a(LoginController.class), null, sessionRepositoryFactory, kind, emptyList, loginControllerOptions, null, null, 384), false, 2);
        LoginServiceFactory loginServiceFactory = LoginServiceFactory.INSTANCE;
        ScopeDefinition accountStoreScope = moduleDeclaration.a;
        Options accountStoreOptions = moduleDeclaration.a(false, false);
        ScopeDefinition.a(accountStoreScope, new BeanDefinition(accountStoreScope, Reflection.a(AccountLocalStore.class), null, loginServiceFactory, kind, emptyList, accountStoreOptions, null, null, 384), false, 2);
        ProfileRepositoryFactory profileRepositoryFactory = ProfileRepositoryFactory.INSTANCE;
        ScopeDefinition profileManagerScope = moduleDeclaration.a;
        Options profileManagerOptions = moduleDeclaration.a(false, false);
        ScopeDefinition.a(profileManagerScope, new BeanDefinition(profileManagerScope, Reflection.a(ProfileManager.class), null, profileRepositoryFactory, kind, emptyList, profileManagerOptions, null, null, 384), false, 2);
        return Unit.INSTANCE;
    }
}
