/*
 * Builds and shows the options popup for one device row when its menu button is clicked. It
 * inflates the manage-device menu with a themed popup style and removes the delete entry when the
 * row's canDelete check fails. It then installs DeviceMenuItemListener with the row's device and
 * the adapter's two callbacks. All inputs are captured at bind time, so the check uses the
 * unregisterEnabled value from that bind.
 */
package app.settings.device;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import br.com.jalvenex.data.device.model.DeviceData;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeviceMenuOpener extends Lambda implements Function1 {
    public final View $view;
    public final ImageButton $option;
    public final DeviceListAdapter.DeviceViewHolder $holder;
    public final boolean $unregisterEnabled;
    public final DeviceData $device;
    public final Function1<String, Unit> $deleteListener;
    public final Function2<String, String, Unit> $renameListener;

    public DeviceMenuOpener(View view, ImageButton option, DeviceListAdapter.DeviceViewHolder holder, boolean unregisterEnabled, DeviceData deviceData,
            Function1<? super String, Unit> deleteListener, Function2<? super String, ? super String, Unit> renameListener) {
        super(1);
        this.$view = view;
        this.$option = option;
        this.$holder = holder;
        this.$unregisterEnabled = unregisterEnabled;
        this.$device = deviceData;
        this.$deleteListener = (Function1<String, Unit>) deleteListener;
        this.$renameListener = (Function2<String, String, Unit>) renameListener;
    }

    @Override
    public Object invoke(Object obj) {
        // Anchored to the row's menu button and styled through a ContextThemeWrapper around the
        // row's context.
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this.$view.getContext(), R.style.AppTheme_PopupMenu), this.$option);
        DeviceListAdapter.DeviceViewHolder holder = this.$holder;
        boolean unregisterEnabled = this.$unregisterEnabled;
        popupMenu.inflate(R.menu.menu_manage_device);
        // The item is removed rather than disabled, so a device that can't be deleted offers only
        // the remaining entries.
        if (!holder.canDelete(unregisterEnabled, this.$device)) {
            popupMenu.getMenu().removeItem(R.id.delete);
        }
        popupMenu.setOnMenuItemClickListener(new DeviceMenuItemListener(this.$device, this.$deleteListener, this.$renameListener));
        popupMenu.show();
        return Unit.INSTANCE;
    }
}
