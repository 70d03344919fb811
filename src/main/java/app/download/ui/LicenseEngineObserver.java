/*
 * Engine observer that reacts only to license retrieval, turning the granted flag into one of two
 * callbacks; every other event keeps EngineObserver's behaviour.
 */
package app.download.ui;

import com.briridor.virtuososdk.client.EngineObserver;
import com.briridor.virtuososdk.client.IIdentifier;

public final class LicenseEngineObserver extends EngineObserver {
    public final LicenseCallback licenseCallback;

    public LicenseEngineObserver(LicenseCallback licenseCallback) {
        super();
        this.licenseCallback = licenseCallback;
    }

    @Override
    public void onAssetLicenseRetrieved(IIdentifier aItem, boolean aGranted) {
        // The callback runs on the notifying thread; unlike the queue and delete observers,
        // nothing is posted to the main looper.
        if (aGranted) {
            licenseCallback.onLicenseGranted();
        } else {
            licenseCallback.onLicenseDenied();
        }
    }

    /**
     * Interface for denied or granted licenses
     */
    public interface LicenseCallback {
        void onLicenseGranted();

        void onLicenseDenied();
    }
}
