/*
 * Receives a device id and name from a row's rename menu item and opens the rename destination.
 * Both values go in a bundle under device_id and device_name, the keys the receiving destination
 * must read.
 */
package app.settings.device;

import androidx.navigation.fragment.NavHostFragment;

import br.com.jalvenex.settings.device.ManageDeviceFragment;
import br.com.quarerio.android.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.core.os.BundleKt;

public final class RenameDeviceNavigation extends Lambda implements Function2 {
    public final ManageDeviceFragment this$0;

    public RenameDeviceNavigation(ManageDeviceFragment manageDeviceFragment) {
        super(2);
        this.this$0 = manageDeviceFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        String deviceId = (String) obj;
        String deviceName = (String) obj2;
        NavHostFragment.findNavController(this.this$0).navigate(R.id.action_manage_device_to_rename_device, BundleKt.bundleOf(new Pair<>("device_id", deviceId), new Pair<>("device_name", deviceName)), null);
        return Unit.INSTANCE;
    }
}
