package app.local.di;

public final class DatabaseModule {
    public static final DatabaseModule INSTANCE = new DatabaseModule();
    /**
     * Built from DatabaseModuleInit, which registers the AppDatabase definition.
     */
    public static final b0.f.c.i.a module = d.a.a.a.v0.m.n1.c.i1(false, false, DatabaseModuleInit.INSTANCE, 3);

    public DatabaseModule() {
    }
}
