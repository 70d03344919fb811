package app.analytics;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

/**
 * Provide the dependencies for the
 * analytics implementations.
 */
public final class AnalyticsModule {

    /**
     * Built once when the class is initialized, from AnalyticsModuleDefinition.
     */
    public static final Module analyticsModule = ModuleKt.module(
            false,
            false,
            AnalyticsModuleDefinition.INSTANCE);

}
