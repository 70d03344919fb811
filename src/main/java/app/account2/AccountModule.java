package app.account2;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

/**
 * A module to provide the dependencies for the
 * account implementations.
 */
public final class AccountModule {

    /**
     * Built once when the class is initialized, from AccountModuleDefinition.
     */
    public static final Module accountModule = ModuleKt.module(false, false, AccountModuleDefinition.INSTANCE);

}
