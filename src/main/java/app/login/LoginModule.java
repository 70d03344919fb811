/*
 * Holds the Koin module whose definitions LoginModuleDefinition adds.
 */
package app.login;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class LoginModule {
    public static final Module loginModule = ModuleKt.module(false, false, LoginModuleDefinition.INSTANCE);
}
