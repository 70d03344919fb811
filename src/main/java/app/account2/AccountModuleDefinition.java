package app.account2;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AccountModuleDefinition extends Lambda<Unit> implements Function1<b0.f.c.i.a, Unit> {

    public static final AccountModuleDefinition INSTANCE = new AccountModuleDefinition();

    @Override
    public Unit invoke(b0.f.c.i.a module) {
        AccountViewModelDefinition definition = AccountViewModelDefinition.INSTANCE;
        b0.f.c.m.c factory = module.a;
        b0.f.c.f.d_2 options = module.a(false, false);
        EmptyList qualifier = EmptyList.INSTANCE;
        // Factory kind: every lookup runs the definition again and gets a fresh repository.
        b0.f.c.f.c kind = b0.f.c.f.c.Factory;

        // Keyed by AccountRemoteApi, so consumers must resolve the repository through that
        // interface, not AccountRepositoryImpl.
        b0.f.c.m.c.a(
                factory,
                new b0.f.c.f.a<>(factory, Reflection.getOrCreateKotlinClass(AccountRemoteApi.class), null, definition, kind, qualifier, options, null, null, 384),
                false,
                2
        );

        return Unit.INSTANCE;
    }

    public AccountModuleDefinition() {
        super(1);
    }

}
