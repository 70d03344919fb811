/*
 * Receives a device id from a row's delete menu item and asks the user to confirm. It builds a
 * dialog from localized delete title, confirmation text and delete/cancel labels, then shows it
 * over the fragment's activity. The id goes to ShowDeleteDeviceDialog, passed as the dialog's
 * callback, so this class itself starts no deletion.
 */
package app.settings.device;

import androidx.fragment.app.FragmentActivity;

import app.ui.common.UiUtils;
import br.com.jalvenex.components.dialog.DialogCustom;
import br.com.jalvenex.settings.device.ManageDeviceFragment;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteDeviceAction extends Lambda implements Function1 {
    public final ManageDeviceFragment this$0;

    public DeleteDeviceAction(ManageDeviceFragment manageDeviceFragment) {
        super(1);
        this.this$0 = manageDeviceFragment;
    }

    @Override
    public Object invoke(Object obj) {
        String deviceId = (String) obj;
        ManageDeviceFragment manageDeviceFragment = this.this$0;
        DialogCustom dialogCustom = new DialogCustom(manageDeviceFragment.getString(R.string.delete), manageDeviceFragment.getString(R.string.confirm_delete_device), manageDeviceFragment.getString(R.string.delete), manageDeviceFragment.getString(R.string.cancel));
        FragmentActivity requireActivity = manageDeviceFragment.requireActivity();
        UiUtils.showCustomDialog(requireActivity, dialogCustom, false, new ShowDeleteDeviceDialog(manageDeviceFragment, deviceId), null);
        return Unit.INSTANCE;
    }
}
