package com.briridor.virtuososdk.client;

/**
 * This class allows the user to observe the state of the Virtuoso engine in a variety of ways.
 *
 */
public class EngineObserver implements Observers.IEngineObserver {

	/**
	 * Called when the download progress changes
	 */
	@Override
	public void onSettingChanged(int progress)
	{
	}

	/**
	 * Called when an error occurs.
	 * @param errorCode The code for the particular error.
	 */
	@Override
	public void onSettingsError(int errorCode)
	{		
	}

	/**
	 * Called when an event occurs.
	 * @param event A message ID describing the type of event
	 * @param data Any data that the event exposes
	 */
	@Override
	public void onAssetDeleted(String event, String data)
	{
	}

	/**
	 * Called when engine status changes.
	 * @param status The status of the queue at the time of the call.
	 */
	@Override
	public void onEngineStatusChanged( int status )
	{
	}

	/**
	 * Called when the queue contents change i.e. when files are enqueued or dequeued.
	 * @param cnt The number of files that are now in the queue
	 */
	@Override
	public void onBackplaneUpdated( int cnt )
	{	
	}

	/**
	 * Called when an item is removed from the queue.
	 * @param id The ID of the file record that has been removed from the queue
	 */
	@Override
	public void onAssetExpired( IIdentifier id )
	{		
	}

	/** 
	 * Called when the engine is started.
	 */
	@Override
	public void onProxyPortChanged() {
	}

	/**
	 * Called when the status of an asset changes.
	 * @param asset The identifier of the asset.
	 * @param newAsset Whether the asset is new.
	 */
	@Override
	public void onAssetLicenseRetrieved(IIdentifier asset, boolean newAsset) {
	}
	
	/**
	 * Called when the engine sends a message.
	 * @param message The message text
	 */
	@Override
	public void onEngineStartFailed(String message) { }
	
}
