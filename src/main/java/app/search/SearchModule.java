/*
 * Koin module holding the search feature's definitions, built by running SearchModuleDefinition
 * against it.
 */
package app.search;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class SearchModule {
    public static final Module module = ModuleKt.module(false, false, SearchModuleDefinition.INSTANCE);
}
