package app.activatedevice;

import app.account2.AccountLocalStore;
import app.device.data.DeviceDataSource;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

/**
 * Builds a new view model on each call, passing in the DeviceDataSource and AccountLocalStore
 * obtained through scope.b by class. The parameter holder is otherwise unused.
 */
public final class ActivateDeviceViewModelFactory extends l implements Function2 {
    public static final ActivateDeviceViewModelFactory INSTANCE = new ActivateDeviceViewModelFactory();

    @Override
    public Object invoke(Object o, Object o1) {
        b0.f.c.m.a scope = (b0.f.c.m.a) o;
        b0.f.c.j.a parametersHolder = (b0.f.c.j.a) o1;
        k.e(scope, "$this$viewModel");
        k.e(parametersHolder, "it");
        return new ActivateDeviceViewModel((DeviceDataSource) scope.b(y_2.a(DeviceDataSource.class), null, null), (AccountLocalStore) scope.b(y_2.a(AccountLocalStore.class), null, null));
    }

    public ActivateDeviceViewModelFactory() {
        super(2);
    }
}
