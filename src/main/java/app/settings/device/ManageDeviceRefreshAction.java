/*
 * Refresh callback for the device management screen: it clears the binding's loading flag, then
 * asks the fragment's view model to load the device list again.
 */
package app.settings.device;

import br.com.jalvenex.settings.device.ManageDeviceFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ManageDeviceRefreshAction extends Lambda implements Function0 {
    public final ManageDeviceFragment fragment;

    public ManageDeviceRefreshAction(ManageDeviceFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        ManageDeviceFragment manageDeviceFragment = this.fragment;
        manageDeviceFragment.viewDataBinding.setLoading(Boolean.FALSE);
        manageDeviceFragment.getViewModel().loadDevices();
        return Unit.INSTANCE;
    }
}
