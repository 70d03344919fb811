/*
 * Shared base for the app's activities. It fixes screen orientation by device size at creation and
 * reports foreground and background transitions to comScore on resume and pause. It also answers
 * the error callbacks inherited from PlayerEventActivity. Device-limit and unknown errors show a
 * dialog with the server's friendly message, while an invalid token logs the user out, rebuilds
 * the menu and returns to the home fragment.
 */
package br.com.quarerio.android.activities;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import br.com.quarerio.android.CustomApplication;
import br.com.quarerio.android.R;
import br.com.quarerio.android.fragments.MainFragment;
import br.com.quarerio.android.vodcomponents.app.preferences.Preferences;

import com.comscore.analytics.comScore;

public class BaseActivity extends PlayerEventActivity {

    private String TAG = "BaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setta as informações de orientação da tela de acordo com o tipo de dispositivo
        // sobrescreve a regra do xml
        Configuration config = getBaseContext().getResources().getConfiguration();
        // Screens of large size or bigger are locked to sensor landscape; all smaller screens are
        // locked to portrait.
        if (getResources().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE)) {
            config.orientation = Configuration.ORIENTATION_LANDSCAPE;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            config.orientation = Configuration.ORIENTATION_PORTRAIT;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onResume() {
        // Called after super so comScore sees the activity as foreground once it is resumed;
        // onPause reports the matching exit.
        super.onResume();
        Log.d("comScore", "comScore.onEnterForeground()");
        comScore.onEnterForeground();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("comScore", "comScore.onExitForeground()");
        comScore.onExitForeground();
    }

    @Override
    public void erroLimitDevice() {
        // Besides showing the message, this routes the user to the profile screen, using the
        // localized title and the message held in respDefaultModelRest.
        showDialogErrorAndGoToProfile(
                getResources().getString(R.string.alert_register_device_erro_title),
                respDefaultModelRest.getFriendly_message()
        );
    }

    @Override
    public void erroTokenInvalid() {
        try {
            // Order matters here. The user is logged out first, then the vertical menu is rebuilt
            // in its logged-out form, then the home screen is shown. Any exception is logged,
            // and the steps after a failure are skipped.
            Preferences.sharedInstance(getApplicationContext()).logoutActiveUser();
            CustomApplication.sharedInstance().buildVerticalMenu(false);

            // The dialog is shown on this activity before the home fragment is swapped in
            // underneath it.
            new AlertDialog.Builder(this)
                    .setMessage("Token expirado, por favor faça login novamente")
                    .show();

            // commitAllowingStateLoss lets the reset run even if the callback arrives after state
            // was saved, where commit would throw.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_fragment_main, new MainFragment(), "MainFragment")
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e(TAG, "erroTokenInvalid", e);
        }
    }

    @Override
    public void erroDeviceInUse() {

    }

    @Override
    public void erroIdInWhite() {
    }

    @Override
    public void erroNameInWhite() {
    }

    @Override
    public void erroIdandNameInWhite() {
    }

    @Override
    public void erroDeviceCanNotDelete() {
    }

    @Override
    public void erroDeviceNotFound() {
    }

    @Override
    public void erroConectServer() {
    }

    @Override
    public void erroUnknown() {
        // Fixed title "Erro" with the server-provided friendly message as the body; no navigation
        // follows.
        showDialogError(
                "Erro",
                respDefaultModelRest.getFriendly_message()
        );
    }

}
