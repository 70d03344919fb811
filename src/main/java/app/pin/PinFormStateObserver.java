/*
 * Turns each result state from the PIN create/edit form into UI work on the owning PinFragment. On
 * success it asks the fragment's view model to build the Pin, posts that Pin wrapped in a
 * ValueHolder to the settings view model's pinState, and then navigates up. A network error or any
 * other error opens an error dialog. Loading sets the binding's divider flag. Any state outside
 * these four is ignored, and invoke returns Unit in every branch.
 */
package app.pin;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.settings.SettingsViewModel;
import app.state.ValueHolder;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.model.Pin;
import br.com.jalvenex.databinding.FragmentPinCreateEditBinding;
import br.com.jalvenex.settings.pin.PinFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Acts as a one-argument Kotlin function whose argument must be a ResultState. A value of another
 * type fails at the cast in invoke.
 */
public final class PinFormStateObserver extends Lambda implements Function1 {
    public final PinFragment fragment;

    public PinFormStateObserver(PinFragment pinFragment) {
        super(1);
        this.fragment = pinFragment;
    }

    @Override
    public Object invoke(Object obj) {
        ResultState viewState = (ResultState) obj;
        Intrinsics.checkNotNullParameter(viewState, "viewState");
        if (viewState instanceof ResultState.Success) {
            PinFragment pinFragment = this.fragment;
            SettingsViewModel settingsViewModel = pinFragment.getInfoViewModel();
            Pin pin = pinFragment.getViewModel().buildPin();
            // The requireNonNull check makes a missing settings view model throw here, before any
            // pin is posted.
            Objects.requireNonNull(settingsViewModel);
            Intrinsics.checkNotNullParameter(pin, "pin");
            // The pin goes to the settings view model before navigateUp pops this screen.
            settingsViewModel.pinState.postValue(new ValueHolder<>(pin));
            Intrinsics.checkParameterIsNotNull(pinFragment, "$this$findNavController");
            NavController navController = NavHostFragment.findNavController(pinFragment);
            Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");
            // navigateUp returns to the previous destination on the back stack, so the form closes
            // only on success.
            navController.navigateUp();
        } else if (viewState instanceof ResultState.NetworkError) {
            PinFragment pinFragment2 = this.fragment;
            // Network errors always use fixed title and message strings. Dismissing runs a no-op
            // action that just returns Unit.
            pinFragment2.showError(pinFragment2, new ErrorModel(pinFragment2.getString(R.string.network_error_title), this.fragment.getString(R.string.network_error_dialog_message), () -> Unit.INSTANCE, null, null));
        } else if (viewState instanceof ResultState.Error) {
            PinFragment pinFragment3 = this.fragment;
            ErrorModel errorModel = ((ResultState.Error) viewState).error;
            // If the error state carries no ErrorModel, the dialog falls back to the create-PIN
            // error title with no message.
            if (errorModel == null) {
                errorModel = new ErrorModel(pinFragment3.getString(R.string.error_title_create_pin), null, () -> Unit.INSTANCE, null, null);
            }
            pinFragment3.showError(pinFragment3, errorModel);
        } else if (viewState instanceof ResultState.Loading) {
            // Loading only switches showDivider to true. No branch here sets it back to false.
            FragmentPinCreateEditBinding viewDataBinding = this.fragment.viewDataBinding;
            if (viewDataBinding != null) {
                viewDataBinding.setShowDivider(Boolean.TRUE);
            } else {
                // If the binding was never assigned, this throws, so a Loading state cannot be
                // applied before the view is bound.
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
