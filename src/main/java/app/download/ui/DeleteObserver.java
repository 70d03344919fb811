package app.download.ui;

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
     * Every engine event that reaches k() counts as a deletion: aEvent is never checked and aData
     * is forwarded as the asset id.
     */
    @Override
    public void k(String aEvent, String aData) {
        deleteCallback.onAssetDeleted(aData);
    }

    /**
     * The remaining engine notifications are ignored.
     */
    @Override
    public void a(IIdentifier aItem, boolean aGranted) {
        // Do nothing
    }

    @Override
    public void f() {
        // Do nothing
    }

    @Override
    public void g(int value) {
        // Do nothing
    }

    @Override
    public void i(int value) {
        // Do nothing
    }

    @Override
    public void l(int value) {
        // Do nothing
    }

    @Override
    public void q(int value) {
        // Do nothing
    }

    @Override
    public void r(IIdentifier aItem) {
        // Do nothing
    }

    @Override
    public void s(String aMessage) {
        // Do nothing
    }

    /**
     * Interface to be notified when an asset was deleted.
     */
    public interface DeleteCallback {
        void onAssetDeleted(String assetId);
    }
}
