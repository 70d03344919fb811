package app.settings.parentalcontrol;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

/**
 * Koin module that registers {@link ParentalControlViewModel} as a factory definition.
 */
public final class ClassificationModule {
    /**
     * Built once, when this class is first loaded, from ClassificationModuleDefinition.instance.
     */
    public static final Module module = ModuleKt.module(false, false, ClassificationModuleDefinition.instance);
}
