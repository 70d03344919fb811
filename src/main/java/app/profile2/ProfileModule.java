/*
 * Holds the Koin module built from ProfileModuleDefinition's single registration.
 */
package app.profile2;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class ProfileModule {
    public static final Module module = ModuleKt.module(false, false, ProfileModuleDefinition.INSTANCE);
}
