/*
 * Koin module holding the account view model definition, built once when the class initializes.
 */
package app.account;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AccountModule {
    public static final Module module = ModuleKt.module(false, false, AccountModuleDefinition.INSTANCE);
}
