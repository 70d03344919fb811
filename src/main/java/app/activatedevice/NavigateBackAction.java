/*
 * Zero-argument callback that moves ActivateDeviceFragment's navigation up one level.
 */
package app.activatedevice;

import br.com.jalvenex.activatedevice.ActivateDeviceFragment;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.navigation.fragment.NavHostFragment;

public final class NavigateBackAction extends Lambda implements Function0 {
    public final ActivateDeviceFragment fragment;

    public NavigateBackAction(ActivateDeviceFragment activateDeviceFragment) {
        super(0);
        this.fragment = activateDeviceFragment;
    }

    @Override
    public Object invoke() {
        // findNavController throws if the fragment is not inside a navigation host.
        NavHostFragment.findNavController(this.fragment).navigateUp();
        return Unit.INSTANCE;
    }
}
