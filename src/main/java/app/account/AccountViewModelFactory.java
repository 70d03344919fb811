/*
 * Koin factory lambda that builds an AccountViewModel. It takes the session manager and account
 * store from parameters supplied where the view model is requested, and resolves the remote
 * account API from the scope. Callers must pass exactly those two objects in that order.
 */
package app.account;

import br.com.jalvenex.account.AccountViewModel;

import app.account2.AccountLocalStore;
import app.account2.AccountRemoteApi;
import app.session2.SessionManager2;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;

public final class AccountViewModelFactory extends Lambda implements Function2 {
    public static final AccountViewModelFactory INSTANCE = new AccountViewModelFactory();

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DefinitionParameters koinParameters = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(koinParameters, "$dstr$sessionManager$accountManager");
        // Index 0 must hold a SessionManager2 and index 1 an AccountLocalStore; any other type at
        // either index fails the cast with ClassCastException.
        SessionManager2 sessionManager = (SessionManager2) koinParameters.get(0);
        AccountLocalStore accountManager = (AccountLocalStore) koinParameters.get(1);
        // The API is looked up by class with no qualifier or parameters, so some loaded module
        // must define AccountRemoteApi.
        return new AccountViewModel((AccountRemoteApi) scope.get(Reflection.getOrCreateKotlinClass(AccountRemoteApi.class), null, null), sessionManager, accountManager);
    }

    public AccountViewModelFactory() {
        super(2);
    }
}
