package com.briridor.virtuososdk.client;

import com.briridor.virtuososdk.client.ads.IClientSideAdsParserProvider;
import com.briridor.virtuososdk.client.autodownload.IPlaylistAssetProvider;

/**
 * The IBackgroundProcessingManager provides for additional customization by the integrator of services that parse, construct and manipulate
 * playlists and may include ads.
 *
 */

public interface IBackgroundProcessingManager {

	/** 
	 * Returns the provider used for parsing client side ads.
	 * @return The client side ads parser provider, or null.
	 */
	IClientSideAdsParserProvider getClientSideAdsParserProvider();
	
	/**
	 * Returns the provider used for auto download asset playlists.
	 * @return The playlist asset provider, or null.
	 */
	IPlaylistAssetProvider getPlaylistAssetProvider();
	
	/**
	 * Returns the observer for manifest parsing.
	 * @return The manifest parser observer.
	 */
	IManifestParserObserver getManifestParserObserver();
}
