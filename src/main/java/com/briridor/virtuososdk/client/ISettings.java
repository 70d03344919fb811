package com.briridor.virtuososdk.client;

import android.os.Bundle;

/**
 * Provides access to the settings of the engine.
 *
 */
public interface ISettings {

	/**
	 * The number of file downloads that can be active at any time.
	 * @return the number of simultaneous downloads
	 */
	public int getMaxParallel();
	
	/**
	 * The number of milliseconds to wait when attempting to connect to
	 * a server.
	 * @return timeout in ms.
	 */
	public int getConnectionTimeout();
	
	/**
	 * Returns whether or not only Wi-Fi downloads are allowed at this time.
	 * @return True if only Wi-Fi download is allowed.
	 */
	public boolean isWifiOnly();
	
	/**
	 * Returns whether or not cellular downloads are allowed at this time.
	 * @return true if cellular downloads are allowed.
	 */
	public boolean isCellularAllowed();
	
	/**
	 * Returns whether or not background downloading is allowed.
	 * @return True if background is allowed.
	 */
	public boolean isBackgroundEnabled();
	
	/**
	 * Retrieve the list of excluded file extensions.
	 * @return An array of file extensions that are excluded from being downloaded (i.e .jpg)
	 */
	String[] getExcludedExtensions();
	
	/**
	 * Specifies the maximum number of times a download may be retried in the event of failures.
	 * @return The max retries count for all assets and segments when attempting to retrieve a download.
	 */
	int getMaxRetriesCount();
	
	/**
	 * Gets the timeout in milliseconds.
	 * @return the timeout in ms.
	 */
	long getTimeout();
	
	/**
	 * Returns the storage setting used by the engine.
	 * @return The storage amount.
	 */
	long getMinStorage();

	/**
	 * Returns the background thread priority.
	 * @return The thread priority to use for background operations.
	 */
	int getPriority();

	/**
	 * Returns the number of retries before canceling a download.
	 * @return The number of retries a download should be given before cancelling it.
	 */
	int getRetryLimit();

	/** 
	 * Returns the time before the asset expires in milliseconds. 
	 * @return the time before the asset expires
	 */
	long getExpiryDuration();

	/**
	 * Returns whether debug information should be logged to logcat.
	 * @return true if debug should be logged.
	 */
	boolean isDebugEnabled();

	/**
	 * Returns whether the asset should automatically delete on an expiry event.
	 * @return true if assets expire and delete.
	 */
	boolean isAutoDelete();

	/** 
	 * Returns the size of the buffers used by the download threads.
	 * @return the number of bytes the use for the buffer in each download thread.
	 */
	int getBufferSize();
	
	/** 
	 * Returns the amount of time that the download thread should wait
	 * before retrying.
	 * @return the number of milliseconds to wait before retrying
	 */
	long getRefreshInterval();

	/** 
	 * Returns the user agent string. 
	 * @return the user agent
	 */
	String getUserAgent();

	/**
	 * Returns the logging level used by the engine.
	 * @return the engine logging level.
	 */
	int getLogLevel();

	/**
	 * Creates a copy of the current subscriber settings.
	 * @return a copy of the subscriber settings
	 */
	ISettings copy();

	/**
	 * Creates a new set of default settings.
	 * @return a default set of the subscriber settings
	 */
	ISettings withDefaults();
	
	/** 
	 * Returns the settings indicating which languages should be downloaded for audio and text.
	 * @return LanguageSettings
	 */
	LanguageSettings getLanguageSettings();

	/**
	 * Convenience method to set the desired download ratio of an asset.
	 * @param ratio A value from 0->1.
	 * @return New ISettings object with ratio applied.
	 */
	ISettings withRatio(float ratio);

	/**
	 * Convenience method to set the storage limit.
	 * @param limit Limit on storage space available for downloads.
	 * @return New ISettings object with the limit applied.
	 */
	ISettings withStorageLimit(long limit);
	
	/**
	 * Date and time when the settings were last updated.
	 */
	long getLastUpdate();

	/**
	 * Returns the user defined extras of the settings.
	 */
	Bundle getSettingsExtras();

	/** 
	 * Returns the settings used to validate segment mime types.
	 * @return MimeTypeSettings
	 */
	MimeTypeSettings getMimeTypeSettings();


	// The settings store's own names (CacheSettings), called by the engine's tasks, and the
	// readable names of its paths, codecs, quotas and limits.
	android.os.Bundle getHttpHeaders();
	ISettings reload();
	ISettings saveChanges();
	ISettings setBatteryThreshold(float ratio);
	ISettings setCellQuota(long limit);
	ISettings resetCellQuotaStart();
	LanguageSettings getLanguagesToDownload();
	MimeTypeSettings getSegmentMimeTypes();
	String getDestinationPath();
	String[] getAudioCodecsToDownload();
	boolean isAlwaysRequestPermission();
	boolean E();
	boolean isDrmFailAsset();
	boolean isDestinationPathExternal();
	boolean isPauseNotifications();
	boolean isExternalLock();
	boolean isQaDrmRefresh();
	int getHttpSocketTimeout();
	int getFastPlayCount();
	int getSegmentErrorHttpCode();
	int getMaxDownloadConnections();
	int getProgressUpdatePercent();
	int getBatteryThreshold();
	int getMaxSegmentDownloadErrors();
	int getThrottleDownload();
	int getHttpConnectionTimeout();
	long getCellQuotaStart();
	long getMaxStorage();
	long getCellQuotaLimit();
	long getProgressUpdateTime();
	long getHeadroom();

	String[] getCodecs();
	String[] getAudioCodecs();
	String getSettingsPath();
	String getStoragePath();
	String getDownloadDirectory();
	String getSubPath();
	boolean getDownloadSubdirectory();
	boolean usesBasePathOnly();
	long getCellQuota();
	boolean hasDownloadLimits();
	boolean isSubscriptionRequired();
	int getMaxConcurrentDownloads();
	long getSizeRefreshInterval();
	boolean isDrmLicenseCheckEnabled();
	int getFallbackStatus();

}
