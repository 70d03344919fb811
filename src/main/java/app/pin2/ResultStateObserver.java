package app.pin2;

import kotlin.Unit;

import android.view.View;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.model.PinToken;
import br.com.jalvenex.databinding.FragmentValidatePinBinding;
import br.com.jalvenex.validatepin.ValidatePinDialogFragment;
import br.com.quarerio.android.R;

import app.analytics.EventTracker;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

/**
 * Drives the pin dialog from validation results. Loading shows the loading view. Error and
 * NetworkError log an analytics event, show an error and clear the entered pin. Success hides the
 * keyboard, logs, hands the token to the dialog's callback and dismisses. Any other state does
 * nothing. The observer works on the fragment's fields directly, so Loading needs the binding to
 * be set and Success needs the view to exist.
 */
public final class ResultStateObserver implements Observer {
    public final ValidatePinDialogFragment fragment;

    public ResultStateObserver(ValidatePinDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        ValidatePinDialogFragment fragment = this.fragment;
        ResultState state = (ResultState) o;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (state instanceof ResultState.Loading) {
            FragmentValidatePinBinding binding = fragment.viewDataBinding;
            // An unset binding makes the Kotlin runtime throw
            // UninitializedPropertyAccessException; the throw null after it only satisfies control
            // flow.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                throw null;
            }

            binding.loadingView.setVisibility(View.VISIBLE);
        } else if (state instanceof ResultState.Error) {
            EventTracker analytics = fragment.getAnalytics();
            ResultState.Error error = (ResultState.Error) state;
            ErrorModel errorModel = error.error;
            String message;
            // A missing error model or a null message is logged as an empty string rather than
            // null.
            if (errorModel == null || (message = errorModel.getMessage()) == null) {
                message = "";
            }

            analytics.logRestrictedContent("retornou", message);
            ErrorModel returnedError = error.error;
            // Without a server error, a fallback model is built. Its first field is null, its
            // second is the validate-pin title string, and its action is a no-op returning Unit.
            fragment.showError(returnedError == null
                    ? new ErrorModel(null, fragment.getString(R.string.error_title_validate_pin), () -> Unit.INSTANCE, null, null)
                    : returnedError);
            fragment.clearPin();
        } else if (state instanceof ResultState.NetworkError) {
            EventTracker analytics = fragment.getAnalytics();
            String networkMessage = fragment.getString(R.string.network_error_dialog_message);
            Intrinsics.checkNotNullExpressionValue(networkMessage, "getString(R.string.network_error_dialog_message)");
            analytics.logRestrictedContent("retornou", networkMessage);
            // Title and message both come from string resources, and the message is the same text
            // logged just above.
            fragment.showError(new ErrorModel(fragment.getString(R.string.network_error_title), fragment.getString(R.string.network_error_dialog_message), () -> Unit.INSTANCE, null, null));
            fragment.clearPin();
        } else if (state instanceof ResultState.Success) {
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            View v = fragment.requireView();
            Intrinsics.checkNotNullExpressionValue(v, "requireView()");
            app.ui.ViewUtils.hideKeyboard(activity, v);
            fragment.getAnalytics().logRestrictedContent("retornou", "sucesso");
            // A null listener is allowed: the dialog still dismisses, but the token goes nowhere.
            PinValidatedCallback listener = fragment.validatePinListener;
            if (listener != null) {
                // The Success payload is cast to PinToken, so any other data type throws
                // ClassCastException here.
                listener.onPinValidated(((PinToken) ((ResultState.Success) state).data).getToken());
            }

            fragment.dismiss();
        }
    }
}
