/*
 * Reacts to a user-state broadcast in one of two modes, chosen by which constructor built it. With
 * a fragment, it reads an integer state code from the intent and rebuilds the shared vertical
 * menu. If that fragment is the visible profile or main fragment, it also rebuilds its horizontal
 * menu. It then stops, clears and restarts the application's timers and cached user data according
 * to the code. Without a fragment, it acts only when the activity is a TutorialActivity: it starts
 * the timers and replaces the tutorial with MainActivity.
 */
package br.com.quarerio.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import br.com.quarerio.android.CustomApplication;
import br.com.quarerio.android.activities.MainActivity;
import br.com.quarerio.android.activities.TutorialActivity;
import br.com.quarerio.android.fragments.MainFragment;
import br.com.quarerio.android.fragments.ProfileFragment;

public class UserStateChangedReceiver extends BroadcastReceiver {
    public static String USER_STATE_CHANGE_RECEIVER = "UserStateChangedReceiver";

    private Fragment fragment;
    private AppCompatActivity appCompatActivity;

    public UserStateChangedReceiver(AppCompatActivity appCompatActivity, Fragment fragment) {
        this.fragment = fragment;
        this.appCompatActivity = appCompatActivity;
    }

    /**
     * With this constructor fragment stays null, so onReceive acts only when the activity is a
     * TutorialActivity.
     */
    public UserStateChangedReceiver(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment != null) {
            // MIN_VALUE marks a missing extra; it matches none of 0, 1 or 2, so such an intent
            // still rebuilds the menus but leaves timers and cache alone.
            int userStateCode = Integer.MIN_VALUE;

            if (intent.hasExtra("userStateCode"))
                userStateCode = intent.getIntExtra("userStateCode", -1);

            CustomApplication.sharedInstance().buildVerticalMenu(true);

            // Every non-zero code, an absent one included, refreshes the horizontal menu. The
            // fragment must be of the matching type, and the fragment found under that tag must be
            // visible.
            if (userStateCode != 0) {

                if (fragment instanceof ProfileFragment
                        && appCompatActivity.getSupportFragmentManager().findFragmentByTag("ProfileFragment") != null
                        && appCompatActivity.getSupportFragmentManager().findFragmentByTag("ProfileFragment").isVisible())
                    ((ProfileFragment) fragment).montaMenuHorizontal();
                else if (fragment instanceof MainFragment
                        && appCompatActivity.getSupportFragmentManager().findFragmentByTag("MainFragment") != null
                        && appCompatActivity.getSupportFragmentManager().findFragmentByTag("MainFragment").isVisible())
                    ((MainFragment) fragment).montaMenuHorizontal();
            }

            // Code 0 stops the timers and clears the cache without restarting. Code 2 stops,
            // clears and starts, in that order. Code 1 clears and starts without stopping first.
            if (userStateCode == 0) {
                CustomApplication.sharedInstance().stopAllTimers();
                CustomApplication.sharedInstance().cleanCacheUserData();
            } else if (userStateCode == 2) {
                CustomApplication.sharedInstance().stopAllTimers();
                CustomApplication.sharedInstance().cleanCacheUserData();
                CustomApplication.sharedInstance().startAllTimers();
            } else if (userStateCode == 1) {
                CustomApplication.sharedInstance().cleanCacheUserData();
                CustomApplication.sharedInstance().startAllTimers();
            }
        } else if (appCompatActivity instanceof TutorialActivity) {
            CustomApplication.sharedInstance().startAllTimers();
            Intent mainIntent = new Intent(appCompatActivity, MainActivity.class);
            appCompatActivity.startActivity(mainIntent);
            // Finishing removes the tutorial from the back stack, so pressing back on the main
            // screen does not return to it.
            appCompatActivity.finish();
        }
    }
}
