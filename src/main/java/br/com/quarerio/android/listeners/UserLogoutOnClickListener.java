/*
 * Logs the user out after confirmation, then optionally shows a given fragment in a given
 * container. Each click first checks connectivity; offline, only the no-connection dialog appears.
 * Online, a new confirmation dialog is built; its "SAIR" button clears the active user, and
 * "CANCELAR" has no listener, so it only dismisses. Navigation happens only when the constructor
 * supplied a container id other than Integer.MIN_VALUE, a non-empty tag and a fragment.
 */
package br.com.quarerio.android.listeners;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import br.com.quarerio.android.CustomApplication;
import br.com.quarerio.android.vodcomponents.app.Utils.AlertBuilder;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;
import br.com.quarerio.android.vodcomponents.app.preferences.Preferences;

public class UserLogoutOnClickListener implements View.OnClickListener {

    private AppCompatActivity appCompatActivity;
    private Fragment redirectFragment;
    /**
     * The "" default is always overwritten by the constructor, which may store null; both null and
     * "" turn off navigation.
     */
    private String tagFragment = "";
    private int redirectView;


    public UserLogoutOnClickListener(AppCompatActivity appCompatActivity,
                                     final Fragment redirectFragment,
                                     String tagFragment,
                                     final int redirectView
    ) {

        this.appCompatActivity = appCompatActivity;
        this.redirectFragment = redirectFragment;
        this.tagFragment = tagFragment;
        this.redirectView = redirectView;
    }


    @Override
    public void onClick(View v) {

        if (Device.isOnline(appCompatActivity)) {
            AlertDialog dialog = new AlertDialog.Builder(appCompatActivity)
                    .setMessage("Tem certeza que deseja sair?")
                    .setPositiveButton("SAIR", new DialogInterface.OnClickListener() {
                        @Override
                        @TargetApi(16)
                        public void onClick(DialogInterface dialog, int which) {
                            // Logout happens before the redirect test, so the user is logged out
                            // even when no navigation follows.
                            Preferences.sharedInstance(appCompatActivity).logoutActiveUser();
                            // Integer.MIN_VALUE marks "no container"; any missing piece skips the
                            // menu rebuild and the fragment swap.
                            if (redirectView != Integer.MIN_VALUE &&
                                    tagFragment != null
                                    && !"".equals(tagFragment) && redirectFragment != null) {
                                // The vertical menu is rebuilt with false before the fragment is
                                // replaced.
                                CustomApplication.sharedInstance().buildVerticalMenu(false);
                                // Uses commit(), which throws IllegalStateException if the
                                // activity has already saved its state.
                                appCompatActivity.getSupportFragmentManager().beginTransaction().replace(redirectView, redirectFragment, tagFragment).commit();
                            }
                        }
                    })
                    .setNegativeButton("CANCELAR", null)
                    .create();
            dialog.show();
        } else {
            AlertBuilder.showNoConnectionDialog(appCompatActivity);
        }


    }
}
