package app.toggles2;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Registers TogglesViewModelFactory under the ToggleRepository key as a Single-kind definition.
 */
public final class TogglesModuleBuilder extends l implements Function1 {
   public static final TogglesModuleBuilder INSTANCE = new TogglesModuleBuilder();

   public TogglesModuleBuilder() {
      super(1);
   }

   @Override
   public Object invoke(Object module) {
      b0.f.c.i.a $this$module = (b0.f.c.i.a) module;
      k.e($this$module, "$this$module");
      TogglesViewModelFactory instanceFactory = TogglesViewModelFactory.INSTANCE;
      b0.f.c.f.d_2 options = $this$module.a(false, false);
      b0.f.c.m.c registry = $this$module.a;
      n small = n.f_3;
      // Same constructor arguments as the other module builders here, except for the key and the
      // factory.
      b0.f.c.f.a beanDefinition = new b0.f.c.f.a<>(registry, y_2.a(ToggleRepository.class), null, instanceFactory, b0.f.c.f.c.Single, small, options, null, null, 384);
      boolean override = false;
      b0.f.c.m.c.a(registry, beanDefinition, override, 2);
      return Unit.INSTANCE;
   }
}
