/*
 * Ends the whole task on back, finishing the login activity instead of returning to a previous
 * screen.
 */
package app.login.firstaccess;

import br.com.jalvenex.login.LoginActivity;

import androidx.activity.OnBackPressedCallback;

public final class BackPressedCallback extends OnBackPressedCallback {

    public final LoginActivity activity;

    public BackPressedCallback(LoginActivity activity) {
        super(true);
        this.activity = activity;
    }

    public void handleOnBackPressed() {
        this.activity.finishAndRemoveTask();
    }
}
