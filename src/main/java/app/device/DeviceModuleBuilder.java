package app.device;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeviceModuleBuilder extends l implements Function1 {
   public static final DeviceModuleBuilder INSTANCE = new DeviceModuleBuilder();

   public DeviceModuleBuilder() {
      super(1);
   }

   @Override
   public Object invoke(Object module) {
      b0.f.c.i.a $this$module = (b0.f.c.i.a) module;
      k.e($this$module, "$this$module");
      DeviceViewModelFactory instanceFactory = DeviceViewModelFactory.INSTANCE;
      b0.f.c.f.d_2 options = $this$module.a(false, false);
      // Factory kind, unlike the Single definitions in the other module builders here.
      b0.f.c.f.c kind = b0.f.c.f.c.Factory;
      b0.f.c.m.c registry = $this$module.a;
      n small = n.f_3;
      b0.f.c.f.a definition = new b0.f.c.f.a<>(registry, y_2.a(DeviceViewModel.class), null, instanceFactory, kind, small, options, null, null, 384);
      boolean override = false;
      b0.f.c.m.c.a(registry, definition, override, 2);
      // Runs after registration on the same definition object. No other builder here makes this
      // extra call.
      d.a.a.a.v0.m.n1.c.Z1(definition);
      return Unit.INSTANCE;
   }
}
