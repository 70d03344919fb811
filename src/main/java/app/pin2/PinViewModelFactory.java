package app.pin2;

import app.account2.AccountRemoteApi;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

/**
 * Builds a new PinViewModel from the scope's AccountRemoteApi. The parameters are only
 * null-checked.
 */
public final class PinViewModelFactory extends l implements Function2 {
   public static final PinViewModelFactory INSTANCE = new PinViewModelFactory();

   public PinViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object o, Object o1) {
      b0.f.c.m.a scope = (b0.f.c.m.a) o;
      b0.f.c.j.a parameters = (b0.f.c.j.a) o1;
      k.e(scope, "$this$viewModel");
      k.e(parameters, "it");
      return new PinViewModel((AccountRemoteApi) scope.b(y_2.a(AccountRemoteApi.class), null, null));
   }
}
