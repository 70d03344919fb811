/*
 * Koin module whose contents come from PinModuleDefinition, which registers PinViewModel.
 */
package app.pin;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class PinModule {
    public static final Module module = ModuleKt.module(false, false, PinModuleDefinition.instance);
}
