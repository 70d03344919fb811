/*
 * Holds the detail screen's Koin module, built once at class load from DetailModuleDefinition.
 */
package app.moviedetail.delayed;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class DetailKoinModules {
    public static final Module detailModule = ModuleKt.module(false, false, DetailModuleDefinition.INSTANCE);
}
