package app.account;

import org.koin.core.module.Module;

public final class AccountModule {
    /**
     * Koin module holding the account view model definition.
     */
    public static final Module module = d.a.a.a.v0.m.n1.c.i1(false, false, AccountModuleDefinition.INSTANCE, 3);
}
