package app.profile3;

public final class ProfileModule {
   public static final b0.f.c.i.a module;

   static {
      // Built once, during static initialization of this class, from
      // ProfileModuleBuilder.INSTANCE.
      module = d.a.a.a.v0.m.n1.c.i1(false, false, ProfileModuleBuilder.INSTANCE, 3);
   }
}
