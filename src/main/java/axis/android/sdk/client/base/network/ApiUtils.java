/*
 * Gives the device kind for API calls: the tablet token when DeviceConfig.isTablet() is true,
 * otherwise the phone token.
 */
package axis.android.sdk.client.base.network;

import axis.android.sdk.ui.common.DeviceConfig;

public final class ApiUtils {
    private ApiUtils() {
    }

    public static String getDeviceToken() {
        return DeviceConfig.isTablet() ? "tablet_android" : "phone_android";
    }
}
