package app.content.repository;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Registers one Single-kind definition keyed by ContentDataSource, whose instances come from
 * ContentRepositoryFactory.
 */
public final class ContentRepositoryModuleBuilder extends l implements Function1 {
   public static final ContentRepositoryModuleBuilder INSTANCE = new ContentRepositoryModuleBuilder();

   public ContentRepositoryModuleBuilder() {
      super(1);
   }

   @Override
   public Object invoke(Object module) {
      b0.f.c.i.a $this$module = (b0.f.c.i.a) module;
      k.e($this$module, "$this$module");
      ContentRepositoryFactory instanceFactory = ContentRepositoryFactory.INSTANCE;
      b0.f.c.f.d_2 options = $this$module.a(false, false);
      b0.f.c.m.c registry = $this$module.a;
      n small = n.f_3;
      b0.f.c.f.a beanDefinition = new b0.f.c.f.a<>(registry, y_2.a(ContentDataSource.class), null, instanceFactory, b0.f.c.f.c.Single, small, options, null, null, 384);
      // Every module builder in these files passes false here when registering.
      boolean override = false;
      b0.f.c.m.c.a(registry, beanDefinition, override, 2);
      return Unit.INSTANCE;
   }
}
