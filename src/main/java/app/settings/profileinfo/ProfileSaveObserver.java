/*
 * Reacts to the result of saving a profile on the edit screen. Loading shows the content. Error
 * and NetworkError each log a form-field event with a message and show an error dialog. Success
 * logs a success event, refreshes account info, shows the menu and leaves the screen. Any other
 * ResultState is ignored.
 */
package app.settings.profileinfo;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;
import app.menu.data.MenuView;
import br.com.jalvenex.account.AccountViewModel;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.settings.profileinfo.EditProfileFragment;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileSaveObserver extends Lambda implements Function1 {
    public final EditProfileFragment fragment;

    public Object invoke(Object obj) {
        invoke((ResultState<Unit>) (ResultState) obj);
        return Unit.INSTANCE;
    }

    public ProfileSaveObserver(EditProfileFragment editProfileFragment) {
        super(1);
        this.fragment = editProfileFragment;
    }

    public final void invoke(ResultState<Unit> resultState) {
        Intrinsics.checkNotNullParameter(resultState, "profileSaved");
        if (resultState instanceof ResultState.Loading) {
            EditProfileFragment.showContent(this.fragment);
        } else if (resultState instanceof ResultState.Error) {
            EventTracker errorTracker = this.fragment.getAnalyticsTracker();
            ErrorModel reportedError = ((ResultState.Error) resultState).error;
            String message;
            // The logged message falls back to "" when the error model or its message is null, so
            // analytics always gets a non-null string.
            if (reportedError == null || (message = reportedError.getMessage()) == null) {
                message = "";
            }
            errorTracker.logFormFieldFill(message);
            EditProfileFragment editProfileFragment = this.fragment;
            ErrorModel errorModel = ((ResultState.Error) resultState).error;
            // When there is no error model, a generic one is built with the generic error title,
            // no message and a no-op action, so showError always receives a model.
            if (errorModel == null) {
                errorModel = new ErrorModel(this.fragment.getString(R.string.generic_error_title), null, () -> Unit.INSTANCE, null, null);
            }
            EditProfileFragment.showError(editProfileFragment, errorModel);
        } else if (resultState instanceof ResultState.NetworkError) {
            // The network case logs the same resource text that it shows as the dialog message.
            EventTracker eventTracker = this.fragment.getAnalyticsTracker();
            String string = this.fragment.getString(R.string.network_error_dialog_message);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.network_error_dialog_message)");
            eventTracker.logFormFieldFill(string);
            EditProfileFragment.showError(this.fragment, new ErrorModel(this.fragment.getString(R.string.network_error_title), this.fragment.getString(R.string.network_error_dialog_message), () -> Unit.INSTANCE, null, null));
        } else if (resultState instanceof ResultState.Success) {
            // Report the successful profile save to analytics
            CastAnalyticsTracker logger = this.fragment.getAnalyticsTracker().firebase;
            Bundle bundle = new Bundle();
            // Screen class and name go through the tracker's truncate with a limit of 100;
            // category, action and label are fixed strings, and the cast state is sent as it is.
            bundle.putString("screenClass", logger.truncate(logger.screenClass, 100));
            bundle.putString("screenName", logger.truncate(logger.screenName, 100));
            bundle.putString("event_category", "configurar perfil");
            bundle.putString("event_action", "retornou");
            bundle.putString("event_label", "sucesso");
            bundle.putString("chromecast", logger.castState);
            logger.analytics.logEvent("form_field_fill", bundle);
            // Account info is refreshed and the menu shown before navigateUp, so both are already
            // requested when the previous screen returns.
            this.fragment.getAccountViewModel().updateAccountInfo();
            this.fragment.getMenuView().show();
            NavHostFragment.findNavController(this.fragment).navigateUp();
        }
    }
}
