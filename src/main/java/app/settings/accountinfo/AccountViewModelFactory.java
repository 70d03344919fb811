package app.settings.accountinfo;

import app.account2.AccountRemoteApi;

import app.reflect.k;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a new AccountViewModel2 on each call with the AccountRemoteApi resolved from the given
 * scope; the parameters are not passed on.
 */
public final class AccountViewModelFactory extends Lambda<AccountViewModel2> implements Function2<b0.f.c.m.a, b0.f.c.j.a, AccountViewModel2> {
    public static final AccountViewModelFactory INSTANCE = new AccountViewModelFactory();

    public AccountViewModelFactory() {
        super(2);
    }

    @Override
    public AccountViewModel2 invoke(b0.f.c.m.a receiver, b0.f.c.j.a parameters) {
        b0.f.c.m.a scope = receiver;
        k.e(scope, "$this$viewModel");
        k.e(parameters, "it");
        return new AccountViewModel2((AccountRemoteApi) scope.b(y_2.a(AccountRemoteApi.class), null, null));
    }
}
