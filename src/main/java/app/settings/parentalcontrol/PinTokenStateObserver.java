/*
 * Reacts to the PIN token request on the parental control edit screen. Loading calls showContent,
 * Error shows the state's error or a generic one, and NetworkError shows a fixed network message.
 * Success takes the token out of the returned PinToken and passes it to the edit view model's
 * editParentalControl, so the change goes ahead with that token.
 */
package app.settings.parentalcontrol;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.model.PinToken;
import br.com.jalvenex.settings.parentalcontrol.EditParentalControlFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PinTokenStateObserver extends Lambda implements Function1 {
    public final EditParentalControlFragment fragment;

    public PinTokenStateObserver(EditParentalControlFragment editParentalControlFragment) {
        super(1);
        this.fragment = editParentalControlFragment;
    }

    @Override
    public Object invoke(Object obj) {
        ResultState resultState = (ResultState) obj;
        Intrinsics.checkNotNullParameter(resultState, "viewState");
        if (resultState instanceof ResultState.Loading) {
            EditParentalControlFragment editParentalControlFragment = this.fragment;
            editParentalControlFragment.showContent();
        } else if (resultState instanceof ResultState.Error) {
            EditParentalControlFragment editParentalControlFragment2 = this.fragment;
            ErrorModel errorModel = ((ResultState.Error) resultState).error;
            // Without an error model, the dialog gets the generic title, no message and an action
            // that does nothing.
            if (errorModel == null) {
                errorModel = new ErrorModel(editParentalControlFragment2.getString(br.com.quarerio.android.R.string.generic_error_title), null, () -> Unit.INSTANCE, null, null);
            }
            editParentalControlFragment2.showError(errorModel);
        } else if (resultState instanceof ResultState.NetworkError) {
            EditParentalControlFragment editParentalControlFragment3 = this.fragment;
            // The network error always takes both its title and message from string resources.
            ErrorModel errorModel2 = new ErrorModel(editParentalControlFragment3.getString(br.com.quarerio.android.R.string.network_error_title), this.fragment.getString(br.com.quarerio.android.R.string.network_error_dialog_message), () -> Unit.INSTANCE, null, null);
            editParentalControlFragment3.showError(errorModel2);
        } else if (resultState instanceof ResultState.Success) {
            // The Success data is cast to PinToken, so a Success carrying any other type throws a
            // ClassCastException here.
            this.fragment.getEditViewModel().editParentalControl(((PinToken) ((ResultState.Success) resultState).data).getToken());
        }
        return Unit.INSTANCE;
    }
}
