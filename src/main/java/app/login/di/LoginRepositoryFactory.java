/*
 * Creates the object Koin returns for AuthApi by resolving LoginService and Moshi from the calling
 * scope and wrapping them in a LoginDataSourceImpl. As a factory definition it runs on every
 * request and returns a new instance each time.
 */
package app.login.di;

import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;

import com.squareup.moshi.Moshi;

public final class LoginRepositoryFactory extends Lambda implements Function2 {
   public static final LoginRepositoryFactory INSTANCE;

   static {
      LoginRepositoryFactory instance = new LoginRepositoryFactory();
      INSTANCE = instance;
   }

   public LoginRepositoryFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object args) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)args;
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // This is an unqualified lookup by type, and it fails if the scope cannot resolve
      // LoginService or Moshi, so both must be registered first.
      LoginService loginService = (LoginService)scope.get(Reflection.getOrCreateKotlinClass(LoginService.class), null, null);
      Moshi moshi = (Moshi)scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
      // Reading the holder makes sure the module class is initialised.
      Module module = LoginModule.module;
      // Stops with a message naming the argument if either dependency is null, before the data
      // source constructor sees it.
      Intrinsics.checkNotNullParameter(loginService, "loginService");
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      return new LoginDataSourceImpl(loginService, moshi);
   }
}
