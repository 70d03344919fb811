/*
 * Builds a HomeViewModel when Koin resolves the definition registered by HomeModuleDefinition. It
 * resolves the four dependencies by type from the given scope, with no qualifier or parameters,
 * and passes them in constructor order. The definition parameters are checked for null but not
 * read.
 */
package app.home;

import kotlin.jvm.internal.Reflection;

import app.account2.AccountRemoteApi;
import app.account2.AccountLocalStore;
import app.repository.ConfigRepository;
import app.session2.SessionManager2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class HomeViewModelFactory extends Lambda implements Function2 {

    public static final HomeViewModelFactory INSTANCE = new HomeViewModelFactory();

    public HomeViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DefinitionParameters parameters = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        Object accountRepository = scope.get(Reflection.getOrCreateKotlinClass(AccountRemoteApi.class), null, null);
        Object remoteConfigRepository = scope.get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null);
        Object sessionManager = scope.get(Reflection.getOrCreateKotlinClass(SessionManager2.class), null, null);
        // Each lookup throws if its type has no definition in a loaded module, so all four
        // dependencies must be registered before the home view model is requested.
        return new HomeViewModel((AccountRemoteApi) accountRepository, (ConfigRepository) remoteConfigRepository, (SessionManager2) sessionManager, (AccountLocalStore) scope.get(Reflection.getOrCreateKotlinClass(AccountLocalStore.class), null, null));
    }
}
