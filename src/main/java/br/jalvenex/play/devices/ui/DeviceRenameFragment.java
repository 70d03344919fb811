/*
 * Declares the device rename screen as a JalvenexDefaultFragment with its view model and generated
 * binding types; all behaviour besides the layout id is inherited.
 */
package br.jalvenex.play.devices.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.databinding.FragmentDeviceRenameBinding;
import br.jalvenex.play.devices.viewmodels.DeviceRenameViewModel;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

/**
 * Rename screen; getLayoutId gives JalvenexDefaultFragment the layout bound to
 * DeviceRenameViewModel.
 */
public class DeviceRenameFragment extends JalvenexDefaultFragment<DeviceRenameViewModel, FragmentDeviceRenameBinding> {

    /**
     * No arguments are set, so nothing about the device is passed in through the fragment's
     * Bundle.
     */
    public static DeviceRenameFragment newInstance() {
        return new DeviceRenameFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_rename;
    }
}
