/*
 * Launches VirtuosoService within this app's package, either after boot or on request.
 * startDownloadService builds a notification with createNotification and attaches the notification
 * provider class name. It then decides whether starting is allowed on O and later, and calls
 * startForegroundService or startService. If the start fails with a security exception, it posts
 * an error notice instead. checkAuthority separately checks an incoming intent's authority extra
 * against the client package name.
 */
package com.briridor.virtuososdk.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.briridor.virtuososdk.client.IForegroundNotificationProvider;
import com.briridor.virtuososdk.starter.ServiceErrorNotice;
import com.briridor.virtuososdk.starter.ServiceStarterBase;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

public abstract class VirtuosoServiceStarter extends ServiceStarterBase
{
    /**
     * The boot path sends a bare ACTION_BOOT_COMPLETED intent with force off. On O and later this
     * start is dropped when the app is in the background and createNotification returns null.
     */
    public final void handleBoot(Context context)
    {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            CnCLogger.Log.i(">>> getServiceBootIntent");
        }
        Intent bootIntent = new Intent();
        bootIntent.setAction(Intent.ACTION_BOOT_COMPLETED);
        startDownloadService(context, bootIntent, false);
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            CnCLogger.Log.i("handleBoot: complete");
        }
    }

    public final void startDownloadService(Context context, Intent service, boolean force)
    {
        Notification foregroundNotice = createNotification(context, null);
        // The provider class name is added as an extra only when the class implements
        // IForegroundNotificationProvider and has a canonical name. Anonymous and local classes
        // have no canonical name, so they only produce a warning.
        Class clazz = getNotificationProviderClass();
        if (clazz != null)
        {
            if (IForegroundNotificationProvider.class.isAssignableFrom(clazz))
            {
                String name = clazz.getCanonicalName();
                if (name != null)
                    service.putExtra("com.briridor.virtuoso.ForegroundNotificationClass", name);
                else
                    CnCLogger.Log.w("Class provided as notification provider does not provide a java canonical name");
            }
            else
                CnCLogger.Log.w("Class provided as notification provider does not implement IForegroundNotificationProvider");
        }

        // skip the start while the app is in the background without a notification, unless forced
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // The app is assumed to be in the background until a foreground-importance process
            // lists this package. If getRunningAppProcesses returns null, the loop throws a
            // NullPointerException, which is caught and leaves the value true.
            boolean isInBackground = true;
            try
            {
                ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
                for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String pkg: appProcess.pkgList )
                        {
                            if (pkg.equals(context.getPackageName())) {
                                isInBackground = false;
                            }
                        }
                    }
                }
            } catch (NullPointerException ex) {
                CnCLogger.Log.e("Exception determining if app is in background: "+ex);
            }

            // For example, background with a null notice and force=false returns without starting
            // anything. Changing any one of those three conditions lets the start go ahead.
            if (isInBackground && foregroundNotice == null && !force) {
                return;
            }
        }


        try
        {
            ComponentName name = new ComponentName(context.getPackageName(), VirtuosoService.class.getName());
            service.setComponent(name);
            // The notice extra is put even when it is null. startForegroundService is chosen only
            // when a notice exists on O and later; otherwise startService is used, including for a
            // forced background start without a notice.
            int api = Build.VERSION.SDK_INT;
            service.putExtra("com.briridor.virtuoso.ForegroundNotice", foregroundNotice);
            // On O and later, a null notice means the service is started with a plain start call.
            if ((foregroundNotice != null) &&(api >= Build.VERSION_CODES.O))
            {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Start foreground service");
                }
                context.startForegroundService(service);
            }
            else
            {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Start legacy service");
                }
                context.startService(service);
            }

            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                CnCLogger.Log.i("ComponentName:PackageName= %s , ComponentName:toString= %s ",
                        name.getPackageName(), name.toString());
            }
        } catch (SecurityException e) {
            CnCLogger.Log.e("Download service could not be started due to security exception. Downloads will not progress", e);
            String message = e.getLocalizedMessage();
            // The main-thread handler is created lazily, and the error notice is shown one second
            // later. Any failure while posting is swallowed, so nothing escapes this catch block.
            try {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                mainHandler.postDelayed(new ServiceErrorNotice(context, message), 1000);
            } catch (Exception ex) {
            }
        }
    }

    public final boolean checkAuthority(Context context, Intent intent)
    {
        String pkg = CommonUtil.getClientPackageName(context);
        String authority = intent.getStringExtra("virtuoso.intent.extra.AUTHORITY");
        boolean authorityOK = false;

        // If both values are present, the authority must equal the package name exactly. A null
        // package is accepted whatever the authority is. A package present with a missing
        // authority is rejected, because the flag stays false.
        if (pkg != null && authority != null)
        {
            authorityOK = pkg.contentEquals(authority);
        }
        else if (pkg == null)
        {
            authorityOK = true;
        }

        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
            CnCLogger.Log.v("ServiceStarter(): authorities ok: " + authorityOK);
        }

        return authorityOK;
    }
}
