/*
 * Holds the account info Koin module, built once at class load from AccountInfoModuleDefinition.
 */
package app.settings.accountinfo;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AccountInfoModule {
    public static final Module instance = ModuleKt.module(false, false, AccountInfoModuleDefinition.INSTANCE);
}
