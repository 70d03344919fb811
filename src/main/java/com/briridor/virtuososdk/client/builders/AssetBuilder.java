package com.briridor.virtuososdk.client.builders;

import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;

import java.net.URL;

/**
 * Asset builders are used to create the parameters required to add items to the queue.
 * There are individual, format specific, builders for each supported asset type.
 * The AssetParamsType is an enum designed to differentiate between the 
 * download types allowed.
 */
public abstract class AssetBuilder<T>
{
	/**
	 * Enum describing the asset types that can be enqueued.
	 */
	public enum AssetParamsType
	{
		/**
		 * The ordinal is written to the parcel and read back through values()[t], so these
		 * constants must not be reordered or removed.
		 */
		FILE,
		HLS,
		HSS,
		MPDASH
	};
	/**
	 * The assets id.
	 */
	public String assetId;
	/**
	 * An asset title to allow us to identify the asset in logs
	 */
	public String assetTitle;
	/**
	 * The top level storage folder.
	 */
	public String assetFolder;
	/**
	 * The master asset URL to download.
	 */
	public URL url;
	/**
	 * An optional parser result observer.
	 */
	public ISegmentedAssetFromParserObserver parserObserver;
	/**
	 * The queued asset permission observer.
	 */
	public IQueue.IQueuedAssetPermissionObserver permissionObserver;

	/** Flag indicating whether the new asset requires wifi access.
	 */
	public boolean requiresWifi;

	/**
	 * Flag indicating whether streaming is enabled on items downloaded as part of this asset.
	 */
	public boolean streamingEnabled = false;
	/**
	 * This value is used by the queue to priority the item in terms of what should happen next.
	 */
	public int downloadPriority = 1;
	/**
	 * A value showing how may retries should be made to download this item. 
	 */
	public int retryCount = 0;

	/**
	 *  A value indicating whether the asset can be played after expiry.
	 */
	public boolean keepAfterExpiry = false;

	/** Builds the parameters (each builder's build). */
	public abstract T build();
}
