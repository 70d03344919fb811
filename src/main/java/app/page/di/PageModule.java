/*
 * Holds the Koin module built once, when this class initializes, from PageModuleDefinition.
 */
package app.page.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class PageModule {
    public static final Module pageModule = ModuleKt.module(false, false, PageModuleDefinition.instance);
}
