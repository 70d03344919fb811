/*
 * Startup screen that starts two independent asynchronous requests, the chamaAVC check and, for
 * users not logged in, the SSO login. Data is fetched only after both have answered. The
 * isFinishRequest flag acts as the join: the first callback to finish sets it, and the second
 * calls data.fetch(). A user already logged in gets the flag preset, so the chamaAVC answer alone
 * starts the fetch. FetchData then calls OnFinish, which opens the tutorial, the main screen or
 * the no-connection screen, passes on the launch intent's action and data, and closes the splash.
 */
package br.com.quarerio.android.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import br.com.alsavel.avcapiclient.entity.AvcModel;
import br.com.alsavel.avcapiclient.rest.ApiClientAvc;
import br.com.alsavel.vodauth.model.UserModel;
import br.com.alsavel.vodauth.rest.ApiClientAuth;
import br.com.alsavel.vodga.GAHelper;
import br.com.quarerio.android.FetchData;
import br.com.quarerio.android.R;
import br.com.quarerio.android.vodcomponents.app.preferences.Preferences;

import com.crashlytics.android.Crashlytics;
import com.selvoro.player.Player;
import com.newrelic.agent.android.NewRelic;

import io.fabric.sdk.android.Fabric;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SplashActivity extends BaseActivity implements FetchData.OnFetchData {

    /**
     * Created with this as both context and listener, so the outcome of fetch() comes back through
     * OnFinish.
     */
    FetchData data;
    private Intent it;
    /**
     * Join flag shared by the chamaAVC and SSO callbacks. Whichever answers first only sets it,
     * and the second starts the fetch, so each callback must keep this check-or-set step.
     */
    private boolean isFinishRequest = false;
    private boolean isFetchedCategories = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        data = new FetchData(this, this);
        chamaAVC();
        if (!Preferences.sharedInstance(this).isUserLogged()) {
            checkSSO();
        } else {
            // Only chamaAVC is pending here, so presetting the flag lets its answer start the
            // fetch.
            isFinishRequest = true;
            UserModel userModel = Preferences.sharedInstance(this).getActiveUser();
            // A stored user without an autorizador is logged out and analytics dimensions are
            // cleared. Startup still continues to the fetch.
            if (isTrial(userModel)) {
                GAHelper.setDimensions();
                Preferences.sharedInstance(getApplicationContext()).logoutActiveUser();
            } else {
                GAHelper.setDimensions(userModel.getAutorizador().getNome(),
                        userModel.getUser().getUeid(),
                        0,
                        false,
                        false,
                        userModel.getUser().getProfile().getPeid());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The crash-reporting and monitoring SDKs are initialized on every resume, not just on the
        // first one.
        Fabric.with(this, new Crashlytics());


        NewRelic.withApplicationToken(getResources().getString(R.string.commons_new_relic_token))
                .start(this);

        //forcar orientacao vertical e horizontal.
        Configuration config = getBaseContext().getResources().getConfiguration();
        // Screens smaller than the large size class are held in portrait; large and bigger screens
        // follow the sensor in landscape. The config assignment changes the base context's
        // Configuration object in place.
        if (!getResources().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE)) {
            config.orientation = Configuration.ORIENTATION_PORTRAIT;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        } else {
            config.orientation = Configuration.ORIENTATION_LANDSCAPE;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }


    }

    private void chamaAVC() {
        Log.d("AVC", "Inicia o AVC");
        Log.d("AVC", "package1: " + getPackageName());
        String versaoPlayer = "1.1.18";
        String message1 = "Para seguir adiante, você precisa atualizar esse app.";
        String message2 = "A atualização requer Android 4.1 ou superior.";
        ApiClientAvc apiClientAvc = new ApiClientAvc(this,message1,message2);

        // Platform and product ids are parsed from string resources with Integer.valueOf, so a
        // non-numeric resource throws before the request is sent.
        apiClientAvc.getAvc(Integer.valueOf(getString(R.string.AVC_PLATAFORMA)),
                            Integer.valueOf(getString(R.string.AVC_PRODUTO)),
                            69,
                            versaoPlayer,
                            new Callback<AvcModel>() {
            @Override
            public void success(AvcModel avcModel, Response response) {
                // The answer is only logged; success and failure both just advance the join, so a
                // failed check does not hold up startup.
                Log.d("AVC", avcModel.toString());
                if (isFinishRequest)
                    data.fetch();
                else
                    isFinishRequest = true;
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("AVC", "Error: " + error);
                if (isFinishRequest)
                    data.fetch();
                else
                    isFinishRequest = true;
            }
        });
    }

    private void checkSSO() {
        // A Player is constructed with null arguments and then discarded before the udid is read
        // from its device data.
        new Player(null, null);
        String udid = Player.getDeviceData(this).udid;

        ApiClientAuth apiClientAuth = new ApiClientAuth();
        apiClientAuth.getSSOLogin(getResources().getString(R.string.product_id), udid,  new ApiClientAuth.ApiCallback<UserModel>() {
            @Override
            public void onResponse(UserModel userModel) {
                // A login counts only when the model and its autorizador are both non-null. The
                // user is then saved and analytics dimensions are filled. In every other case,
                // including onFailure, the active user is logged out.
                if (userModel != null && userModel.getAutorizador() != null) {
                    Log.d("Auth", "SSO LOGIN SUCCESS " + userModel.toString());

                    Preferences.sharedInstance(getApplicationContext()).saveActiveUser(userModel);
                    GAHelper.setDimensions(userModel.getAutorizador().getNome(),
                            userModel.getUser().getUeid(),
                            0,
                            false,
                            false,
                            userModel.getUser().getProfile().getPeid());
                } else {
                    GAHelper.setDimensions();
                    Preferences.sharedInstance(getApplicationContext()).logoutActiveUser();
                }
                if (isFinishRequest)
                    data.fetch();
                else
                    isFinishRequest = true;
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.d("Auth", "SSO LOGIN ERROR " + throwable.toString());
                GAHelper.setDimensions();
                Preferences.sharedInstance(getApplicationContext()).logoutActiveUser();
                if (isFinishRequest)
                    data.fetch();
                else
                    isFinishRequest = true;
            }
        });
    }

    @Override
    public void OnFinish(boolean isFetchedCategories) {
        this.isFetchedCategories = isFetchedCategories;
        callNextActivity();
    }

    private void callNextActivity() {
        // Without fetched categories the no-connection screen opens. Otherwise the tutorial opens
        // once, because its flag is saved before starting it, and the main screen opens on later
        // launches.
        if (isFetchedCategories) {
            if (Preferences.sharedInstance(this).hasShownTutorial() == false) {
                //firstime: Mostra tutorial!!
                Preferences.sharedInstance(this).setShownTutorial(true);
                it = new Intent(this, TutorialActivity.class);
            } else {
                it = new Intent(this, MainActivity.class);
            }
        } else {
            it = new Intent(this, NoConnectionActivity.class);
        }

        // Copying action and data from the launch intent keeps a deep link available to the next
        // screen.
        it.setAction(getIntent().getAction());
        it.setData(getIntent().getData());

        startActivity(it);

        finish();
    }

    /**
     * A user counts as trial when there is no autorizador; the result is a boxed Boolean.
     */
    private Boolean isTrial(UserModel userModel) {
        return userModel.getAutorizador() == null;
    }
}
