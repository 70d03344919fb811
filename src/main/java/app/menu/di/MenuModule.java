package app.menu.di;

import b0.f.c.i.Module;

public final class MenuModule {
   /**
    * Built once, when the class initialises, from MenuModuleDefinition.INSTANCE.
    */
   public static final Module module;

   static {
      module = d.a.a.a.v0.m.n1.c.i1(false, false, MenuModuleDefinition.INSTANCE, 3);
   }
}
