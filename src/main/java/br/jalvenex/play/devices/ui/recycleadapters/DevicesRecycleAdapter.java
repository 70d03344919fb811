/*
 * Display-only adapter: each list_account_settings_device_item row gets the DeviceInformation at
 * its position as the binding model, with no click handling.
 */
package br.jalvenex.play.devices.ui.recycleadapters;

import axis.android.sdk.ui.common.BindableRecycleListAdapter;
import axis.android.sdk.ui.common.BindableViewHolder;

import br.com.quarerio.android.R;
import br.jalvenex.android.devices.model.DeviceInformation;
import br.jalvenex.play.databinding.ListAccountSettingsDeviceItemBinding;

import java.util.List;

public class DevicesRecycleAdapter extends BindableRecycleListAdapter<DeviceInformation, ListAccountSettingsDeviceItemBinding> {

    /**
     * The list goes to the base adapter as given; setItems in DeviceBindingAdapters passes the
     * view model's deviceslist.
     */
    public DevicesRecycleAdapter(List<DeviceInformation> items) {
        super(items, R.layout.list_account_settings_device_item);
    }

    @Override
    protected void bindItem(BindableViewHolder<ListAccountSettingsDeviceItemBinding> holder, int position, List<DeviceInformation> items) {
        holder.getBinding().setModel(items.get(position));
    }
}
