package app.logging.di;

import b0.f.c.i.Module;

public final class LoggingModule {
   /**
    * Built once, when the class initialises, from LoggingModuleDefinition.INSTANCE.
    */
   public static final Module module;

   static {
      module = d.a.a.a.v0.m.n1.c.i1(false, false, LoggingModuleDefinition.INSTANCE, 3);
   }
}
