/*
 * Abstract binding type holding a DeviceDisplayViewModel in mViewModel for subclasses; its
 * constructor only forwards the component, root view and observable slot count to ViewDataBinding.
 */
package br.jalvenex.play.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import br.jalvenex.play.devices.viewmodels.DeviceDisplayViewModel;

public abstract class FragmentDeviceManagementBinding extends ViewDataBinding {

    protected DeviceDisplayViewModel mViewModel;

    protected FragmentDeviceManagementBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
