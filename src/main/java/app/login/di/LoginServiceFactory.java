/*
 * Produces the LoginService for the login data source by asking Retrofit, taken from the Koin
 * scope, for an implementation of that interface. The factory runs on each request, so every
 * caller gets a fresh proxy.
 */
package app.login.di;

import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;

public final class LoginServiceFactory extends Lambda implements Function2 {
   public static final LoginServiceFactory INSTANCE;

   static {
      LoginServiceFactory instance = new LoginServiceFactory();
      INSTANCE = instance;
   }

   public LoginServiceFactory() {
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
      Module module = LoginModule.module;
      // Checks the resolved Retrofit before use, so a null fails here with the name retrofit
      // instead of at the create call.
      Intrinsics.checkNotNullParameter(retrofit, "retrofit");
      // Retrofit builds a proxy from the interface's method annotations and throws if LoginService
      // is not an interface.
      Object service = retrofit.create(LoginService.class);
      Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(LoginService::class.java)");
      return (LoginService)service;
   }
}
