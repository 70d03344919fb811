package app.navigation;

import androidx.navigation.NavController;

import br.com.jalvenex.navigation.MainActivity;
import br.com.quarerio.android.R;

public final class NavigateMigrationRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        NavController navController = this.activity.navController;
        if (navController != null) {
            // Uses the same action as NavigateDrasanoMigrationRunnable, so both paths reach one
            // screen; skipped with no navController.
            navController.navigate(R.id.action_global_nav_drasano_migration, null, null);
        }
    }

    public NavigateMigrationRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
