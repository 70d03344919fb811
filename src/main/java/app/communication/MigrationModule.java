package app.communication;

import org.koin.core.module.Module;

public final class MigrationModule {
    /**
     * Koin module holding the migration view model definition.
     */
    public static final Module module = d.a.a.a.v0.m.n1.c.i1(false, false, MigrationModuleDefinition.INSTANCE, 3);
}
