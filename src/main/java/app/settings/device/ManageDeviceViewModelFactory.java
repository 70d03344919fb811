/*
 * Builds ManageDeviceViewModel instances for the factory definition registered in
 * DeviceSettingsModuleDefinition. Given the resolving scope and the call's parameters, it looks up
 * the device data source in that scope and passes it to the constructor.
 */
package app.settings.device;

import app.device.data.DeviceDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ManageDeviceViewModelFactory extends Lambda implements Function2 {
    public static final ManageDeviceViewModelFactory INSTANCE = new ManageDeviceViewModelFactory();

    public ManageDeviceViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // The definition parameters must be non-null but are not read any further.
        DefinitionParameters koinParameters = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(koinParameters, "it");
        // Resolves the device data source from the scope and builds the view model.
        return new ManageDeviceViewModel((DeviceDataSource) scope.get(Reflection.getOrCreateKotlinClass(DeviceDataSource.class), null, null));
    }
}
