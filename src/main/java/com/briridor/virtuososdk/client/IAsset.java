package com.briridor.virtuososdk.client;

import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * An asset is itself an IIdentifier, so it is Parcelable and has both string and integer ids.
 */
public interface IAsset extends IIdentifier {

	IAssetPermission getPermissions();
	long getTotalSize();
	double getDownloadRatio();
	/**
	 * Callers must handle a URL that cannot be formed.
	 */
	URL getUrl() throws MalformedURLException;
	String getLocalPath();
	boolean isDownloadComplete();
	long getSizeOnDisk();
	double getProgress();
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
}
