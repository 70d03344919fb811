/*
 * Builds the menu Koin module once, when this class is first initialised.
 */
package app.menu.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class MenuModule {
   public static final Module module;

   static {
      module = ModuleKt.module(false, false, MenuModuleDefinition.INSTANCE);
   }
}
