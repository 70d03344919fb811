/*
 * Holds the Koin module produced by PageModuleDefinition's single registration.
 */
package app.page;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class PageModule {
    public static final Module module = ModuleKt.module(false, false, PageModuleDefinition.INSTANCE);
}
