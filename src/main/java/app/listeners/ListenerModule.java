/*
 * Exposes the Koin module whose only contents come from ListenerModuleDefinition.
 */
package app.listeners;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class ListenerModule {
    public static final Module listenerModule = ModuleKt.module(false, false, ListenerModuleDefinition.INSTANCE);
}
