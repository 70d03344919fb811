package app.device;

import app.account2.AccountLocalStore;
import app.account2.AccountRemoteApi;
import app.device.data.DeviceDataSource;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

/**
 * Each call constructs a new DeviceViewModel. DeviceModuleBuilder registers this factory with kind
 * Factory, not Single.
 */
public final class DeviceViewModelFactory extends l implements Function2 {
   public static final DeviceViewModelFactory INSTANCE = new DeviceViewModelFactory();

   public DeviceViewModelFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object scope, Object parameters) {
      b0.f.c.m.a $this$viewModel = (b0.f.c.m.a) scope;
      b0.f.c.j.a it = (b0.f.c.j.a) parameters;
      k.e($this$viewModel, "$this$viewModel");
      k.e(it, "it");
      // Argument order: DeviceDataSource, AccountRemoteApi, AccountLocalStore.
      return new DeviceViewModel((DeviceDataSource) $this$viewModel.b(y_2.a(DeviceDataSource.class), null, null), (AccountRemoteApi) $this$viewModel.b(y_2.a(AccountRemoteApi.class), null, null), (AccountLocalStore) $this$viewModel.b(y_2.a(AccountLocalStore.class), null, null));
   }
}
