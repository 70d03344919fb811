/*
 * Holds the Koin module declared by RepositoryModuleDefinition; it is created once, when the class
 * loads.
 */
package app.repository;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class RepositoryModule {
    public static final Module module = ModuleKt.module(false, false, RepositoryModuleDefinition.INSTANCE);
}
