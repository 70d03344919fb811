/*
 * Builds the logging Koin module once, when this class is first initialised.
 */
package app.logging.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class LoggingModule {
   public static final Module module;

   static {
      module = ModuleKt.module(false, false, LoggingModuleDefinition.INSTANCE);
   }
}
