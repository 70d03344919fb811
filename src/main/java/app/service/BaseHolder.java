/*
 * Subclass of ContentAssetStore.NullAssetProvider whose protected constructor passes null to the
 * superclass constructor.
 */
package app.service;

public class BaseHolder extends ContentAssetStore.NullAssetProvider {
    protected BaseHolder(){
        super(null);
    }
}
