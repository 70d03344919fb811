/*
 * Rebuilds the service's download manager and everything bound to it once a download cleanup
 * finishes, then releases a shutdown semaphore if asked to. The old connectivity listener is first
 * detached from the connectivity monitor, the power monitor and the message receiver. A new
 * DownloadManager is then built from the service's shared fields, and a new NetworkListener is
 * attached to those three sources. Saved state is restored, and the content observers are
 * unregistered and rebuilt against the new manager before the receivers are registered again. All
 * of this state lives on the VirtuosoService passed in, and this code writes to its fields
 * directly.
 */
package com.briridor.virtuososdk.service;

import android.content.Context;

import com.briridor.virtuososdk.ads.cache.DeletionHandler;
import app.download.CleanupListener;
import app.download.DownloadManager;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

public class CleanupCompleteListener implements CleanupListener
{
    public final VirtuosoService service;
    public final boolean releaseOnComplete;

    public CleanupCompleteListener(VirtuosoService service, boolean releaseOnComplete)
    {
        this.service = service;
        this.releaseOnComplete = releaseOnComplete;
    }

    @Override
    public void cleanupComplete()
    {
        Context context = service.getApplicationContext();
        // cleanup is complete - recreate the download manager and its listeners
        try {
            // The old listener must be removed from all three sources before
            // service.connectivityListener is reassigned. After that the only reference is gone,
            // and the old listener would keep passing events to a listener built around the
            // replaced downloader.
            service.connectivityMonitor.removeListener(service.connectivityListener);
            service.powerMonitor.removeListener(service.connectivityListener);
            synchronized (service.messageReceiver) {
                service.messageReceiver.listeners.remove(service.connectivityListener);
            }
            // Only the old handler's callback is cleared here. The handler itself is rebuilt below
            // only when remoteEnabled is set; otherwise it stays in place with a null callback.
            if (service.deletionHandler != null) {
                service.deletionHandler.deletionCallback = null;
            }

            service.downloader = new DownloadManager(context, service.clientPackage,
                    service.downloadCallback, service,
                    service.powerMonitor, service.clientSettings,
                    service.backplaneSettings, service.preferences,
                    service.eventManager, service.assetStore);

            // listener that passes connectivity and power changes to the download manager
            service.connectivityListener = service.new NetworkListener(context, service.downloader);
            service.connectivityMonitor.addListener(service.connectivityListener);
            service.powerMonitor.addListener(service.connectivityListener);
            service.messageReceiver.addListener(service.connectivityListener);
            ((DownloadManager) service.downloader).restoreState();

            // Observers are unregistered before their fields are overwritten, because once they
            // are replaced the old instances can no longer be reached through the service.
            service.unregisterObservers();

            service.queueObserver = new VirtuosoService.QueueObserver(context,
                    service.downloader, service.downloadEngine,
                    service.clientPackage, service, service.backplaneSettings);
            service.remoteRemovalObserver = new VirtuosoService.RemoteRemovalObserver(context,
                    service.downloader, service.clientPackage);
            service.removalObserver = new VirtuosoService.RemovalObserver(context,
                    service.downloader, service.clientPackage);
            service.flushObserver = new VirtuosoService.FlushObserver(context,
                    service.downloader, service.clientPackage);
            service.flushCompleteObserver = new VirtuosoService.FlushCompleteObserver(context,
                    service.downloader, service.clientPackage,
                    service);
            service.playlistObserver = new VirtuosoService.PlaylistObserver(context,
                    service.downloader, service.clientPackage,
                    service);

            // The deletion handler and deletion observer are recreated only for remote-enabled
            // services, and they wrap the newly built downloader.
            if (service.remoteEnabled)
            {
                service.deletionHandler = new DeletionHandler(service.downloader);
                service.deletionObserver = new VirtuosoService.DeletionObserver(context,
                        service.deletionHandler, service.clientPackage);
            }
            service.registerReceivers();
        }
        catch (NullPointerException e)
        {
            // A NullPointerException here means service fields were cleared by a concurrent
            // release. The rebuild stops at whatever step it reached, and the error is only
            // logged.
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("download restart occurred during service release, resulted in npe");
            }
        }

        // The semaphore is released even when the rebuild above failed with the
        // NullPointerException, so a thread acquiring it is not left blocked.
        if (releaseOnComplete)
        {
            service.shutdownSemaphore.release();
        }
    }
}
