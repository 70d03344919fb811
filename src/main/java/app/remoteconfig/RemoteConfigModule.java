/*
 * Holds the Koin module that RemoteConfigModuleDefinition declares; it is built once, when the
 * class loads.
 */
package app.remoteconfig;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class RemoteConfigModule {
    public static final Module module = ModuleKt.module(false, false, RemoteConfigModuleDefinition.INSTANCE);
}
