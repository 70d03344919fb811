package app.pin2;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

/**
 * Exposes the Koin module that registers the pin view model.
 */
public final class ValidatePinModule {
    public static final Module module = ModuleKt.module(false, false, ValidatePinModuleSetup.INSTANCE);
}
