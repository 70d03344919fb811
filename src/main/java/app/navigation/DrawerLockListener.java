/*
 * On every navigation destination change, closes the activity's drawer and sets the drawer's lock
 * mode according to whether the new destination is the home screen.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavController;

import br.com.jalvenex.navigation.MainActivity;
import br.com.quarerio.android.R;
import androidx.navigation.NavDestination;

public final class DrawerLockListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle) {
        this.activity.closeDrawer();
        // the drawer can only be opened on the home screen
        if (destination.getId() != R.id.nav_home) {
            // 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED and the 0 below is LOCK_MODE_UNLOCKED.
            this.activity.getBinding().drawerLayout.setDrawerLockMode(1);
        } else {
            this.activity.getBinding().drawerLayout.setDrawerLockMode(0);
        }
    }

    public DrawerLockListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
