/*
 * Exposes the Koin module built from CommunicationModuleDefinition.instance, neither eager nor
 * overriding.
 */
package app.di3;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class CommunicationModule {
    public static final Module module = ModuleKt.module(false, false, CommunicationModuleDefinition.instance);
}
