/*
 * Receives the PIN from security validation and starts device activation. It combines the code
 * typed into the binding's activation input with the PIN and stores them as the view model's
 * pending activation. It then posts Loading, so ActivateDeviceStateObserver hides the form, and
 * launches ActivateDeviceJob in the view model's scope. The job is tied to the view model's
 * lifetime rather than to the fragment's view.
 */
package app.activatedevice;

import br.com.jalvenex.activatedevice.ActivateDeviceFragment;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.databinding.FragmentActivateDeviceBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActivateCodeHandler extends Lambda implements Function1 {
    public final ActivateDeviceFragment fragment;

    public ActivateCodeHandler(ActivateDeviceFragment activateDeviceFragment) {
        super(1);
        this.fragment = activateDeviceFragment;
    }

    @Override
    public Object invoke(Object o) {
        String pin = (String) o;
        ActivateDeviceFragment activateDeviceFragment = this.fragment;
        String obj = pin;
        int i = ActivateDeviceFragment.INITIAL_STATE;
        ActivateDeviceViewModel activateViewModel = activateDeviceFragment.getActivateViewModel();
        FragmentActivateDeviceBinding fragmentActivateDeviceBinding = this.fragment.viewDataBinding;
        if (fragmentActivateDeviceBinding != null) {
            // The pending activation is set before the job is launched, and the job is given the
            // same view model that now holds it.
            activateViewModel.prepareActivation(String.valueOf(fragmentActivateDeviceBinding.activationCodeInput.getText()), obj);
            ActivateDeviceViewModel viewModel = this.fragment.getActivateViewModel();
            // postValue hands Loading to the main thread, where the observer receives it.
            viewModel.mutableState.postValue(ResultState.Loading.INSTANCE);
            // Runs the activation request in the view model's coroutine scope
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ActivateDeviceJob(viewModel).execute(continuation));
            return Unit.INSTANCE;
        }
        // A null binding means the view was never bound. Kotlin's lateinit error is thrown here,
        // so the following throw null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
        throw null;
    }
}
