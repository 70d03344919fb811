/*
 * Reacts to account-loading results during login. A success whose account holds more than one
 * profile hides the loading view and navigates to profile selection. Any other success, and any
 * state that is not loading, closes the activity's task, while a loading state does nothing. The
 * activity's binding and NavController must already be set when a success with several profiles
 * arrives.
 */
package app.login;

import android.view.View;
import androidx.navigation.NavController;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Account;
import br.com.jalvenex.databinding.ActivityLoginBinding;
import br.com.jalvenex.login.LoginActivity;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class AccountStateObserver implements Observer {
    /**
     * Activity whose views, navigation and task this observer drives, held for as long as the
     * observer lives.
     */
    public final LoginActivity activity;

    public AccountStateObserver(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LoginActivity activity = this.activity;
        // The cast assumes every emitted value is a ResultState; any other type throws
        // ClassCastException here.
        ResultState state = (ResultState) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (state instanceof ResultState.Success) {
            // With more than one profile the user has to pick one before leaving the login
            if (((Account) ((ResultState.Success) state).data).getProfiles().size() > 1) {
                ActivityLoginBinding viewDataBinding = activity.viewDataBinding;
                // Throws if the binding field was never assigned, so this branch can only run
                // after the activity has set it up.
                if (viewDataBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                    throw null;
                }
                // The loading view is hidden before moving on to profile selection.
                viewDataBinding.loadingView.setVisibility(View.GONE);
                NavController navController = activity.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                navController.navigate(R.id.global_action_nav_select_profile, null, null);
            } else {
                // Exactly one profile, or none, skips selection: a list of size 1 ends the login
                // here.
                activity.finishAndRemoveTask();
            }
        } else if (!(state instanceof ResultState.Loading)) {
            activity.finishAndRemoveTask();
        }
    }
}
