package app.toggles2;

public final class TogglesModule {
   public static final b0.f.c.i.a module;

   static {
      // Built once, when TogglesModule is first initialized, from TogglesModuleBuilder.INSTANCE.
      module = d.a.a.a.v0.m.n1.c.i1(false, false, TogglesModuleBuilder.INSTANCE, 3);
   }
}
