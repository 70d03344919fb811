package app.drasano.migration;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class DrasanoMigrationModuleKt {
    /**
     * Built once, when this class is first loaded, from DrasanoMigrationModuleDefinition.
     */
    public static final Module drasanoMigrationModule = ModuleKt.module(false, false, DrasanoMigrationModuleDefinition.INSTANCE);
}
