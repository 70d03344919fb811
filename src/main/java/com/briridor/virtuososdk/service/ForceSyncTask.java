/*
 * Requests an immediate backplane sync. When the request is not accepted, it posts a
 * DelayedSyncRetry to the service's main handler one second later.
 */
package com.briridor.virtuososdk.service;

import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;

public class ForceSyncTask implements Runnable
{
    public final VirtuosoService service;
    public final boolean syncNow;
    public final boolean ignoreBackoff;
    public final boolean forceSync;

    public ForceSyncTask(VirtuosoService service, boolean syncNow, boolean ignoreBackoff, boolean forceSync) {
        this.service = service;
        this.syncNow = syncNow;
        this.ignoreBackoff = ignoreBackoff;
        this.forceSync = forceSync;
    }

    @Override
    public void run()
    {
        try
        {
            boolean sucess = ScheduledRequestWorker.requestBackplaneSyncNow(service.getApplicationContext(), syncNow, ignoreBackoff);
            // The retry goes through startBackplaneSync with this task's flags rather than calling
            // the worker directly.
            if (!sucess) service.mainHandler.postDelayed(new DelayedSyncRetry(this), 1000);
        }
        finally
        {
            // The wake lock is released in finally, so the release happens whether the request
            // succeeded, failed or threw, but only for forced syncs.
            if (forceSync)
                VirtuosoService.releaseWakeLock2(service, "VirtuosoService:forceSync");
        }
    }
}
