package axis.android.sdk.system.services.devices;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Facts about the device's mobile network for analytics.
 */
public class TelephonyManagerService {
    private final TelephonyManager telephonyManager;

    public TelephonyManagerService(Context context) {
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The mobile network operator's name; empty without a SIM or a telephony service.
     */
    public String getNetworkOperatorName() {
        return telephonyManager == null ? "" : telephonyManager.getNetworkOperatorName();
    }
}
