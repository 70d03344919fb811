/*
 * Holds the Koin module built once, when this class initializes, from MovieModuleDefinition's
 * registrations.
 */
package app.movie.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class MovieModule {
    public static final Module movieModule = ModuleKt.module(false, false, MovieModuleDefinition.instance);
}
