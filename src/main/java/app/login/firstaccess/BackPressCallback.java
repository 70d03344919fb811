/*
 * Handles the system back action on the create-profile screen. For one first-access profile type,
 * back logs the session out and closes the whole task; for every other type it just navigates up
 * one destination.
 */
package app.login.firstaccess;

import br.com.jalvenex.data.session.SessionState;
import br.com.jalvenex.login.LoginActivity;
import br.com.jalvenex.login.auth.firstaccess.CreateProfileFragment;

import app.session2.SessionManager2;
import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;

public final class BackPressCallback extends OnBackPressedCallback {
    public final LoginActivity activity;
    public final CreateProfileFragment fragment;

    public BackPressCallback(CreateProfileFragment createProfileFragment, LoginActivity loginActivity) {
        // Passing true registers the callback enabled, so it takes over back presses from the
        // moment it is added.
        super(true);
        this.fragment = createProfileFragment;
        this.activity = loginActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        CreateProfileFragment createProfileFragment = this.fragment;
        // The profile type is compared by exact string match; a null or different value takes the
        // navigate-up path.
        if (Intrinsics.areEqual(createProfileFragment.profileType, "FIRST_ACCESS_GLOBO_ID")) {
            // The session is marked as logged out before the task is removed, so leaving this
            // screen does not keep a partly created sign-in.
            createProfileFragment.getAnalyticsProvider().updateSession(SessionState.LOGOUT);
            this.activity.finishAndRemoveTask();
            return;
        }
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
