/*
 * Fills the login Koin module with five definitions, each pairing a registered class with one
 * factory from this package. The login view model is a factory, and the session manager, login
 * controller, account store and profile manager are singles. All go in the root scope with the
 * same options and no secondary types, so each is found by its class alone. Definitions can depend
 * on one another: the session manager factory asks the scope for LoginController, which is
 * registered here too.
 */
package app.login;

import app.account2.AccountLocalStore;
import app.session2.LoginController;
import app.session2.ProfileManager;
import app.session2.SessionManager2;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import br.com.jalvenex.login.LoginViewModel;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.Properties;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

public final class LoginModuleDefinition extends Lambda implements Function1 {
    public static final LoginModuleDefinition INSTANCE = new LoginModuleDefinition();

    public LoginModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Module moduleDeclaration = (Module) o;
        Intrinsics.checkNotNullParameter(moduleDeclaration, "$this$module");
        // Each definition repeats the same steps: take the root scope, build options with both
        // flags false, wrap the factory in a BeanDefinition keyed by a class, and add it to the
        // module's definition list.
        LoginViewModelFactory loginViewModelFactory = LoginViewModelFactory.INSTANCE;
        Qualifier scopeDefinition = moduleDeclaration.getRootScope();
        Options options = moduleDeclaration.makeOptions(false, false);
        EmptyList emptyList = EmptyList.INSTANCE;
        // Kind.Factory means Koin calls LoginViewModelFactory anew on every request, so each
        // request gets a fresh view model.
        BeanDefinition beanDefinition = new BeanDefinition(scopeDefinition, Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, loginViewModelFactory, Kind.Factory, emptyList, options, new Properties());
        ModuleKt.addDefinition(moduleDeclaration.getDefinitions(), beanDefinition);
        // Marks the definition as a view model so Koin's Android view model lookup can find it; it
        // has to act on the same BeanDefinition object that was just added.
        ModuleExtKt.setIsViewModel(beanDefinition);
        AuthServiceFactory authServiceFactory = AuthServiceFactory.INSTANCE;
        Qualifier sessionManagerScope = moduleDeclaration.getRootScope();
        Options sessionManagerOptions = moduleDeclaration.makeOptions(false, false);
        // Kind.Single is reused for the remaining four definitions, so each is created once on
        // first request and then shared.
        Kind kind = Kind.Single;
        ModuleKt.addDefinition(moduleDeclaration.getDefinitions(), new BeanDefinition(sessionManagerScope, Reflection.getOrCreateKotlinClass(SessionManager2.class), null, authServiceFactory, kind, emptyList, sessionManagerOptions, new Properties()));
        SessionRepositoryFactory sessionRepositoryFactory = SessionRepositoryFactory.INSTANCE;
        Qualifier loginControllerScope = moduleDeclaration.getRootScope();
        Options loginControllerOptions = moduleDeclaration.makeOptions(false, false);
        // The object returned by SessionRepositoryFactory is handed out whenever LoginController
        // is requested.
        ModuleKt.addDefinition(moduleDeclaration.getDefinitions(), new BeanDefinition(loginControllerScope, Reflection.getOrCreateKotlinClass(LoginController.class), null, sessionRepositoryFactory, kind, emptyList, loginControllerOptions, new Properties()));
        LoginServiceFactory loginServiceFactory = LoginServiceFactory.INSTANCE;
        Qualifier accountStoreScope = moduleDeclaration.getRootScope();
        Options accountStoreOptions = moduleDeclaration.makeOptions(false, false);
        // Requests for AccountLocalStore receive the store built by LoginServiceFactory.
        ModuleKt.addDefinition(moduleDeclaration.getDefinitions(), new BeanDefinition(accountStoreScope, Reflection.getOrCreateKotlinClass(AccountLocalStore.class), null, loginServiceFactory, kind, emptyList, accountStoreOptions, new Properties()));
        ProfileRepositoryFactory profileRepositoryFactory = ProfileRepositoryFactory.INSTANCE;
        Qualifier profileManagerScope = moduleDeclaration.getRootScope();
        Options profileManagerOptions = moduleDeclaration.makeOptions(false, false);
        ModuleKt.addDefinition(moduleDeclaration.getDefinitions(), new BeanDefinition(profileManagerScope, Reflection.getOrCreateKotlinClass(ProfileManager.class), null, profileRepositoryFactory, kind, emptyList, profileManagerOptions, new Properties()));
        // Returns Unit as the result of the module block's Kotlin function.
        return Unit.INSTANCE;
    }
}
