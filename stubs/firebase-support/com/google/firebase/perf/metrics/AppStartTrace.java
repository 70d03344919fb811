// Stand-in for Firebase (firebase-analytics, -dynamic-links, -perf; the served versions are androidx-era and do not fit the support library 28 build).
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

/** Notes when the launcher activity was created, started and resumed. */
public class AppStartTrace {
    private static String launcherActivity;
    private static long onCreateTime;
    private static long onStartTime;
    private static long onResumeTime;

    public static void setLauncherActivityOnCreateTime(String activity) {
        launcherActivity = activity;
        onCreateTime = SystemClock.uptimeMillis();
    }

    public static void setLauncherActivityOnStartTime(String activity) {
        onStartTime = SystemClock.uptimeMillis();
    }

    public static void setLauncherActivityOnResumeTime(String activity) {
        onResumeTime = SystemClock.uptimeMillis();
    }

    public static String getLauncherActivity() {
        return launcherActivity;
    }
}
