/*
 * Asks the service for the next item bundle from its downloader and only logs the outcome. No stop
 * call is made here.
 */
package com.briridor.virtuososdk.service;

import android.os.Bundle;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

public class StopForegroundTask implements Runnable
{
    public final VirtuosoService service;

    public StopForegroundTask(VirtuosoService service) {
        this.service = service;
    }

    @Override
    public void run()
    {
        try
        {
            // A non-null bundle means an item is still pending, while a null bundle is logged as
            // idle. Any exception from this lookup is caught and logged at debug level, so the
            // task never throws to whatever runs it.
            Bundle bundle = service.getItemBundle(service.downloader);
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                if (bundle != null) {
                    CnCLogger.Log.d("-onStart(): getItemBundle - not stop foreground");
                } else {
                    CnCLogger.Log.d("-onStart(): stop foreground on idle");
                }
            }
        }
        catch (Exception e)
        {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Exception encountered while checking for next bundle", e);
            }
        }
    }
}
