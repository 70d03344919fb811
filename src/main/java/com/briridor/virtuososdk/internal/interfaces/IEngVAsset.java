package com.briridor.virtuososdk.internal.interfaces;

import android.content.ContentValues;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IAssetPermission;

/**
 * This interface allows updating the fields of an asset.  Please use {@link com.briridor.virtuososdk.client.IAsset}
 * to inspect information about an asset, and use this interface to update information about it.
 *
 */

public interface IEngVAsset extends IAsset, IEngVIdentifier {

    /**
     * Set the permissions for the asset
     * @param inPermission the asset permission
     */
    public void setPermission(IAssetPermission inPermission);

    /**
     * Get the local path to this asset.
     *
     * @return The local path
     */
    public String getLocalPath2();

    /**
     * Sets the downloaded size of the asset in bytes.
     *
     * @param value is the downloaded size in bytes
     *
     */
    void setDownloadedBytes(long value);

    /**
     * Gets the attempts of the asset.
     *
     * @return attempts
     */
    int getAttempts();

    /**
     * Sets the attempts of the asset.
     *
     * @param value is the attempt counter
     *
     */
    void setAttempts(int value);

    /**
     * Sets the deleted status
     *
     * @param deleted
     */
    void setDeleted(boolean deleted);

    /**
     * Set the asset state.
     * @param state Asset state
     */
    void setState(int state);

    /**
     * Returns the retry count of the asset
     * @return retryCount
     */
    int getRetryCount2();

    /**
     * Set the progress of the asset.
     * @param value
     */
    void setProgress(int value);

    /**
     * Return the asset progress
     * @return progress of download
     */
    int getProgress2();

    /**
     * Set the total size of the asset.
     * @param value total size of file
     */
    void setTotalSize(long value);

    /**
     * Sets the current download speed
     * @param value the speed
     */
    void setSpeed(double value);

    /**
     * Sets the duration in seconds of the asset
     * @param value the duration in seconds
     */
    void setDuration(double value);

    /**
     * Sets the bitrate of the asset
     * @param value the bitrate
     */
    void setBitrate(double value);

    /**
     * Sets the error code.
     * @param value The error code which indicates why a download went into error state.
     */
    void setErrorCode(int value);


    /**
     * Sets the creation time for the asset
     * @param value time
     */
    public void setCreatedTime(long value);

    /**
     * Sets the flags of the asset
     * @param value
     */
    public void setFlags(int value);

    /**
     * Sets the type of the asset
     * @param value type
     */
    public void setType(int value);

    /**
     * Sets the subtype of the asset
     * @param value subtype
     */
    public void setSubtype(int value);

    /**
     * Is asset ready for playback
     * @return true if asset is in a ready state, false otherwise
     */
    public boolean isReady();

    /**
     * To set the paused flag in asset
     */
    public void setPaused(boolean paused);

    /**
     * A convenience method to get a ContentValues for use with a contentresolver insert.
     *
     * @return ContentValues containing the information about this asset.
     */
    ContentValues toContentValues();

    /**
     * Get asset state
     * @return Asset state.
     */
    @Override
    int getState();

    String getSerializedPermission();

    void setPriority(int priority);

    /** Whether the asset waits in the download queue. */
    boolean isPending();

    void setPending(boolean pending);

    /** 0 while the asset is held; other values mark it deleted, expired or removed. */
    int getContentState();

    void setContentState(int state);

    /** The code of the last permission answer, -1 when none. */
    int getDownloadPermissionCode();

    void setDownloadPermissionCode(int code);

    /** The length the origin reported for the content. */
    double getContentLength();

    void setCurrentSize(long size);

    /** Sets the download status through the allowed transitions. */
    default void setDownloadStatus(int status) {
        setFlags(status);
    }

    /** setDownloadStatus, under the name the add-asset step calls it by. */
    default void setStatus(int status) {
        setDownloadStatus(status);
    }

    // The names the engine calls these members by.
    default void G0(IAssetPermission permission) { setPermission(permission); }
    default String H1() { return getSerializedPermission(); }
    default int T0() { return getDownloadPermissionCode(); }
    default void V1(int code) { setDownloadPermissionCode(code); }
}
