/*
 * Builds the login Koin module once, when this class is first initialised.
 */
package app.login.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class LoginModule {
   public static final Module module;

   static {
      module = ModuleKt.module(false, false, LoginModuleDefinition.INSTANCE);
   }
}
