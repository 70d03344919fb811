/*
 * Produces the MenuService for the menu data source by asking Retrofit, taken from the Koin scope,
 * for an implementation of that interface. The factory runs on each request, so every caller gets
 * a fresh proxy.
 */
package app.menu.di;

import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;

public final class RemoteMenuServiceFactory extends Lambda implements Function2 {
   public static final RemoteMenuServiceFactory INSTANCE;

   static {
      RemoteMenuServiceFactory instance = new RemoteMenuServiceFactory();
      INSTANCE = instance;
   }

   public RemoteMenuServiceFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object args) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)args;
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "it");
      Retrofit retrofit = (Retrofit)scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
      // Reading the holder makes sure the module class is initialised.
      Module module = MenuModule.module;
      // Retrofit builds a proxy from the interface's method annotations and throws if MenuService
      // is not an interface.
      Object service = retrofit.create(MenuService.class);
      // Guards the cast below, so a null result fails here instead of being handed to callers.
      Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(RemoteMenuService::class.java)");
      return (MenuService)service;
   }
}
