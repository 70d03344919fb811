package app.pin;

import app.account2.AccountRemoteApi;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

public final class PinViewModelFactory extends l implements Function2 {
    public static final PinViewModelFactory instance = new PinViewModelFactory();

    public PinViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        b0.f.c.m.a scope = (b0.f.c.m.a) obj;
        b0.f.c.j.a parameters = (b0.f.c.j.a) obj2;
        k.e(scope, "$this$viewModel");
        k.e(parameters, "it");
        // Each call builds a new PinViewModel with AccountRemoteApi resolved from the scope;
        // parameters are not used.
        return new PinViewModel((AccountRemoteApi) scope.b(y_2.a(AccountRemoteApi.class), null, null));
    }
}
