package app.login.di;

import b0.f.c.i.Module;

public final class LoginModule {
   /**
    * Built once, when the class initialises, from LoginModuleDefinition.INSTANCE.
    */
   public static final Module module;

   static {
      module = d.a.a.a.v0.m.n1.c.i1(false, false, LoginModuleDefinition.INSTANCE, 3);
   }
}
