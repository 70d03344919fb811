/*
 * Holds the Koin module produced by running ModuleDefinition on a new Module, with both boolean
 * flags false.
 */
package app.purchase;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class InAppModule {
    public static final Module module = ModuleKt.module(false, false, ModuleDefinition.INSTANCE);

}
