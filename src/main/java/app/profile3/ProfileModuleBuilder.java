package app.profile3;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Registers ProfileRepositoryFactory under the ProfileRemoteDataSource key as a Single-kind
 * definition.
 */
public final class ProfileModuleBuilder extends l implements Function1 {
   public static final ProfileModuleBuilder INSTANCE = new ProfileModuleBuilder();

   public ProfileModuleBuilder() {
      super(1);
   }

   @Override
   public Object invoke(Object module) {
      b0.f.c.i.a $this$module = (b0.f.c.i.a) module;
      k.e($this$module, "$this$module");
      ProfileRepositoryFactory instanceFactory = ProfileRepositoryFactory.INSTANCE;
      b0.f.c.f.d_2 options = $this$module.a(false, false);
      b0.f.c.m.c registry = $this$module.a;
      n small = n.f_3;
      // The key is ProfileRemoteDataSource, while the factory obtains a ProfileDataSource.
      b0.f.c.f.a beanDefinition = new b0.f.c.f.a<>(registry, y_2.a(ProfileRemoteDataSource.class), null, instanceFactory, b0.f.c.f.c.Single, small, options, null, null, 384);
      boolean override = false;
      b0.f.c.m.c.a(registry, beanDefinition, override, 2);
      return Unit.INSTANCE;
   }
}
