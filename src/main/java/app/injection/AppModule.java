/*
 * Exposes a Koin module that is built by running ModuleDefinition's registrations once, when this
 * class loads.
 */
package app.injection;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AppModule {
    public static final Module appModule = ModuleKt.module(false, false, ModuleDefinition.INSTANCE);
}
