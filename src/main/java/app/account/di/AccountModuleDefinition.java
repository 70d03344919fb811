package app.account.di;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Registers ForgotPinViewModel, built by AccountViewModelFactory, and always returns Unit.
 */
public final class AccountModuleDefinition extends l implements Function1 {

    public static final AccountModuleDefinition INSTANCE = new AccountModuleDefinition();

    public AccountModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        b0.f.c.i.a module = (b0.f.c.i.a) o;
        k.e(module, "$this$module");
        AccountViewModelFactory accountViewModelFactory = AccountViewModelFactory.INSTANCE;
        b0.f.c.m.c registry = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        n typeParameters = n.f_3;
        // Keyed by the ForgotPinViewModel class with no qualifier; the same registry is passed to
        // the definition and then to the add call.
        b0.f.c.f.a definition = new b0.f.c.f.a<>(registry, y_2.a(ForgotPinViewModel.class), null, accountViewModelFactory, b0.f.c.f.c.Factory, typeParameters, options, null, null, 384);
        b0.f.c.m.c.a(registry, definition, false, 2);
        // Runs only after the definition has been added to the registry.
        d.a.a.a.v0.m.n1.c.Z1(definition);
        return Unit.INSTANCE;
    }
}
