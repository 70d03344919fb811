package backplane;

import android.content.Context;

import com.briridor.virtuososdk.utility.CommonUtil;

import app.push.registration.PushRegistrar;
import inject.BackplaneContext;

/**
 * The device's push token, as the backplane requests send it: the one the push registrar holds
 * (stored, or fetched from the push platform), or null when there is none.
 */
public final class PushIdentity {
    private PushIdentity() {
    }

    public static String getPushToken(Context context) {
        BackplaneContext settings = CommonUtil.getSettings();
        PushRegistrar registrar = settings == null ? null : settings.pushRegistrar;
        if (registrar == null) {
            return null;
        }
        try {
            return registrar.fetchToken(context);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
