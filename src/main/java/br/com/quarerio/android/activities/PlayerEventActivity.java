/*
 * Abstract activity base that reacts when a player screen returns the limit-explode result by
 * offering to register the current device, then turns the server's answer into a dialog or a
 * subclass hook. Control runs from onActivityResult to alertExplodeDevices, then registerDevice,
 * then the ApiClient callback, which shows a success, error or retry dialog, or calls exactly one
 * erro* hook chosen by the response status. Subclasses can call showDialogError and
 * showDialogErrorAndGoToProfile from those hooks. Every dialog is built on the shared activity
 * field, which onResume resets to this instance. The last response is kept in a static field
 * visible to all instances.
 */
package br.com.quarerio.android.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.model.RespDefaultModelRest;
import br.com.alsavel.vodauth.model.UserModel;
import br.com.alsavel.vodplayerandroid.PlayerConstants;
import br.com.quarerio.android.R;
import br.com.quarerio.android.ScreenManager;
import br.com.quarerio.android.vodcomponents.app.Handlers.MetadataHandler;
import br.com.quarerio.android.vodcomponents.app.preferences.Preferences;

import com.selvoro.player.Player;

/**
 * <p>
 * Activity que permite erros / eventos do player a serem tratados.
 * </p>
 *
 * */
public abstract class PlayerEventActivity extends AppCompatActivity {
    private static final String TAG = "MetadadosActivity";
    public static final int REQUEST_CODE = 666;
    public static final String GENERIC_DATA = "generic.data";
    /**
     * Static, so it is shared by every instance; each registration response overwrites it before
     * any branching, and a null response also replaces the previous value.
     */
    public static RespDefaultModelRest respDefaultModelRest;
    /**
     * Context that every dialog, string lookup and preference read in this class uses. It is set
     * by the one-argument constructor, and on each onResume it is set to this instance.
     */
    private AppCompatActivity activity;
    /**
     * One progress dialog shared by all instances: registerDevice replaces it on every call, and
     * both callback paths dismiss it before showing anything else.
     */
    private static ProgressDialog progressDialog;

    /**
     * Hooks called by the registration callback when the server answers without success; the
     * response status selects exactly one of them, and erroUnknown takes any status not listed in
     * the switch in registerDevice.
     */
    public abstract void erroLimitDevice();
    public abstract void erroTokenInvalid();
    public abstract void erroDeviceInUse();
    public abstract void erroIdandNameInWhite();
    public abstract void erroNameInWhite();
    public abstract void erroIdInWhite();
    public abstract void erroDeviceCanNotDelete();
    public abstract void erroDeviceNotFound();
    public abstract void erroConectServer();
    public abstract void erroUnknown();

    /**
     * Android creates activities through a public no-argument constructor; with this one, activity
     * stays null until onResume runs.
     */
    public PlayerEventActivity(){

    }

