/*
 * Displays the registered devices in a RecyclerView, one inflated item_device row per entry. The
 * rows come from a lazily created list that DevicesStateObserver clears and refills before
 * notifying the adapter. unregisterEnabled is set alongside it and decides whether deletion is
 * offered. Each bound row shows the name, a delete-permission line and an icon chosen from the
 * device type. It also gets a menu button whose popup routes delete and rename choices to the two
 * callbacks given at construction.
 */
package app.settings.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.jalvenex.data.device.model.DeviceData;
import br.com.quarerio.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public final class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {
    public final Function1<String, Unit> deleteListener;
    /**
     * Lazy backed by DevicesListFactory, so the list is created on first access and the same
     * mutable instance is returned afterwards.
     */
    public final Lazy devices$delegate;
    public final Function2<String, String, Unit> renameListener;
    /**
     * Set from the loaded list before rows are rebound; false blanks the permission line and
     * removes the delete menu item.
     */
    public boolean unregisterEnabled;

    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public DeviceViewHolder(View view) {
            super(view);
        }

        /**
         * Allows deletion only when unregistering is enabled and the device has an unregistration
         * date no later than now. The date is treated as seconds: a value of 5 becomes 5000 ms and
         * passes once the clock reaches that instant. A missing date yields false.
         */
        public final boolean canDelete(boolean unregisterEnabled, DeviceData deviceData) {
            if (unregisterEnabled) {
                Number unregistrationDate = deviceData.getUnregistrationDate();
                Boolean bool;
                if (unregistrationDate == null) {
                    bool = null;
                } else {
                    bool = Boolean.valueOf(unregistrationDate.longValue() * 1000 <= Calendar.getInstance().getTimeInMillis());
                }
                if (bool == null ? false : bool.booleanValue()) {
                    return true;
                }
            }
            return false;
        }
    }

    public DeviceListAdapter(Function1<? super String, ?> deleteListener, Function2<? super String, ? super String, ?> renameListener) {
        this.deleteListener = (Function1<String, Unit>) deleteListener;
        this.renameListener = (Function2<String, String, Unit>) renameListener;
        this.devices$delegate = LazyKt.lazy(DevicesListFactory.factory);
    }

    /**
     * Returns the shared mutable list itself, so callers edit the adapter's contents in place and
     * must notify it afterwards.
     */
    public final List<DeviceData> getDevices() {
        return (List) this.devices$delegate.getValue();
    }

    @Override
    public int getItemCount() {
        return getDevices().size();
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder deviceViewHolder, int position) {
        DeviceData deviceData = (DeviceData) getDevices().get(position);
        boolean unregisterEnabled = this.unregisterEnabled;
        Function1<String, Unit> deleteListener = this.deleteListener;
        Function2<String, String, Unit> renameListener = this.renameListener;
        View deviceTypeImage = deviceViewHolder.itemView.findViewById(R.id.iv_device_logo);
        View deviceNameView = deviceViewHolder.itemView.findViewById(R.id.tv_device_name);
        View deletePermissionView = deviceViewHolder.itemView.findViewById(R.id.tv_delete_permission);
        ((TextView) deviceNameView).setText(deviceData.getName());
        String permissionText = null;
        // Three outcomes for the permission line: the allowed text when deletable, empty text when
        // unregistering is disabled, otherwise the date from which deletion becomes possible.
        if (deviceViewHolder.canDelete(unregisterEnabled, deviceData)) {
            permissionText = deviceViewHolder.itemView.getContext().getString(R.string.allowed_to_delete_device);
        } else if (!unregisterEnabled) {
            permissionText = "";
        } else {
            // With unregistering enabled but no date, permissionText stays null and the line shows
            // no text.
            if (deviceData.getUnregistrationDate() != null) {
                long longValue = ((Number) deviceData.getUnregistrationDate()).longValue();
                Context context = deviceViewHolder.itemView.getContext();
                Object[] formatArgs = new Object[1];
                // Formats as day/month/year in a pt-BR locale after converting seconds to
                // milliseconds, so 86400 becomes 86,400,000 ms.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", new Locale("PT", "BR"));
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(longValue * 1000);
                String format = simpleDateFormat.format(instance.getTime());
                formatArgs[0] = format;
                permissionText = context.getString(R.string.date_allowed_to_delete_device, formatArgs);
            }
        }
        ((TextView) deletePermissionView).setText(permissionText);
        // A null type becomes empty, which matches no prefix and so gets the TV icon.
        String type = deviceData.getType();
        if (type == null) {
            type = "";
        }
        deviceTypeImage.setContentDescription(type);
        // Prefixes are matched case-sensitively and in this order; phone and mobile share one
        // icon.
        if (StringsKt.startsWith(type, "tv", false)) {
            ((ImageView) deviceTypeImage).setImageResource(R.drawable.ic_device_tv);
        } else if (StringsKt.startsWith(type, "tablet", false)) {
            ((ImageView) deviceTypeImage).setImageResource(R.drawable.ic_device_tablet);
        } else if (StringsKt.startsWith(type, "phone", false)) {
            ((ImageView) deviceTypeImage).setImageResource(R.drawable.ic_device_phone);
        } else if (StringsKt.startsWith(type, "mobile", false)) {
            ((ImageView) deviceTypeImage).setImageResource(R.drawable.ic_device_phone);
        } else if (StringsKt.startsWith(type, "xbox", false)) {
            ((ImageView) deviceTypeImage).setImageResource(R.drawable.ic_device_xbox);
        } else {
            ((ImageView) deviceTypeImage).setImageResource(R.drawable.ic_device_tv);
        }
        View view = deviceViewHolder.itemView;
        ImageButton menuButton = (ImageButton) view.findViewById(R.id.iv_menu_options);
        // The opener captures this row's device and the flag as of this bind.
        app.ui.ViewUtils.setClickListener(menuButton, new DeviceMenuOpener(view, menuButton, deviceViewHolder, unregisterEnabled, deviceData, deleteListener, renameListener));
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows are inflated without attaching to the parent, because RecyclerView adds them
        // itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_device, viewGroup, false);
        return new DeviceViewHolder(inflate);
    }
}
