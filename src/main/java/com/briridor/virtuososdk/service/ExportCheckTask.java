/*
 * Checks whether this app's VirtuosoService is declared exported in the manifest. If it is not,
 * the process is terminated when the app also resolves a service for the start action. The check
 * reads the package's declared services and stops at the first entry with the VirtuosoService
 * class name. It then queries the services that resolve Common.START_VIRTUOSO_SERVICE_ACTION and
 * looks for one that belongs to this package.
 */
package com.briridor.virtuososdk.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.List;

public class ExportCheckTask implements Runnable
{
    public final VirtuosoService service;

    public ExportCheckTask(VirtuosoService service) {
        this.service = service;
    }

    @Override
    public void run()
    {
        // The flag starts false, so a failed package lookup or a service list without
        // VirtuosoService both count as not exported and lead to the intent-filter check.
        boolean isExported = false;
        Context context = service.getApplicationContext();

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SERVICES);
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                CnCLogger.Log.i("Package name: " + info.packageName);
            }

            for (ServiceInfo svcInfo : info.services) {
                if (!TextUtils.equals(svcInfo.name, "com.briridor.virtuososdk.service.VirtuosoService")) {
                    continue;
                }
                if (svcInfo.exported == true) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                        CnCLogger.Log.i("Exported: " + info.packageName);
                    }
                    isExported = true;
                }
                else {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                        CnCLogger.Log.i("Not Exported: " + info.packageName);
                    }
                }
                // Only the first matching entry is examined; the loop ends here whether or not
                // that entry was exported.
                break;
            }

        } catch (PackageManager.NameNotFoundException ex) {
            CnCLogger.Log.e("cannot find own package", ex);
        }


        // a service that is not exported must not declare the start action intent filter:
        // log and exit the app
        if (isExported == false) {
            Intent startServiceIntent = new Intent();
            startServiceIntent.setAction(Common.START_VIRTUOSO_SERVICE_ACTION);
            List<ResolveInfo> list =
                    context.getPackageManager().queryIntentServices(startServiceIntent, 0);
            // Any resolved service owned by this package triggers System.exit(0), whichever class
            // it is. For example, a non-exported VirtuosoService that declares the start action
            // ends the process.
            for (ResolveInfo res : list) {
                if (res.serviceInfo.packageName != null &&
                        res.serviceInfo.packageName.equals(context.getPackageName())) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                        CnCLogger.Log.i("Illegal: private virtuoso must not " +
                                "declare intent filter action + : " +
                                Common.START_VIRTUOSO_SERVICE_ACTION);
                    }
                    System.exit(0);
                }
            }
        }
    }
}
