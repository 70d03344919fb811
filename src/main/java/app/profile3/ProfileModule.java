/*
 * Holds the profile Koin module, built once during class initialization from ProfileModuleBuilder.
 */
package app.profile3;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class ProfileModule {
   public static final Module module;

   static {
      module = ModuleKt.module(false, false, ProfileModuleBuilder.INSTANCE);
   }
}
