/*
 * Static helpers that check a string against Android's web-URL pattern and read values from the
 * app's manifest meta-data bundle.
 */
package axis.android.sdk.client.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Patterns;

import axis.android.sdk.system.services.log.AxisLogger;

public final class ControlAssistance {

    private static final String TAG = ControlAssistance.class.getSimpleName();
    private ControlAssistance() {

    }

    public static boolean isValidUrl(@NonNull String target) {
        // Uses matches(), so the whole string must be a URL, not just contain one.
        return Patterns.WEB_URL.matcher(target).matches();
    }

    @Nullable
    public static Object getAppMetaData(String key, @NonNull Application application) {
        try {
            ApplicationInfo ai = application.getApplicationContext()
                .getPackageManager().getApplicationInfo(application.getPackageName(),
                    PackageManager.GET_META_DATA);

            // Apps with no meta-data entries have a null bundle, which is reported as null.
            if (ai.metaData == null) {
                return null;
            }
            return ai.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            AxisLogger.instance().e(TAG, "Failed to load meta-data, NameNotFound", e);
        }
        return null;
    }

    /**
     * Returns false when the key is absent, and also when the value is not a Boolean, because the
     * failed cast is caught; it never returns null.
     */
    public static Boolean getAppMetaDataBoolean(String key, @NonNull Application application) {
        try {
            Object value = getAppMetaData(key, application);
            if (value != null) {
                return (Boolean) value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
