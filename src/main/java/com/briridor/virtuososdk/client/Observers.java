package com.briridor.virtuososdk.client;

import com.briridor.virtuososdk.interfaces.toolkit.NetworkCapabilities;

/**
 * The observer kinds an app registers with the engine. VirtuosoContentBox hands each broadcast of
 * the service to the observers of its kind.
 */
public final class Observers {

    private Observers() {
    }

    /**
     * Any engine observer.
     */
    public interface IObserver {
    }

    /**
     * Engine, settings and asset state.
     */
    public interface IEngineObserver extends IObserver {
        void onAssetDeleted(String uuid, String assetId);

        void onAssetLicenseRetrieved(IIdentifier asset, boolean failed);

        void onProxyPortChanged();

        void onEngineStatusChanged(int status);

        void onSettingChanged(int flags);

        void onSettingsError(int flags);

        void onBackplaneUpdated(int flags);

        void onAssetExpired(IIdentifier asset);

        void onEngineStartFailed(String reason);
    }

    /**
     * Download queue and download progress.
     */
    public interface IQueueObserver extends IObserver {
        void onDownloadStart(IIdentifier asset);

        void onDownloadUpdate(IIdentifier asset);

        void onDownloadComplete(IIdentifier asset);

        void onDownloadStopped(IIdentifier asset);

        void onManifestParseFailed(String url);

        void onQueueChanged();
    }

    /**
     * Results of backplane requests. resultCode 0 is success.
     */
    public interface IBackplaneObserver extends IObserver {
        void onBackplaneCallback(int callbackType, int resultCode, String message);
    }

    /**
     * Network changes.
     */
    public interface IConnectivityObserver extends IObserver {
        void onConnected(NetworkCapabilities capabilities);

        void onDisconnected(NetworkCapabilities capabilities);

        void onConnectivityRefreshed(NetworkCapabilities capabilities);
    }
}
