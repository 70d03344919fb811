/*
 * Retries a backplane sync on the service, reusing the force, sync-now and ignore-backoff flags of
 * the ForceSyncTask it wraps.
 */
package com.briridor.virtuososdk.service;

public class DelayedSyncRetry implements Runnable
{
    public final ForceSyncTask task;

    public DelayedSyncRetry(ForceSyncTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.service.startBackplaneSync(task.forceSync, task.syncNow, task.ignoreBackoff);
    }
}
