package app.download.ui;

import android.os.Handler;
import android.os.Looper;

import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.client.Observers;

/**
 * Observer to notify asset deletions.
 */
public final class DeleteObserver implements Observers.IEngineObserver {
    public final DeleteCallback deleteCallback;

    /**
     * @param deleteCallback Callback to be notified when an asset was deleted.
     */
    public DeleteObserver(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    /**
     * Every engine event that reaches onAssetDeleted() counts as a deletion: aEvent is never checked and aData
     * is forwarded as the asset id.
     */
    @Override
    public void onAssetDeleted(String aEvent, String aData) {
        // the engine calls its observers on its message thread; the callbacks set screen state
        new Handler(Looper.getMainLooper()).post(() -> deleteCallback.onAssetDeleted(aData));
    }

    /**
     * The remaining engine notifications are ignored.
     */
    @Override
    public void onAssetLicenseRetrieved(IIdentifier aItem, boolean aGranted) {
        // Do nothing
    }

    @Override
    public void onProxyPortChanged() {
        // Do nothing
    }

    @Override
    public void onEngineStatusChanged(int value) {
        // Do nothing
    }

    @Override
    public void onSettingChanged(int value) {
        // Do nothing
    }

    @Override
    public void onSettingsError(int value) {
        // Do nothing
    }

    @Override
    public void onBackplaneUpdated(int value) {
        // Do nothing
    }

    @Override
    public void onAssetExpired(IIdentifier aItem) {
        // Do nothing
    }

    @Override
    public void onEngineStartFailed(String aMessage) {
        // Do nothing
    }

    /**
     * Interface to be notified when an asset was deleted.
     */
    public interface DeleteCallback {
        void onAssetDeleted(String assetId);
    }
}
