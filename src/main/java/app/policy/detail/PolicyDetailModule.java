/*
 * Exposes a Koin module whose definitions are filled in by PolicyDetailModuleDefinition.
 */
package app.policy.detail;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class PolicyDetailModule {
    public static final Module module = ModuleKt.module(false, false, PolicyDetailModuleDefinition.INSTANCE);
}
