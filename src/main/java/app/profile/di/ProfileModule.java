/*
 * Holds the profile Koin module, built once from ProfileModuleDefinition.
 */
package app.profile.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class ProfileModule {
    public static final Module module = ModuleKt.module(false, false, ProfileModuleDefinition.INSTANCE);
}
