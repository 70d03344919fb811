/*
 * Holds the Koin module built at class load from ProfileModuleDefinition.
 */
package app.settings.profileinfo;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class ProfileModuleKt {
    public static final Module profileInfoModule = ModuleKt.module(false, false, ProfileModuleDefinition.INSTANCE);
}
