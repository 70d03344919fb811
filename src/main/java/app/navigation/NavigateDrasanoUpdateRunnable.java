/*
 * Navigates the activity's NavController along the global Drasano update action with no arguments
 * or options; while navController is null, run does nothing.
 */
package app.navigation;

import androidx.navigation.NavController;

import br.com.jalvenex.navigation.MainActivity;
import br.com.quarerio.android.R;

public final class NavigateDrasanoUpdateRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        NavController navController = this.activity.navController;
        if (navController != null) {
            navController.navigate(R.id.action_global_nav_drasano_update, null, null);
        }
    }

    public NavigateDrasanoUpdateRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
