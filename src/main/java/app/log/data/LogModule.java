/*
 * Holds the Koin module whose content comes from LogModuleDefinition.
 */
package app.log.data;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class LogModule {
  public static final Module module = ModuleKt.module(false, false, LogModuleDefinition.INSTANCE);
}
