/*
 * Callbacks for an updated asset, which is handed a VAST ad load listener, and for an asset error
 * with a code and message; resolveAdUrl supplies an ad URL resolver for an asset.
 */
package app.download.api;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.ads.IVirtuosoAdUrlResolver;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;

import ads.cache.VastAdLoader;

public interface AssetCallback {
    void onAssetUpdated(IEngVAsset asset, VastAdLoader.VastLoadListener listener);
    void onAssetError(IAsset asset, int code, String message);
    IVirtuosoAdUrlResolver resolveAdUrl(IAsset asset);
}
