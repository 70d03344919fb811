/*
 * Exposes a Koin module whose definitions come from SelectProfileModuleDefinition.
 */
package app.profile;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class SelectProfileModule {
    public static final Module module = ModuleKt.module(false, false, SelectProfileModuleDefinition.INSTANCE);
}
