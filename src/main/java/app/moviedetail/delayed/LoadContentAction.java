/*
 * Zero-argument Kotlin function that asks the fragment's DeviceViewModel to register device info
 * and returns Unit, so it can be passed wherever a Function0 is expected.
 */
package app.moviedetail.delayed;

import app.device.DeviceViewModel;
import br.com.jalvenex.moviedetail.MovieDetailFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class LoadContentAction extends Lambda implements Function0 {
    public final MovieDetailFragment fragment;

    public LoadContentAction(MovieDetailFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        MovieDetailFragment fragment = this.fragment;
        KProperty<Object>[] properties = MovieDetailFragment.properties;
        DeviceViewModel deviceViewModel = fragment.getDeviceViewModel();
        // A null DeviceViewModel throws NullPointerException here, and registration is not
        // attempted.
        Objects.requireNonNull(deviceViewModel);
        deviceViewModel.registerDeviceInfo();

        return Unit.INSTANCE;
    }
}
