package app.login.di;

import b0.f.c.i.Module;
import b0.f.c.j.DefinitionParameters;
import b0.f.c.m.Scope;

import app.reflect.Intrinsics;
import app.reflect.Lambda;
import app.reflect.Reflection;

import kotlin.jvm.functions.Function2;

import t.j.a.Moshi;

/**
 * Builds the object bound to AuthApi: a new LoginDataSourceImpl on every lookup.
 */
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
      // LoginService comes from LoginModule's own definition, but Moshi is not defined there and
      // must come from another loaded module.
      LoginService loginService = (LoginService)scope.get(Reflection.getOrCreateKotlinClass(LoginService.class), null, null);
      Moshi moshi = (Moshi)scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
      // Reading the holder makes sure the module class is initialised.
      Module module = LoginModule.module;
      // A null service or Moshi fails here with the parameter name, before the data source is
      // built.
      Intrinsics.checkNotNullParameter(loginService, "loginService");
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      return new LoginDataSourceImpl(loginService, moshi);
   }
}
