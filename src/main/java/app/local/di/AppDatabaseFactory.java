package app.local.di;

import br.com.jalvenex.local.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

public final class AppDatabaseFactory extends Lambda implements Function2 {
    public static final AppDatabaseFactory INSTANCE = new AppDatabaseFactory();

    public AppDatabaseFactory() {
        super(2);
    }

    /**
     * Builds the app database from the scope receiver; params is not read. The 1-to-2 migration is
     * added before build() is called.
     */
    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        RoomDatabase.Builder builder = Room.databaseBuilder(ModuleExtKt.androidContext(scope), AppDatabase.class, "JalvenexDatabase");
        builder.addMigrations(DatabaseMigrations.MIGRATION_1_2);
        return (AppDatabase) builder.build();
    }
}
