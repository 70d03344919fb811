package app.player;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

/**
 * The three definitions are registered by PlayerModuleDefinition.invoke.
 */
public final class PlayerModuleKt {

    // Koin module with the cast manager, the player view model and the network operator name
    public static final Module module = ModuleKt.module(false, false, PlayerModuleDefinition.INSTANCE);
}
