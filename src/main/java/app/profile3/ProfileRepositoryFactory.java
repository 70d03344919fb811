package app.profile3;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

/**
 * Builds a UserListRepositoryImpl from the ProfileDataSource. ProfileModuleBuilder registers it
 * under the ProfileRemoteDataSource key.
 */
public final class ProfileRepositoryFactory extends l implements Function2 {
   public static final ProfileRepositoryFactory INSTANCE = new ProfileRepositoryFactory();

   public ProfileRepositoryFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object scope, Object parameters) {
      // These casts throw ClassCastException on arguments of other types.
      b0.f.c.m.a $this$single = (b0.f.c.m.a) scope;
      b0.f.c.j.a it = (b0.f.c.j.a) parameters;
      k.e($this$single, "$this$single");
      k.e(it, "it");
      ProfileDataSource dataSource = (ProfileDataSource) $this$single.b(y_2.a(ProfileDataSource.class), null, null);
      b0.f.c.i.a module = ProfileModule.module;
      k.e(dataSource, "dataSourceRemote");
      return new UserListRepositoryImpl(dataSource, null, 2);
   }
}
