package app.activatedevice;

import app.account2.AccountLocalStore;
import app.device.data.DeviceDataSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a new view model on each call, passing in the DeviceDataSource and AccountLocalStore
 * obtained through scope.get by class. The parameter holder is otherwise unused.
 */
public final class ActivateDeviceViewModelFactory extends Lambda implements Function2 {
    public static final ActivateDeviceViewModelFactory INSTANCE = new ActivateDeviceViewModelFactory();

    @Override
    public Object invoke(Object o, Object o1) {
        Scope scope = (Scope) o;
        DefinitionParameters parametersHolder = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new ActivateDeviceViewModel((DeviceDataSource) scope.get(Reflection.getOrCreateKotlinClass(DeviceDataSource.class), null, null), (AccountLocalStore) scope.get(Reflection.getOrCreateKotlinClass(AccountLocalStore.class), null, null));
    }

    public ActivateDeviceViewModelFactory() {
        super(2);
    }
}
