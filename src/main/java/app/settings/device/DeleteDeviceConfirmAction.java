/*
 * Deletes a device after security validation. The fragment passes this callback to its validation
 * request. When validation returns a string, the callback launches a coroutine in the view model's
 * scope. That coroutine hands the view model, the string and the captured device id to the delete
 * continuation, and the callback returns without waiting.
 */
package app.settings.device;

import br.com.jalvenex.settings.device.ManageDeviceFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteDeviceConfirmAction extends Lambda implements Function1 {
    public final ManageDeviceFragment fragment;
    public final String deviceId;

    public DeleteDeviceConfirmAction(ManageDeviceFragment fragment, String deviceId) {
        super(1);
        this.fragment = fragment;
        this.deviceId = deviceId;
    }

    @Override
    public Object invoke(Object obj) {
        String it = (String) obj;
        String deviceId = this.deviceId;
        // requireNonNull throws a NullPointerException before any coroutine starts if the fragment
        // has no view model, so a failed delete is never launched half-built.
        ManageDeviceViewModel viewModel = this.fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        // Runs the delete request in the view model's coroutine scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteDeviceContinuation(viewModel, it, deviceId).delete(continuation));
        return Unit.INSTANCE;
    }
}
