/*
 * Routes a popup-menu choice for one device row to the adapter's callbacks. Delete sends the
 * device id; rename sends the id and the current name. A device with a null id triggers neither
 * callback.
 */
package app.settings.device;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import br.com.jalvenex.data.device.model.DeviceData;
import br.com.quarerio.android.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeviceMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final DeviceData device;
    public final Function1 deleteListener;
    public final Function2 renameListener;

    public DeviceMenuItemListener(DeviceData deviceData, Function1 deleteListener, Function2 renameListener) {
        this.device = deviceData;
        this.deleteListener = deleteListener;
        this.renameListener = renameListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Every branch returns false, so the click is reported as not consumed whichever item was
        // chosen.
        switch (menuItem.getItemId()) {
            case R.id.delete:
                String deleteId = this.device.getId();
                if (deleteId != null) {
                    this.deleteListener.invoke(deleteId);
                }
                return false;
            case R.id.rename:
                String renameId = this.device.getId();
                if (renameId != null) {
                    this.renameListener.invoke(renameId, this.device.getName());
                }
                return false;
            default:
                return false;
        }
    }
}
