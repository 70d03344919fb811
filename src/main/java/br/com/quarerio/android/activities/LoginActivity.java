/*
 * Login screen that hands authentication to AuthActivity, passing the product id, the LOGIN action
 * and a device id. It also measures how long the login takes. When the result comes back, it
 * forwards the result to the application, converts the elapsed time to seconds, and sends that
 * number to Google Analytics only if an active user was returned. It finishes in every path,
 * including when the device is offline.
 */
package br.com.quarerio.android.activities;

import android.content.Intent;
import android.os.Bundle;

import br.com.alsavel.vodauth.activity.AuthActivity;
import br.com.alsavel.vodauth.webView.Action;
import br.com.alsavel.vodga.GAHelper;
import br.com.quarerio.android.CustomApplication;
import br.com.quarerio.android.R;
import br.com.quarerio.android.vodcomponents.app.Utils.AlertBuilder;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;

import com.selvoro.player.Player;

public class LoginActivity extends BaseActivity {
    /**
     * Holds the start timestamp in milliseconds until stopLoginTime runs, then the elapsed time in
     * whole seconds.
     */
    private long loginTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startLoginTime();

        GAHelper.sendScreen(getString(R.string.ga_screen_login));

        if (Device.isOnline(this)) {

            Intent it = new Intent(this, AuthActivity.class);
            it.putExtra("product_id", this.getResources().getString(R.string.product_id));
            it.putExtra("action_type", Action.Type.LOGIN);

            String duid = "";
            try {
                // The Player is constructed before getDeviceData is read; any failure is swallowed
                // and "DUID" is sent as an empty string.
                new Player(null, null);
                duid = Player.getDeviceData(this).udid;
            } catch (Exception e) {
            }
            it.putExtra("DUID", duid);

            startActivityForResult(it, PlayerEventActivity.REQUEST_CODE);
        } else {
            // Offline: the no-connection dialog is shown and the activity closes without starting
            // authentication.
            AlertBuilder.showNoConnectionDialog(this);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is forwarded to the application first, whatever the request code.
        CustomApplication.sharedInstance().activityForResult(this, requestCode, resultCode, data);

        stopLoginTime();

        // The metric is sent only for this activity's request code and when the returned Intent
        // carries "activeUser".
        if (requestCode == PlayerEventActivity.REQUEST_CODE && data != null && data.hasExtra("activeUser")) {
            sendCustomMetric();
        }

        // The activity always closes after the auth result, whether login succeeded or not.
        finish();
    }

    public void startLoginTime() {
        loginTime = System.currentTimeMillis();
    }

    public void stopLoginTime() {
        // Integer division truncates. For example, a start of 1000000 and a stop of 1012500 give
        // 12500 ms, which becomes 12 s.
        loginTime = System.currentTimeMillis() - loginTime;
        loginTime = loginTime / 1000;
    }

    public void sendCustomMetric() {
        GAHelper.setCustomMetrics(loginTime);
    }
}
