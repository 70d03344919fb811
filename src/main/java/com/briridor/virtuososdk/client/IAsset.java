package com.briridor.virtuososdk.client;

import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * An asset is itself an IIdentifier, so it is Parcelable and has both string and integer ids.
 */
public interface IAsset extends IIdentifier {

	IAssetPermission getPermissions();
	double getTotalSize();
	double getDownloadRatio();
	/**
	 * Callers must handle a URL that cannot be formed.
	 */
	URL getUrl() throws MalformedURLException;
	String getLocalPath();
	boolean isDownloadComplete();
	long getSizeOnDisk();
	int getProgress();
	int getState();
	String getMetadata();
	double getDownloadSpeed();
	double getDownloadProgress();
	long getDownloadTime();
	void setExpiryTime(long time);
	String getSource();
	long getLastUpdated();
	Bundle getExtras();
	int getRetryCount();
	int getErrorCode();
	long getCreatedTime();
    long getStartTime();
    long getEndTime();

	/** The id the client gave the asset. */
	String getAssetId();
	/** Download status: the errorType column (10 complete, 19 to 21 failed, below 0 not started). */
	int getDownloadStatus();
	/** The backplane's download limit for the asset, -1 when none. */
	int getDownloadLimit();
	/** The time from which the asset may be played. */
	long getStartWindow();
	/** The time after which the asset expires. */
	long getEndWindow();
	/** How long the asset stays playable after its first play. */
	long getDeadline();
	/** How long the asset stays playable after its download completes. */
	long getExpiryAfterDownload();
	/** The time of the first play, 0 before it. */
	long getFirstPlayTime();
	/** The time the download completed, 0 before it. */
	long getCompleteTime();
	/** Ads with the asset: 0 none, 1 client side, 2 server side. */
	int getAdSupport();
	long getErrorCount();
	double getCurrentSize();
	int getError();

	// The names the engine calls these members by.
	default long W2() { return getStartWindow(); }
	default long O1() { return getEndWindow(); }
	default long D0() { return getDeadline(); }
	default long L1() { return getExpiryAfterDownload(); }
	default void n2(long seconds) { setExpiryTime(seconds); }
	default long L2() { return getFirstPlayTime(); }
	default long Q() { return getCompleteTime(); }
	default IAssetPermission K1() { return getPermissions(); }
}
