/*
 * Binds the view model's deviceslist into device management rows, and each row has an options
 * button that opens a popup menu. The menu offers rename and deregister, and deregister appears
 * only for devices that allow it. Deregistering goes through a confirmation dialog, then a PIN
 * prompt, and only then does the view model get the device and the PIN. The adapter keeps the view
 * model both for its list and for its commands.
 */
package br.jalvenex.play.devices.ui.recycleadapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import axis.android.sdk.ui.common.BindableRecycleListAdapter;
import axis.android.sdk.ui.common.BindableViewHolder;

import br.com.quarerio.android.R;
import br.jalvenex.android.devices.model.DeviceInformation;
import br.jalvenex.play.account.flows.PinFlow;
import br.jalvenex.play.databinding.ListDeviceMamagementItemBinding;
import br.jalvenex.play.devices.viewmodels.DeviceManagementListViewModel;
import br.jalvenex.play.ui.dialogs.ConfirmationDialog;

import java.util.List;

public class DevicesManagementRecycleAdapter extends BindableRecycleListAdapter<DeviceInformation, ListDeviceMamagementItemBinding> {
    /**
     * Its deviceslist is the list given to the base class. addMenu reads it directly while
     * handleOption reads the inherited items, and both see the same devices unless deviceslist is
     * reassigned.
     */
    private final DeviceManagementListViewModel viewModel;

    public DevicesManagementRecycleAdapter(DeviceManagementListViewModel groupViewModel) {
        super(groupViewModel.deviceslist, R.layout.list_device_mamagement_item);

        this.viewModel = groupViewModel;
    }

    @Override
    protected void bindItem(BindableViewHolder<ListDeviceMamagementItemBinding> holder, int position, List<DeviceInformation> items) {
        holder.getBinding().setModel(items.get(position));
        // The listener captures the bound position, and the menu and the chosen option use it
        // later to look the device up again.
        holder.getBinding().deviceOptionsButton.setOnClickListener(v -> addMenu(position, v));
    }

    private void addMenu(int position, View v) {
        PopupMenu menu = new PopupMenu(v.getContext(), v);
        menu.getMenuInflater().inflate(R.menu.devices_management_options_menu, menu.getMenu());
        // Deregister is hidden unless the device at this position reports
        // isAvailableForDeregistration.
        menu.getMenu()
                .findItem(R.id.device_option_deregister)
                .setVisible(viewModel.deviceslist.get(position).isAvailableForDeregistration());

        menu.setOnMenuItemClickListener(item -> handleOption(position, item, v.getContext()));
        menu.show();
    }

    private boolean handleOption(int position, MenuItem item, Context context) {
        if (item.getItemId() == R.id.device_option_rename) {
            viewModel.onRenameDeviceCommand(items.get(position));
            return true;

        }
        if (item.getItemId() == R.id.device_option_deregister) {
            confirmDelete(context, items.get(position));
            return true;
        }
        // Any other item id returns false, leaving the click unhandled.
        return false;
    }

    private void confirmDelete(Context context, @NonNull DeviceInformation deviceInformation) {
        // Confirmation comes first, then the PIN. The device passed to deregister is the one
        // captured when the dialog opened, so it is not looked up again by position.
        ConfirmationDialog.display(context, () -> {
                    PinFlow.create().
                            onRequestPin(context, pin -> viewModel.onDeregisterDeviceCommand(deviceInformation, pin), viewModel);
                },
                R.string.device_management_deregister,
                R.string.profile_delete_confirmation);
    }
}
