/*
 * Exposes the Koin module built by AccountModuleDefinition as one shared static field.
 */
package app.account.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AccountModule {

    public static final Module module = ModuleKt.module(false, false, AccountModuleDefinition.INSTANCE);
}
