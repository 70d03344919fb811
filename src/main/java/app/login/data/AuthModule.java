/*
 * Holds the Koin module whose content comes from AuthModuleDefinition.
 */
package app.login.data;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AuthModule {
  public static final Module module = ModuleKt.module(false, false, AuthModuleDefinition.INSTANCE);
}
