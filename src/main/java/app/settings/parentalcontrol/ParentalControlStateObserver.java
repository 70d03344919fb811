/*
 * Reacts to the edit request's ResultState on the parental control edit screen. Loading calls
 * showContent. Error shows the state's error or a generic one. NetworkError shows a fixed network
 * message. Success navigates up to the previous screen, and any other value does nothing.
 */
package app.settings.parentalcontrol;

import kotlin.Unit;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.settings.parentalcontrol.EditParentalControlFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class ParentalControlStateObserver implements Observer {
    public final EditParentalControlFragment fragment;

    public ParentalControlStateObserver(EditParentalControlFragment editParentalControlFragment) {
        this.fragment = editParentalControlFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        EditParentalControlFragment editParentalControlFragment = this.fragment;
        ResultState resultState = (ResultState) obj;
        Intrinsics.checkNotNullParameter(editParentalControlFragment, "this$0");
        if (resultState instanceof ResultState.Loading) {
            editParentalControlFragment.showContent();
        } else if (resultState instanceof ResultState.Error) {
            ErrorModel errorModel = ((ResultState.Error) resultState).error;
            // A missing error model is replaced with one that has the generic error title, no
            // message and an action that does nothing.
            if (errorModel == null) {
                errorModel = new ErrorModel(editParentalControlFragment.getString(R.string.generic_error_title), null, () -> Unit.INSTANCE, null, null);
            }
            editParentalControlFragment.showError(errorModel);
        } else if (resultState instanceof ResultState.NetworkError) {
            // Network errors never use a model from the state; both title and message come from
            // string resources.
            editParentalControlFragment.showError(new ErrorModel(editParentalControlFragment.getString(R.string.network_error_title), editParentalControlFragment.getString(R.string.network_error_dialog_message), () -> Unit.INSTANCE, null, null));
        } else if (resultState instanceof ResultState.Success) {
            // These checks only guard against null; NavHostFragment.findNavController itself
            // throws when the fragment has no NavController.
            Intrinsics.checkParameterIsNotNull(editParentalControlFragment, "$this$findNavController");
            NavController findNavController = NavHostFragment.findNavController(editParentalControlFragment);
            Intrinsics.checkExpressionValueIsNotNull(findNavController, "NavHostFragment.findNavController(this)");
            findNavController.navigateUp();
        }
    }
}
