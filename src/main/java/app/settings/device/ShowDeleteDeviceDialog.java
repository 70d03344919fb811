/*
 * Starts deleting a device. It asks the fragment for security validation and hands over a
 * DeleteDeviceConfirmAction bound to the same fragment and device id, which launches the delete
 * when validation calls back.
 */
package app.settings.device;

import br.com.jalvenex.settings.device.ManageDeviceFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowDeleteDeviceDialog extends Lambda implements Function0 {
    public final ManageDeviceFragment fragment;
    public final String deviceId;

    public ShowDeleteDeviceDialog(ManageDeviceFragment fragment, String deviceId) {
        super(0);
        this.fragment = fragment;
        this.deviceId = deviceId;
    }

    @Override
    public Object invoke() {
        ManageDeviceFragment manageDeviceFragment = this.fragment;
        manageDeviceFragment.requestSecurityValidation("Settings", new DeleteDeviceConfirmAction(manageDeviceFragment, this.deviceId));
        return Unit.INSTANCE;
    }
}
