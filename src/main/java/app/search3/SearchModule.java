/*
 * Holds the Koin module that wires the search repository and its DAO, built once when the class
 * loads.
 */
package app.search3;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class SearchModule {
    public static final Module module = ModuleKt.module(false, false, SearchModuleDefinition.INSTANCE);
}
