/*
 * Exposes the Koin module whose only contents come from ActivateDeviceModuleDefinition.
 */
package app.activatedevice;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class ActivateDeviceModule {
    public static final Module activateDeviceModule = ModuleKt.module(false, false, ActivateDeviceModuleDefinition.INSTANCE);
}
