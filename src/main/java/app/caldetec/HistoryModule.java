/*
 * Koin module holding the history view-model definition built by HistoryModuleDefinition.
 */
package app.caldetec;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class HistoryModule {
    public static final Module historyModule = ModuleKt.module(false, false, HistoryModuleDefinition.INSTANCE);
}
