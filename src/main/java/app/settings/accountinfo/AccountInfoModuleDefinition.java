package app.settings.accountinfo;

import d.t.n;
import app.reflect.k;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AccountInfoModuleDefinition extends Lambda<Unit> implements Function1<b0.f.c.i.a, Unit> {
    public static final AccountInfoModuleDefinition INSTANCE = new AccountInfoModuleDefinition();

    public AccountInfoModuleDefinition() {
        super(1);
    }

    // Registers the account view model as a factory definition
    @Override
    public Unit invoke(b0.f.c.i.a receiver) {
        b0.f.c.i.a module = receiver;
        k.e(module, "$this$module");
        AccountViewModelFactory accountViewModelFactory = AccountViewModelFactory.INSTANCE;
        b0.f.c.m.c scopeDefinition = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        n emptyList = n.f_3;
        // The definition is keyed by the AccountViewModel2 class, and AccountViewModelFactory
        // builds its instances.
        b0.f.c.f.a definition = new b0.f.c.f.a(scopeDefinition, y_2.a(AccountViewModel2.class), null, accountViewModelFactory, b0.f.c.f.c.Factory, emptyList, options, null, null, 384);
        // The definition is added to the same scopeDefinition it was built with.
        b0.f.c.m.c.a(scopeDefinition, definition, false, 2);
        d.a.a.a.v0.m.n1.c.Z1(definition);
        return Unit.INSTANCE;
    }
}
