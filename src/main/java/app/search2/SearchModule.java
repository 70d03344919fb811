/*
 * Holds the Koin module that SearchModuleDefinition fills; it is created when the class loads.
 */
package app.search2;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class SearchModule {
    public static final Module module = ModuleKt.module(false, false, SearchModuleDefinition.INSTANCE);
}