    /**
     * Lets dialogs and resources target another activity, but the next onResume of this instance
     * replaces it with this.
     */
    public PlayerEventActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting on every resume makes alerts from onActivityResult and from the registration
        // callbacks attach to the subclass currently on screen.
        this.activity = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "ciclo de vida - onactivityresult " + requestCode+" "+resultCode);
        // The result code is checked before the request code, so a limit-explode result is handled
        // whatever request launched the player. The alert appears only when the extra is present
        // and true; with the extra false, nothing happens.
        if (resultCode == PlayerConstants.LIMIT_EXPLODE_RESULT_CODE) {
            Log.d(TAG, "ciclo de vida - Resultcode "+ resultCode);
            if (data != null && data.hasExtra("player_limit_explode") && data.getExtras().getBoolean("player_limit_explode")) {
                alertExplodeDevices();
            }
        } else if (requestCode == MetadataHandler.REQUEST_CODE_DEVICE && resultCode == Activity.RESULT_OK) {
            ScreenManager.gotoProfile(this, 3);
        }
    }

    /**
     * Asks whether to register this device: the neutral button only closes the alert, and the
     * positive one starts registerDevice and then closes it. Nothing is shown while activity is
     * null.
     */
    private void alertExplodeDevices() {
        Log.d(TAG, "Ciclo de vida - alertExplodeDevices");
        if (activity != null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle(activity.getResources().getString(R.string.alert_register_device_title));
            dialog.setMessage(activity.getResources().getString(R.string.alert_register_device_message));
            dialog.setNeutralButton(activity.getResources().getString(R.string.alert_register_device_btn_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.setPositiveButton(activity.getResources().getString(R.string.alert_register_device_btn_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    registerDevice();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void registerDevice() {
        Log.d(TAG, "Ciclo de vida - registerDevice");
        // The last argument makes the progress dialog indeterminate; it stays up until a callback
        // dismisses it.
        progressDialog = ProgressDialog.show(activity, "Registrando Device", "Aguarde...", true);
        UserModel userModel = Preferences.sharedInstance(activity).getActiveUser();

        // The device name is the model, then " de ", then the user's name; model M and name N give
        // "M de N", and the same string is sent in the request below.
        Log.d("Register data", "NOME: " + Build.MODEL + " de " + userModel.getUser().getNome());

        // A new client is built on each call from string resources; the cache time is parsed with
        // Integer.parseInt, so a non-numeric resource throws NumberFormatException before any
        // request is sent.
        ApiClient apiClient = new ApiClient(activity.getString(R.string.api_url), activity.getString(R.string.api_produto),
                activity.getString(R.string.api_auth_token), Integer.parseInt(activity.getString(R.string.api_cache_time)));

        // Sends the user's access token, the udid from the player's device data and the composed
        // name; the result comes back asynchronously in one of the two methods below.
        apiClient.postDevicesRegistration(
                userModel.getAccess_token(),
                Player.getDeviceData(activity).udid,
                Build.MODEL + " de " + userModel.getUser().getNome(),
                new ApiClient.ApiCallback<RespDefaultModelRest>() {
                    @Override
                    public void onResponse(RespDefaultModelRest mRespDefaultModelRest) {
                        respDefaultModelRest = mRespDefaultModelRest;
                        progressDialog.dismiss();
                        // A null body is treated like a failed call: the error dialog's positive
                        // button calls registerDevice again, so the user can retry until they
                        // choose cancel.
                        if (respDefaultModelRest == null) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                            dialog.setTitle(activity.getResources().getString(R.string.alert_register_device_erro_title));
                            dialog.setMessage(activity.getResources().getString(R.string.alert_register_device_erro_message));
                            dialog.setNeutralButton(activity.getResources().getString(R.string.alert_register_device_erro_btn_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setPositiveButton(activity.getResources().getString(R.string.alert_register_device_erro_btn_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    registerDevice();
                                }
                            });
                            dialog.show();
                        } else if (respDefaultModelRest.getSuccess()) {
                            Log.d("Registro de device", "success without error");
                            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                            dialog.setTitle(activity.getResources().getString(R.string.alert_register_device_title_success));
                            dialog.setMessage(activity.getResources().getString(R.string.alert_register_device_message_success));
                            dialog.setNeutralButton(activity.getResources().getString(R.string.alert_register_device_btn_close_success), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            Log.d("Registro de device", "success with error");
                            Log.d("Registro de device", "error code "+respDefaultModelRest.getStatus()+" message "+respDefaultModelRest.getFriendly_message());
                            // Maps the status to one hook; for example status 40 calls
                            // erroDeviceInUse, and a status such as 35, with no case, falls to
                            // erroUnknown.
                            switch (respDefaultModelRest.getStatus()){
                                case 30:
                                    erroLimitDevice();
                                    break;
                                case 20:
                                    erroTokenInvalid();
                                    break;
                                case 40:
                                    erroDeviceInUse();
                                    break;
                                case 70:
                                    erroIdandNameInWhite();
                                    break;
                                case 60:
                                    erroNameInWhite();
                                    break;
                                case 50:
                                    erroIdInWhite();
                                    break;
                                case 80:
                                    erroDeviceCanNotDelete();
                                    break;
                                case 90:
                                    erroDeviceNotFound();
                                    break;
                                case 100:
                                    erroConectServer();
                                    break;
                                default:
                                    erroUnknown();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        progressDialog.dismiss();
                        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                        dialog.setTitle(activity.getResources().getString(R.string.alert_register_device_erro_title));
                        dialog.setMessage(activity.getResources().getString(R.string.alert_register_device_erro_message));
                        dialog.setNeutralButton(activity.getResources().getString(R.string.alert_register_device_erro_btn_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setPositiveButton(activity.getResources().getString(R.string.alert_register_device_erro_btn_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                registerDevice();
                            }
                        });
                        dialog.show();
                    }
                });
    }

    /**
     * Generic error dialog for subclasses, with the caller's title and message; its positive
     * button retries registerDevice, and the neutral one only closes the dialog.
     */
    public void showDialogError(String title, String message) {
        Log.d(TAG, "Ciclo de vida - showDialogError");
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setNeutralButton(activity.getResources().getString(R.string.alert_explode_device_btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(activity.getResources().getString(R.string.alert_explode_device_btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                registerDevice();
            }
        });
        dialog.show();

    }

    /**
     * Error dialog whose positive button leaves the error. Inside MainActivity it opens the
     * profile screen. Elsewhere it returns RESULT_OK and finishes, so a caller that extends this
     * class and used MetadataHandler.REQUEST_CODE_DEVICE opens the profile in its own
     * onActivityResult.
     */
    public void showDialogErrorAndGoToProfile(String title, String message) {
        Log.d(TAG, "Ciclo de vida - showDialogErrorAndGoToProfile");
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setNeutralButton(activity.getResources().getString(R.string.alert_explode_device_btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(activity.getResources().getString(R.string.alert_explode_device_btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(activity instanceof MainActivity){
                    Log.d("teste", "on");
                    ScreenManager.gotoProfile(activity, 3);
                }else{
                    Log.d("teste", "off");
                    // getIntent() reads this instance's intent while the result is set on
                    // activity; after onResume the two are the same object.
                    activity.setResult(Activity.RESULT_OK, getIntent());
                    activity.finish();
                }
            }
        });
        dialog.show();
    }



}
