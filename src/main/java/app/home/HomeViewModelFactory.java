package app.home;

import app.reflect.y_2;

import app.account2.AccountRemoteApi;
import app.account2.AccountLocalStore;
import app.repository.ConfigRepository;
import app.session2.SessionManager2;

import kotlin.jvm.functions.Function2;

/**
 * Builds a HomeViewModel from four dependencies, each resolved from the scope by class. The
 * parameters must be non-null but are not read.
 */
public final class HomeViewModelFactory extends d.x.b.l implements Function2 {

    public static final HomeViewModelFactory INSTANCE = new HomeViewModelFactory();

    public HomeViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        b0.f.c.m.a scope = (b0.f.c.m.a) obj;
        b0.f.c.j.a parameters = (b0.f.c.j.a) obj2;
        d.x.b.k.e(scope, "$this$viewModel");
        d.x.b.k.e(parameters, "it");
        Object accountRepository = scope.b(y_2.a(AccountRemoteApi.class), null, null);
        Object remoteConfigRepository = scope.b(y_2.a(ConfigRepository.class), null, null);
        Object sessionManager = scope.b(y_2.a(SessionManager2.class), null, null);
        // The argument order must match the HomeViewModel constructor: remote API, config,
        // session, then local store. Each cast fails on a mismatched type.
        return new HomeViewModel((AccountRemoteApi) accountRepository, (ConfigRepository) remoteConfigRepository, (SessionManager2) sessionManager, (AccountLocalStore) scope.b(y_2.a(AccountLocalStore.class), null, null));
    }
}
