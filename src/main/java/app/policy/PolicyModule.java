/*
 * Holds the Koin module that binds SessionTokenProvider to the asset reader, built once when the
 * class loads.
 */
package app.policy;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class PolicyModule {
    public static final Module module = ModuleKt.module(false, false, PolicyModuleDefinition.INSTANCE);
}
