/*
 * Declares the device activation screen as a JalvenexDefaultFragment typed with its view model and
 * generated binding; everything except the layout id is inherited.
 */
package br.jalvenex.play.devices.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.databinding.FragmentDeviceActivateBinding;
import br.jalvenex.play.devices.viewmodels.DeviceActivateViewModel;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

/**
 * Activate screen; getLayoutId tells JalvenexDefaultFragment which layout to bind to
 * DeviceActivateViewModel.
 */
public class DeviceActivateFragment extends JalvenexDefaultFragment<DeviceActivateViewModel, FragmentDeviceActivateBinding> {

    /**
     * No arguments are set, so the fragment carries no Bundle state of its own.
     */
    public static DeviceActivateFragment newInstance() {
        return new DeviceActivateFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_activate;
    }
}
