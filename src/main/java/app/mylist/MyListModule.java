/*
 * Koin module holding the list view-model definition built by MyListModuleDefinition.
 */
package app.mylist;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class MyListModule {
    public static final Module myListModule = ModuleKt.module(false, false, MyListModuleDefinition.INSTANCE);
}
