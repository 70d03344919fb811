// Stand-in for the old comScore analytics SDK (com.comscore.analytics.comScore, not served): counts the app's foreground time locally; sends nothing.
package com.comscore.analytics;

import android.content.Context;

public class comScore {

    private static Context appContext;
    private static String customerC2;
    private static String publisherSecret;
    private static int foreground;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void setCustomerC2(String c2) {
        customerC2 = c2;
    }

    public static void setPublisherSecret(String secret) {
        publisherSecret = secret;
    }

    public static synchronized void onEnterForeground() {
        foreground++;
    }

    public static synchronized void onExitForeground() {
        if (foreground > 0) {
            foreground--;
        }
    }

    public static synchronized boolean isInForeground() {
        return foreground > 0;
    }
}
