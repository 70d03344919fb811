package app.pin2;

import app.account2.AccountRemoteApi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition lambda that builds a PinViewModel with the AccountRemoteApi taken from the given
 * scope. A single shared INSTANCE is what ValidatePinModuleSetup registers as the factory.
 */
public final class PinViewModelFactory extends Lambda implements Function2 {
   public static final PinViewModelFactory INSTANCE = new PinViewModelFactory();

   public PinViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object o, Object o1) {
      Scope scope = (Scope) o;
      DefinitionParameters parameters = (DefinitionParameters) o1;
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // The lookup uses no qualifier and no parameters, and it fails if no AccountRemoteApi
      // definition is available in the scope.
      return new PinViewModel((AccountRemoteApi) scope.get(Reflection.getOrCreateKotlinClass(AccountRemoteApi.class), null, null));
   }
}
