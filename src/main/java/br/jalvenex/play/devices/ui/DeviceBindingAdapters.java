/*
 * Data binding adapters for the device screens. Two of them fill RecyclerViews from list view
 * models, and one picks a device icon from a type string. The other two wire buttons to a PIN
 * prompt that then runs the rename or activate command. The methods are static and keep no state,
 * and the private constructor blocks instantiation.
 */
package br.jalvenex.play.devices.ui;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import br.com.quarerio.android.R;
import br.jalvenex.play.account.flows.PinFlow;
import br.jalvenex.play.devices.ui.recycleadapters.DevicesManagementRecycleAdapter;
import br.jalvenex.play.devices.ui.recycleadapters.DevicesRecycleAdapter;
import br.jalvenex.play.devices.viewmodels.DeviceActivateViewModel;
import br.jalvenex.play.devices.viewmodels.DeviceDisplayViewModel;
import br.jalvenex.play.devices.viewmodels.DeviceManagementListViewModel;
import br.jalvenex.play.devices.viewmodels.DeviceRenameViewModel;
import br.jalvenex.play.ui.widget.recycler.SpacingItemDecoration;

public final class DeviceBindingAdapters {
    private DeviceBindingAdapters() {
    }

    @BindingAdapter("items")
    public static void setItems(RecyclerView view, DeviceDisplayViewModel viewModel) {
        // Spacing is added only while no adapter is set, which is the first binding; later
        // bindings replace only the adapter, so decorations don't pile up.
        if (view.getAdapter() == null) {
            int listViewSpace = (int) view.getContext().getResources().getDimension(R.dimen.account_settings_devices_list_spacing);
            view.addItemDecoration(new SpacingItemDecoration(listViewSpace));
        }
        // With nested scrolling off, the list scrolls together with its enclosing scrolling
        // parent.
        view.setNestedScrollingEnabled(false);
        // Each time the binding fires, a new adapter wraps the view model's deviceslist.
        view.setAdapter(new DevicesRecycleAdapter(viewModel.deviceslist));
    }

    @BindingAdapter("manageditems")
    public static void setManagedItems(RecyclerView view, DeviceManagementListViewModel viewModel) {
        // Unlike setItems, this sets a new LinearLayoutManager on every call and adds no spacing
        // decoration.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        view.setLayoutManager(layoutManager);
        view.setNestedScrollingEnabled(false);
        view.setAdapter(new DevicesManagementRecycleAdapter(viewModel));
    }

    @BindingAdapter({"devicetype"})
    public static void setDrawable(ImageView view, String deviceType) {
        // Checks run in order, so prefixes win over the suffix test. "smarttv" matches no prefix
        // and reaches endsWith("tv"), while an unmatched value leaves the current image as it is.
        // A null deviceType throws NullPointerException here.
        if (deviceType.startsWith("tv")) {
            view.setImageResource(R.drawable.ic_device_tv);
        } else if (deviceType.startsWith("tablet")) {
            view.setImageResource(R.drawable.ic_device_tablet);
        } else if (deviceType.startsWith("phone")) {
            view.setImageResource(R.drawable.ic_device_phone);
        } else if (deviceType.endsWith("tv")) {
            view.setImageResource(R.drawable.ic_device_tv);
        }

    }

    @BindingAdapter("rename")
    public static void setRenameListener(View view, DeviceRenameViewModel viewModel) {
        view.setOnClickListener(v -> {
            // The view is disabled before the PIN prompt so repeated taps can't open several
            // prompts. It is enabled again only when PinFlow runs the runnable passed as the third
            // argument.
            v.setEnabled(false);
            PinFlow.create().onRequestPin(view.getContext(),
                    viewModel::updateNameCommand,
                    () -> v.setEnabled(true),
                    viewModel);
        });
    }

    @BindingAdapter("activate")
    public static void activateWithPin(View view, DeviceActivateViewModel viewModel) {
        view.setOnClickListener(v -> {
            // Same pattern as rename: the PIN entered goes to onActivateCommand.
            v.setEnabled(false);
            PinFlow.create().onRequestPin(view.getContext(),
                    viewModel::onActivateCommand,
                    () -> v.setEnabled(true),
                    viewModel);
        });
    }

}
