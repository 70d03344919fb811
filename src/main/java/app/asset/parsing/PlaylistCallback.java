/*
 * Receives result codes with their deletion records, and a completion notice.
 */
package app.asset.parsing;

import app.asset.parsing.DeletionManager.DeletionRecord;

/**
 * Playlist callback interface.
 */
public interface PlaylistCallback 
{
	public void onResult(int result, DeletionRecord record);
	
	public void onComplete();
}
