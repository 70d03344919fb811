package app.drasano.migration;

public final class DrasanoMigrationModuleKt {
    /**
     * Built once, when this class is first loaded, from DrasanoMigrationModuleDefinition.
     */
    public static final b0.f.c.i.a drasanoMigrationModule = d.a.a.a.v0.m.n1.c.i1(false, false, DrasanoMigrationModuleDefinition.INSTANCE, 3);
}
