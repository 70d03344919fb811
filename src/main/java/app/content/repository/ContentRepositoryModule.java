/*
 * Holds the content repository's Koin module, built once during class initialization from
 * ContentRepositoryModuleBuilder.
 */
package app.content.repository;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class ContentRepositoryModule {
   public static final Module module;

   static {
      module = ModuleKt.module(false, false, ContentRepositoryModuleBuilder.INSTANCE);
   }
}
