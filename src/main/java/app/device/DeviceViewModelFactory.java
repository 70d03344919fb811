/*
 * Creates a new DeviceViewModel on each call. It resolves DeviceDataSource, AccountRemoteApi and
 * AccountLocalStore by type from the given scope and passes them to the constructor in that order.
 */
package app.device;

import app.account2.AccountLocalStore;
import app.account2.AccountRemoteApi;
import app.device.data.DeviceDataSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DeviceViewModelFactory extends Lambda implements Function2 {
   public static final DeviceViewModelFactory INSTANCE = new DeviceViewModelFactory();

   public DeviceViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object scope, Object parameters) {
      Scope $this$viewModel = (Scope) scope;
      DefinitionParameters it = (DefinitionParameters) parameters;
      Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
      Intrinsics.checkNotNullParameter(it, "it");
      // The dependencies are resolved left to right, and any missing definition aborts
      // construction before the view model exists.
      return new DeviceViewModel((DeviceDataSource) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DeviceDataSource.class), null, null), (AccountRemoteApi) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AccountRemoteApi.class), null, null), (AccountLocalStore) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AccountLocalStore.class), null, null));
   }
}
