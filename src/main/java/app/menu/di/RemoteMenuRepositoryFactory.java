/*
 * Creates the object Koin returns for MenuApi by resolving MenuService and Moshi from the calling
 * scope and wrapping them in a RemoteMenuDataSource. As a factory definition it runs on every
 * request and returns a new instance each time.
 */
package app.menu.di;

import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;

import com.squareup.moshi.Moshi;

public final class RemoteMenuRepositoryFactory extends Lambda implements Function2 {
   public static final RemoteMenuRepositoryFactory INSTANCE;

   static {
      RemoteMenuRepositoryFactory instance = new RemoteMenuRepositoryFactory();
      INSTANCE = instance;
   }

   public RemoteMenuRepositoryFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object args) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)args;
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // This is an unqualified lookup by type, and it fails if the scope cannot resolve
      // MenuService or Moshi, so both must be registered before a MenuApi is requested.
      MenuService service = (MenuService)scope.get(Reflection.getOrCreateKotlinClass(MenuService.class), null, null);
      Moshi moshi = (Moshi)scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
      // Reading the holder makes sure the module class is initialised.
      Module module = MenuModule.module;
      return new RemoteMenuDataSource(service, moshi);
   }
}
