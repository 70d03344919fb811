package app.pin2;

import d.t.n;
import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValidatePinModuleSetup extends l implements Function1 {
   public static final ValidatePinModuleSetup INSTANCE = new ValidatePinModuleSetup();

   public ValidatePinModuleSetup() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      b0.f.c.i.a module = (b0.f.c.i.a) o;
      k.e(module, "$this$module");
      PinViewModelFactory factory = PinViewModelFactory.INSTANCE;
      b0.f.c.m.c scopeDefinition = module.a;
      b0.f.c.f.d_2 options = module.a(false, false);
      n secondaryTypes = n.f_3;
      // Registered with kind Factory, so each lookup builds a new PinViewModel through
      // PinViewModelFactory. It has no secondary types.
      b0.f.c.f.a definition = new b0.f.c.f.a<>(scopeDefinition, y_2.a(PinViewModel.class), null, factory, b0.f.c.f.c.Factory, secondaryTypes, options, null, null, 384);
      b0.f.c.m.c.a(scopeDefinition, definition, false, 2);
      d.a.a.a.v0.m.n1.c.Z1(definition);
      return Unit.INSTANCE;
   }
}
