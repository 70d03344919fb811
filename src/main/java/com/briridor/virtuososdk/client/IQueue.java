package com.briridor.virtuososdk.client;

/**
 * Provides access to the content that is waiting to be downloaded.  This interface is used
 * for the management of the queue.
 */
public interface IQueue extends IAssetProvider{

	/**
	 * Given an id, return a boolean indicating whether the associated asset is queued and ready to download.
	 * @param id the id of the asset
	 * @return a boolean indicating whether the id is ready to download
	 */
	boolean isQueued(int id);
	
	/**
	 * Returns the number of items in the {@link IQueue}.
	 * @return Total size of the queue
	 */
	int size();
	
	
	/**
	 * Add an asset to the queue.
	 * @param a The IAsset to enqueue.
	 */
    void enqueue(IAsset a);

	/**
	 * Observer that is notified when a permission check for a queued asset completes.
	 */
	interface IQueuedAssetPermissionObserver {

		/**
		 * When the result is checked, this method is called.
		 * @param permission Whether permission was granted
		 * @param valid Indicates whether the item is still in the download queue
		 * @param asset The asset associated with the original asset request
		 * @param errorCode An error code related to the permission check.
		 */
		void c(boolean permission, boolean valid, IAsset asset, int errorCode);

		/** The readable name of c. */
		default void onPermissionChecked(boolean permission, boolean valid, IAsset asset, int errorCode) {
			c(permission, valid, asset, errorCode);
		}
	}


	/** The asset with this row id changed; the downloader looks at the queue again. */
	void assetChanged(int id);

	/** The queue's location, observed for changes. */
	android.net.Uri getContentUri();
}
