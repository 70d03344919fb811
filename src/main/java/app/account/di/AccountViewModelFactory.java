package app.account.di;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import app.account2.AccountRemoteApi;

import kotlin.jvm.functions.Function2;

/**
 * Builds a ForgotPinViewModel on each call; the parameters argument must be non-null but nothing
 * is read from it.
 */
public final class AccountViewModelFactory extends l implements Function2 {

    public static final AccountViewModelFactory INSTANCE = new AccountViewModelFactory();

    public AccountViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        b0.f.c.m.a scope = (b0.f.c.m.a) o;
        b0.f.c.j.a parameters = (b0.f.c.j.a) o2;
        k.e(scope, "$this$viewModel");
        k.e(parameters, "it");
        // The API is looked up by class with no qualifier, and the cast below fails if something
        // else is returned.
        Object repository = scope.b(y_2.a(AccountRemoteApi.class), null, null);
        return new ForgotPinViewModel((AccountRemoteApi) repository);
    }
}
