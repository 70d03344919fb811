/*
 * Navigates the activity's NavController along the global action to the Drasano migration
 * communication destination, with no arguments and no NavOptions.
 */
package app.navigation;

import androidx.navigation.NavController;

import br.com.jalvenex.navigation.MainActivity;
import br.com.quarerio.android.R;

public final class NavigateDrasanoMigrationCommunicationRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        NavController navController = this.activity.navController;
        // Skipped while the activity has no navController; posted from
        // DrasanoMigrationCommunicationObserver through runOnUiThread.
        if (navController != null) {
            // navigate throws IllegalArgumentException when the current graph cannot resolve this
            // action, and nothing here catches it.
            navController.navigate(R.id.action_global_nav_drasano_migration_comunication, null, null);
        }
    }

    public NavigateDrasanoMigrationCommunicationRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
