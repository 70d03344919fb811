// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served by any registry).
package com.salesforce.marketingcloud;

import com.salesforce.marketingcloud.registration.RegistrationManager;

/**
 * Ready only once the application has initialised it (nothing in this program does); then it
 * hands its registration manager to the listeners.
 */
public class MarketingCloudSdk {
    private static MarketingCloudSdk instance;

    private final RegistrationManager registrationManager = new RegistrationManager();

    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }

    public static synchronized void init() {
        if (instance == null) {
            instance = new MarketingCloudSdk();
        }
    }

    public static synchronized boolean isReady() {
        return instance != null;
    }

    public static synchronized void requestSdk(WhenReadyListener listener) {
        if (instance != null) {
            listener.ready(instance);
        }
    }

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }
}
