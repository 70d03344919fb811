package com.briridor.virtuososdk.client.autodownload;

import com.briridor.virtuososdk.client.AssetNoLongerAvailableException;

/**
 * Interface for the playlist asset provider observer.
 */
public interface IPlaylistAssetProvider 
{

	/**
	 * Retrieves the VirtuosoPlaylistAssetItem for the supplied asset id.
	 *
	 * @param asset_id	ID of the VirtuosoPlaylistAssetItem that will
	 * be returned.
	 * @return The playlist asset item.
	 * @throws AssetNoLongerAvailableException The asset is no longer available.
	 */
	VirtuosoPlaylistAssetItem getPlaylistAssetItem(String asset_id) throws AssetNoLongerAvailableException;
}
