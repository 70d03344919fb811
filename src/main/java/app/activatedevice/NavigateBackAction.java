package app.activatedevice;

import br.com.jalvenex.activatedevice.ActivateDeviceFragment;

import app.reflect.l;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Passed to the success dialog by ActivateDeviceStateObserver; it holds only the fragment and
 * returns Unit.
 */
public final class NavigateBackAction extends l implements Function0 {
    public final ActivateDeviceFragment fragment;

    public NavigateBackAction(ActivateDeviceFragment activateDeviceFragment) {
        super(0);
        this.fragment = activateDeviceFragment;
    }

    @Override
    public Object invoke() {
        r.x.a.g(this.fragment).k();
        return Unit.INSTANCE;
    }
}
