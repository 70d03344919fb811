/*
 * Holds the toggles Koin module, built once during class initialization from TogglesModuleBuilder.
 */
package app.toggles2;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class TogglesModule {
   public static final Module module;

   static {
      module = ModuleKt.module(false, false, TogglesModuleBuilder.INSTANCE);
   }
}
