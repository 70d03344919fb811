/*
 * Applies the result of a profile switch to the selection screen. Loading and failures mirror the
 * list observer but call showError with true. A successful AuthResponse is saved to the session
 * manager as PROFILE_CHANGED, and the login view model is told about the change. When the screen
 * is hosted in MainActivity, it then navigates up.
 */
package app.profile;

import kotlin.Unit;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.session2.SessionManager2;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.login.model.AuthResponse;
import br.com.jalvenex.data.login.model.LoginState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.session.SessionState;
import br.com.jalvenex.login.LoginViewModel;
import br.com.jalvenex.navigation.MainActivity;
import br.com.jalvenex.profile.SelectProfileFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class SelectProfileResultObserver implements Observer {
    public final SelectProfileFragment fragment;

    public SelectProfileResultObserver(SelectProfileFragment selectProfileFragment) {
        this.fragment = selectProfileFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SelectProfileFragment selectProfileFragment = this.fragment;
        ResultState resultState = (ResultState) obj;
        int initMarker = SelectProfileFragment.initMarker;
        Intrinsics.checkNotNullParameter(selectProfileFragment, "this$0");
        if (resultState instanceof ResultState.Loading) {
            selectProfileFragment.showContent();
        } else if (resultState instanceof ResultState.Error) {
            ErrorModel errorModel = ((ResultState.Error) resultState).error;
            // Null error models fall back to a generic title-only model, as in
            // SelectProfileListObserver.
            if (errorModel == null) {
                errorModel = new ErrorModel(selectProfileFragment.getString(R.string.generic_error_title), null, () -> Unit.INSTANCE, null, null);
            }
            selectProfileFragment.showError(errorModel, true);
        } else if (resultState instanceof ResultState.NetworkError) {
            selectProfileFragment.showError(new ErrorModel(selectProfileFragment.getString(R.string.network_error_title), selectProfileFragment.getString(R.string.network_error_message), () -> Unit.INSTANCE, null, Integer.valueOf(R.drawable.ic_network_error)), true);
        } else if (resultState instanceof ResultState.Success) {
            AuthResponse authResponse = (AuthResponse) ((ResultState.Success) resultState).data;
            // The auth response is stored before the PROFILE_CHANGED login state is posted, so the
            // state is only announced once the session holds the new response.
            selectProfileFragment.getSessionManager().saveAuthResponse(authResponse, SessionState.PROFILE_CHANGED);
            selectProfileFragment.getLoginViewModel().postLoginState(LoginState.PROFILE_CHANGED);
            // Outside MainActivity the screen stays in place after a successful switch.
            // requireActivity throws IllegalStateException if the fragment is not attached.
            if (selectProfileFragment.requireActivity() instanceof MainActivity) {
                Intrinsics.checkParameterIsNotNull(selectProfileFragment, "$this$findNavController");
                NavController controller = NavHostFragment.findNavController(selectProfileFragment);
                Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
                controller.navigateUp();
            }
        }
    }
}
