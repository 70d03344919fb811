/*
 * Exposes the Koin module that registers the app database as a singleton for the DAO factories to
 * resolve.
 */
package app.local.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class DatabaseModule {
    public static final DatabaseModule INSTANCE = new DatabaseModule();
    public static final Module module = ModuleKt.module(false, false, DatabaseModuleInit.INSTANCE);

    public DatabaseModule() {
    }
}
