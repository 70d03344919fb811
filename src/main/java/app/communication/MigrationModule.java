/*
 * Koin module holding the migration communication view model definition, built once when the class
 * initializes.
 */
package app.communication;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class MigrationModule {
    public static final Module module = ModuleKt.module(false, false, MigrationModuleDefinition.INSTANCE);
}
