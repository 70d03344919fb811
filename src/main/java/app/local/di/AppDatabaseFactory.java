package app.local.di;

import br.com.jalvenex.local.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AppDatabaseFactory extends Lambda implements Function2 {
    public static final AppDatabaseFactory INSTANCE = new AppDatabaseFactory();

    public AppDatabaseFactory() {
        super(2);
    }

    /**
     * Builds the app database from the scope receiver; params is not read. The 1-to-2 migration is
     * added before b() is called.
     */
    @Override
    public Object invoke(Object receiver, Object params) {
        b0.f.c.m.a scope = (b0.f.c.m.a) receiver;
        r.c0.k.a builder = r.x.a.d(d.a.a.a.v0.m.n1.c.k(scope), AppDatabase.class, "JalvenexDatabase");
        builder.a(DatabaseMigrations.MIGRATION_1_2);
        return (AppDatabase) builder.b();
    }
}
