/*
 * Navigates the activity's NavController along the global Drasano migration action with no
 * arguments or options, and does nothing while navController is null; DrasanoMigrationObserver
 * posts it to the UI thread.
 */
package app.navigation;

import androidx.navigation.NavController;

import br.com.jalvenex.navigation.MainActivity;
import br.com.quarerio.android.R;

public final class NavigateDrasanoMigrationRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        NavController navController = this.activity.navController;
        if (navController != null) {
            navController.navigate(R.id.action_global_nav_drasano_migration, null, null);
        }
    }

    public NavigateDrasanoMigrationRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
