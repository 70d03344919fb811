/*
 * Holds the Koin module whose contents HomeModuleDefinition supplies.
 */
package app.home;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class HomeModule {

    public static final Module module = ModuleKt.module(false, false, HomeModuleDefinition.INSTANCE);
}
