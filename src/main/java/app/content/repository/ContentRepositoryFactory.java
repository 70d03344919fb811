package app.content.repository;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

/**
 * Single two-argument function. INSTANCE is the only instance created in these files, and it is
 * the factory ContentRepositoryModuleBuilder registers.
 */
public final class ContentRepositoryFactory extends l implements Function2 {
   public static final ContentRepositoryFactory INSTANCE = new ContentRepositoryFactory();

   public ContentRepositoryFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object scope, Object parameters) {
      // These casts throw ClassCastException if scope or parameters arrive as other types.
      b0.f.c.m.a $this$single = (b0.f.c.m.a) scope;
      b0.f.c.j.a it = (b0.f.c.j.a) parameters;
      k.e($this$single, "$this$single");
      k.e(it, "it");
      RemoteDataSource remoteDataSource = (RemoteDataSource) $this$single.b(y_2.a(RemoteDataSource.class), null, null);
      LocalDataSource localDataSource = (LocalDataSource) $this$single.b(y_2.a(LocalDataSource.class), null, null);
      b0.f.c.i.a module = ContentRepositoryModule.module;
      k.e(remoteDataSource, "dataSourceRemote");
      k.e(localDataSource, "dataSourceLocal");
      return new SearchRepositoryImpl(remoteDataSource, localDataSource, null, 4);
   }
}
