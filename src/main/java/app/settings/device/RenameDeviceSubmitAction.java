/*
 * Submits a device rename once security validation yields its string. It reads the device id from
 * the fragment and the current text of the name field. It then posts a Loading state to the view
 * model's rename result and launches a coroutine in the view model's scope that runs the rename
 * continuation with the view model, the string, the id and the name.
 */
package app.settings.device;

import app.state.ValueHolder;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.settings.device.RenameDeviceFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RenameDeviceSubmitAction extends Lambda implements Function1 {
    public final RenameDeviceFragment fragment;

    public RenameDeviceSubmitAction(RenameDeviceFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        String it = (String) obj;
        ManageDeviceViewModel value = (ManageDeviceViewModel) this.fragment.getViewModel();
        String deviceId = this.fragment.deviceId;
        // String.valueOf turns a null getText into the four-letter text null instead of throwing.
        String deviceName = String.valueOf(this.fragment.viewDataBinding.deviceNameEditText.getText());
        Objects.requireNonNull(value);
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        // Loading is posted before the launch so the screen can switch to its loading state before
        // the request starts.
        value.mutableRenameResult.postValue(new ValueHolder<>(ResultState.Loading.INSTANCE));
        // Runs the rename request in the view model's coroutine scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(value), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RenameDeviceContinuation(value, it, deviceId, deviceName).rename(continuation));
        return Unit.INSTANCE;
    }
}
