/*
 * Opens the device-activation destination from the manage-devices screen when the activate button
 * is tapped. DevicesStateObserver attaches it only while another device may still be registered;
 * the click argument is ignored and no arguments are passed on.
 */
package app.settings.device;

import br.com.jalvenex.settings.device.ManageDeviceFragment;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.fragment.NavHostFragment;

public final class ActivateDeviceClickHandler extends Lambda implements Function1 {
    public final ManageDeviceFragment this$0;

    public ActivateDeviceClickHandler(ManageDeviceFragment manageDeviceFragment) {
        super(1);
        this.this$0 = manageDeviceFragment;
    }

    @Override
    public Object invoke(Object obj) {
        NavHostFragment.findNavController(this.this$0).navigate(R.id.action_manage_device_to_activate_device, null, null);
        return Unit.INSTANCE;
    }
}
