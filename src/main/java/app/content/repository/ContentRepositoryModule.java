package app.content.repository;

public final class ContentRepositoryModule {
   public static final b0.f.c.i.a module;

   static {
      // Built once, during static initialization of this class, from
      // ContentRepositoryModuleBuilder.INSTANCE.
      module = d.a.a.a.v0.m.n1.c.i1(false, false, ContentRepositoryModuleBuilder.INSTANCE, 3);
   }
}
