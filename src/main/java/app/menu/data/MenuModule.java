/*
 * Holds the Koin module whose content comes from MenuModuleDefinition.
 */
package app.menu.data;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class MenuModule {
  public static final Module module = ModuleKt.module(false, false, MenuModuleDefinition.INSTANCE);
}
