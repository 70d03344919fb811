/*
 * Registers the device with the bundled push messaging service, ADM or Firebase, and keeps the
 * resulting token in the backplane settings. The service is picked once per process, when the
 * class loads. fetchToken reuses a stored token and asks the push service only when none is
 * stored. It saves any non-empty token it gets through saveToken, together with the app's version
 * code. register, fetchToken, currentToken and getServiceName all branch on the same static
 * pushType.
 */
package app.backplane.sync;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.amazon.device.messaging.ADM;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.briridor.virtuososdk.client.IPushRegistrationObserver;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import backplane.BackplaneClient;
import backplane.RegisterPushRequest;
import app.push.registration.PushRegistrar;

public class PushRegistrationManager implements PushRegistrar
{
    public final Context context;
    public final IInternalBackplaneSettings settings;

    private final static SparseArray<String> psToString = new SparseArray<>();
    /**
     * Fixed for the life of the process by the static initializer. ADM is checked first, so an app
     * that bundles both libraries always gets 1.
     */
    public final static int pushType;

    static
    {
        // 1 = ADM, 2 = FCM, 0 = none, chosen by which messaging classes are present
        int pushManager;
        try
        {
            Class.forName("com.amazon.device.messaging.ADM");
            pushManager = 1;
        }
        catch (ClassNotFoundException e)
        {
            try
            {
                Class.forName("com.google.firebase.iid.FirebaseInstanceId");
                // Both classes must load for FCM; if either one is missing, the result falls to 0.
                Class.forName("com.google.android.gms.common.GoogleApiAvailability");
                pushManager = 2;
            }
            catch (ClassNotFoundException e1)
            {
                pushManager = 0;
            }
        }
        pushType = pushManager;

        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
        {
            CnCLogger.Log.d("Setting Manager as type as : " + (pushType == 2 ? "FCM" : pushType == 1 ? "ADM" : "NONE"));
        }
    }

    public PushRegistrationManager(Context context, IInternalBackplaneSettings internalBackplaneSettings)
    {
        this.context = context;
        this.settings = internalBackplaneSettings;
    }

    @Override
    public int register(final IPushRegistrationObserver observer)
    {
        switch (pushType)
        {
            case 1:
            {
                // ADM case: returns 0 whenever the device supports ADM, whether or not a
                // registration already exists. Registration is started only when no id is held
                // yet.
                ADM adm = new ADM(context);
                if (adm.isSupported())
                {
                    String registrationId = adm.getRegistrationId();
                    if (registrationId == null)
                    {
                        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                        {
                            CnCLogger.Log.d("Registering with ADM");
                        }
                        adm.startRegister();
                    }
                    return 0;
                }
                return -1;
            }
            case 2:
            {
                // FCM case: returns the Play Services availability code unchanged, which is 0
                // (ConnectionResult.SUCCESS) when the services are usable. No token is requested
                // here; fetchToken does that.
                return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            }
            default:
            {
                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                {
                    CnCLogger.Log.d("no registration process " + pushType);
                }
                // An unsupported ADM device also returns -1, so callers cannot tell it apart from
                // having no push library.
                return -1;
            }
        }
    }

    @Override
    public void unregister()
    {
        // The backplane request runs on a new thread, so the caller is not blocked by the network
        // call. The result is only logged.
        Thread unregisterThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                if (BackplaneClient.isSuccessful(new RegisterPushRequest().performRequest(context, new Bundle())))
                {
                    if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                    {
                        CnCLogger.Log.i("GCM resgistraton ID successfully delivered to server");
                    }
                }
                else
                {
                    CnCLogger.Log.w("GCM resgistraton ID cannot be delivered to server -- retry later");
                }
            }
        });
        unregisterThread.start();
    }

    @Override
    public String fetchToken(final Context context)
    {
        // A stored, non-empty registration id is returned as it is, without asking the push
        // service.
        String token = this.settings.getRegistrationId();
        if(TextUtils.isEmpty(token))
        {
            // pushType 0 has no case, so the empty or null stored token is returned and nothing is
            // saved.
            switch (pushType)
            {
                case 2:
                {
                    try
                    {
                        // FirebaseApp.getInstance() throws IllegalStateException when the default
                        // app is not initialised in this process, which leads to the
                        // initialisation attempt below.
                        FirebaseApp.getInstance();
                    }
                    catch(IllegalStateException e)
                    {
                        CnCLogger.Log.d("Firebase not initialised in process attempting initialization");
                        try
                        {
                            // Options are read from the app resources, using the manager's own
                            // context when it has one and the caller's context otherwise.
                            FirebaseOptions optionsFromResources = FirebaseOptions.fromResource(this.context != null ? this.context : context);
                            FirebaseApp.initializeApp(this.context, optionsFromResources);
                        }
                        catch(Exception e1)
                        {
                            CnCLogger.Log.w("Could not initialize firebase trying list", e1);
                            // On failure the known Firebase apps are only logged, and execution
                            // still goes on to getToken.
                            for (FirebaseApp app : FirebaseApp.getApps(context))
                            {
                                CnCLogger.Log.w("Found app " + app.getName());
                            }
                        }
                    }

                    // This may be null while Firebase has no token yet. A null or empty token is
                    // returned but not saved.
                    token = FirebaseInstanceId.getInstance().getToken();
                    break;
                }
                case 1:
                {
                    ADM adm = new ADM(context);
                    if (adm.isSupported())
                    {
                        token = adm.getRegistrationId();
                        // With no id yet, registration is started and null is returned, so a later
                        // call has to fetch the token again.
                        if (token == null)
                        {
                            CnCLogger.Log.d("no registration token for ADM attempting to register");
                            adm.startRegister();
                        }
                    }
                    break;
                }
            }

            if(!TextUtils.isEmpty(token))
            {
                saveToken(token);
            }
        }
        return token;
    }


    @Override
    public void saveToken(String token)
    {
        int versionCode;
        try
        {
            // Any NameNotFoundException becomes an unchecked RuntimeException, so saveToken, and
            // fetchToken through it, can throw.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            throw new RuntimeException("Could not get package name: " + e);
        }
        settings.setAppVersion(versionCode)
                .setRegistrationId(token)
                .b();
    }

    @Override
    public String currentToken()
    {
        // Returns a lowercase service label, not a token: "gcm" for FCM, "adm" for ADM, and null
        // when no push library was found.
        return pushType == 2 ? "gcm" : pushType == 1 ? "adm" : null;
    }

    /**
     * The push service the token belongs to, as the backplane names it.
     */
    @Override
    public String getServiceName()
    {
        // Any pushType other than 1 reports FCM, including 0 when no push library was found.
        return pushType == 1 ? "ADM" : "FCM";
    }
}
