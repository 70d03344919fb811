package com.briridor.virtuososdk.client.autodownload;

import com.briridor.virtuososdk.Common;

import java.util.Date;

/**
 * Interface to exposed internal playlist item properties.
 */
public interface IPlaylistItem 
{

	/** 
	 * Provides the download status of the automatic download item.
	 * @return The status.
	 */
	Common.PlaylistItemStatus getStatus();

	/**
	 * Returns the date associated with the playlist item.
	 * @return The date.
	 */
	Date getDate();

	/**
	 * Boolean indicating whether this item has expired or not.
	 * @return True if expired.
	 */
	boolean isExpired();

	/**
	 * Boolean indicating whether this item can be played or not.
	 * @return True if playable.
	 */
	boolean isPlayable();
	
	/**
	 * Returns the asset id of the associated downloaded asset.
	 * @return The asset id.
	 */
	String getAssetId(); 

}
