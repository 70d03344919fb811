package com.briridor.virtuososdk.client;

import com.briridor.virtuososdk.client.autodownload.IPlaylistManager;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;

import java.util.List;

/**
 * The manager is itself an asset provider, so it can be queried directly as well as through
 * getAssetProvider or getSharedProvider.
 */
public interface IAssetManager extends IAssetProvider{

	/**
	 * Removing by object reports success through the return value, while removeById returns
	 * nothing.
	 */
	boolean removeAsset(IAsset a);
	/**
	 * Returns identifiers rather than assets; the caller can cast or look each one up with get.
	 */
	List<IIdentifier> findByGroup(String group);
	
	/**
	 * Resets the engine to the same configuration it was in when first initted. This should be
	 * in reaction to a logout or similar action.
	 */
	void reset();
	
	/** 
	 * Add an asset to the queue ready for downloading.
	 * @param builder The asset to add.
	 */
	void addAsset(IAsset builder);

	/**
	 * Retrieve an asset object from the queue by ID.
	 * @param id The ID for the file.
	 * @return IFile representation of the file.
	 */
	IIdentifier get(String id);

	/**
	 * Retrieve an asset object from the queue by ID.
	 * @param id The ID for the file.
	 * @return IFile representation of the file.
	 */
	IIdentifier get(int id);

	/**
	 * Removes an asset from the queue by ID.
	 * @param id The ID of the asset.
	 */
	void removeById(int id);
	
	/**
	 * Returns the download queue.
	 */
	IQueue getQueue();
	
	/**
	 * Returns the asset provider.
	 */
	IAssetProvider getAssetProvider();
	
	/**
	 * Returns a reference to the shared asset provider.
	 */
	IAssetProvider getSharedProvider();
	
	/**
	 * Add an MPD Asset to the queue.  Use MPDAssetBuilder for constructing the params for this method.
	 */
	void createMpdAsset(MPDAssetBuilder.MPDAssetParams params);
	
	/**
	 * Returns the playlist manager used for auto download.
	 * @return IPlaylistManager service interface
	 */
	IPlaylistManager getPlaylistManager();
}
