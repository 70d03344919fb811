package app.player;

import d.a.a.a.v0.m.n1.c;

/**
 * The three definitions are registered by PlayerModuleDefinition.invoke.
 */
public final class PlayerModuleKt {

    // Koin module with the cast manager, the player view model and the network operator name
    public static final b0.f.c.i.a module = c.i1(false, false, PlayerModuleDefinition.INSTANCE, 3);
}
