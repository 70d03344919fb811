/*
 * Holds the video Koin module, built once from VideoModuleDefinition's six definitions.
 */
package app.player.remote;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class VideoModule {
    public static final Module module = ModuleKt.module(false, false, VideoModuleDefinition.INSTANCE);
}
