/*
 * Holds the Koin module built once, at class load, from ComunicationModuleDefinition.
 */
package app.drasano.comunication;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class ComunicationModuleKt {
    public static final Module comunicationModule = ModuleKt.module(false, false, ComunicationModuleDefinition.INSTANCE);
}
