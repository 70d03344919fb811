/*
 * Holds the Koin module that registers the current video storage and its DAO.
 */
package app.local.player;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class PlayerModule {
    public static final Module module = ModuleKt.module(false, false, PlayerModuleInit.INSTANCE);
}
