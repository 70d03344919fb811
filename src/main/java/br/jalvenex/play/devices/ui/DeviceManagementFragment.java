/*
 * Device management screen as a JalvenexDefaultFragment bound to DeviceDisplayViewModel; it
 * supplies only the layout id and has no newInstance factory.
 */
package br.jalvenex.play.devices.ui;

import br.com.quarerio.android.R;
import br.jalvenex.play.databinding.FragmentDeviceManagementBinding;
import br.jalvenex.play.devices.viewmodels.DeviceDisplayViewModel;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment;

public class DeviceManagementFragment extends JalvenexDefaultFragment<DeviceDisplayViewModel, FragmentDeviceManagementBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_management;
    }
}
