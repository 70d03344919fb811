/*
 * Handles the result of PIN validation on the edit screen, typed as a ResultState of PinToken.
 * Loading shows the content, and both error kinds show an error dialog without any analytics
 * logging. On Success the returned token is used to save the profile, so on this path a profile is
 * saved only after validation succeeds.
 */
package app.settings.profileinfo;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.model.PinToken;
import br.com.jalvenex.data.model.Profile;
import br.com.jalvenex.settings.profileinfo.EditProfileFragment;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileSaveStateHandler extends Lambda implements Function1 {
    public final EditProfileFragment fragment;

    public Object invoke(Object obj) {
        invoke((ResultState<PinToken>) (ResultState) obj);
        return Unit.INSTANCE;
    }

    public ProfileSaveStateHandler(EditProfileFragment editProfileFragment) {
        super(1);
        this.fragment = editProfileFragment;
    }

    public final void invoke(ResultState<PinToken> resultState) {
        Intrinsics.checkNotNullParameter(resultState, "viewState");
        if (resultState instanceof ResultState.Loading) {
            EditProfileFragment.showContent(this.fragment);
        } else if (resultState instanceof ResultState.Error) {
            EditProfileFragment editProfileFragment = this.fragment;
            ErrorModel errorModel = ((ResultState.Error) resultState).error;
            if (errorModel == null) {
                // A missing error model is replaced by a generic one with the generic error title
                // and a no-op action.
                errorModel = new ErrorModel(this.fragment.getString(R.string.generic_error_title), null, () -> Unit.INSTANCE, null, null);
            }
            EditProfileFragment.showError(editProfileFragment, errorModel);
        } else if (resultState instanceof ResultState.NetworkError) {
            EditProfileFragment.showError(this.fragment, new ErrorModel(this.fragment.getString(R.string.network_error_title), this.fragment.getString(R.string.network_error_dialog_message), () -> Unit.INSTANCE, null, null));
        } else if (resultState instanceof ResultState.Success) {
            ProfileInfoViewModel profileViewModel = this.fragment.getProfileInfoViewModel();
            Profile profile = this.fragment.profile;
            // The Success data is cast to PinToken; the edited profile's id, or null when the
            // fragment has no profile, is sent together with the token.
            profileViewModel.saveProfile(profile == null ? null : profile.getId(), ((PinToken) ((ResultState.Success) resultState).data).getToken());
        }
    }
}
