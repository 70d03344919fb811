/*
 * Mutable record of one downloadable asset: identity, URL, sizes, time windows, permission, error
 * and state values, exposed through the IEngVAsset getters and setters. Several accessors read or
 * write a field with a different name, for example getCreatedTime reads errorCount and getState
 * reads playCount, so the field behind each method must be checked before changing it. Setters
 * store negative times and sizes as -1, reject empty ids and invalid URLs, and setFlags applies
 * state changes under transition rules. The same fields are flattened to a Parcel by writeToParcel
 * and restored by readFromParcel.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.IAssetPermission;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.net.MalformedURLException;
import java.net.URL;

import app.vending.AssetConverter;
import app.backplane.sync.StateTransitions;

/**
 * Asset state carried across process boundaries as a Parcel. writeToParcel and readFromParcel must
 * keep an identical field order, including the six header values at the start.
 */
public abstract class VirtuosoAsset extends VirtuosoIdentifier implements IEngVAsset {
    public boolean active;
    public String assetId;
    public long assetSize;
    public String assetUrl;
    /**
     * One shared atomic holder for the bytes downloaded so far. setBitrate and setCurrentSize both
     * write into it, and getCurrentSize, getDownloadProgress and the parcel read it.
     */
    public CommonUtil.AtomicDouble currentSize;
    public long deadline;
    public int errorCode;
    public long errorCount;
    /**
     * Starts at -1. getDownloadProgress falls back to it when the total size is not positive.
     */
    public double estimatedSize;
    /**
     * Starts at Long.MAX_VALUE and is returned by both getDownloadTime and getEndWindow.
     */
    public long expiryTime;
    /**
     * Total size read by getTotalSize; setDuration stores any negative value as -1.
     */
    public double expectedSize;
    public String filePath;
    public String headersJson;
    public boolean isCacheable;
    public boolean isCompleted;
    public boolean isEncrypted;
    public boolean isPaused;
    public boolean isStreaming;
    public long lastModified;
    public String metadata;
    public IAssetPermission permission;
    public int playCount;
    public int priority;
    public int progress;
    public int quality;
    public int retryCount;
    public long startOffset;
    /**
     * Download status used by setFlags, getDownloadStatus, getErrorCode and getDownloadProgress.
     * The value 10 makes the progress report as 1.0.
     */
    public int state;
    /**
     * Returned by getLastUpdated and getExpiryAfterDownload; setExpiryTime stores any negative
     * value as -1.
     */
    public long timeout;

    @Override
    public long getCreatedTime() {
        // Reads errorCount, the same field that getErrorCount returns and setTotalSize writes.
        return this.errorCount;
    }

    @Override
    public long getDeadline() {
        return this.deadline;
    }

    @Override
    public long getDownloadTime() {
        return this.expiryTime;
    }

    @Override
    public int getError() {
        return this.errorCode;
    }

    @Override
    public Bundle getExtras() {
        // Builds the Bundle from the stored headersJson through CommonUtil.jsonToBundle, passing
        // "headers" as the second argument.
        return CommonUtil.jsonToBundle(this.headersJson, "headers");
    }

    @Override
    public long getLastUpdated() {
        return this.timeout;
    }

    @Override
    public String getSerializedPermission() {
        return AssetConverter.serialize(this.permission);
    }

    @Override
    public String getMetadata() {
        return this.metadata;
    }

    @Override
    public IAssetPermission getPermissions() {
        return this.permission;
    }

    @Override
    public int getProgress() {
        return this.progress;
    }

    @Override
    public double getCurrentSize() {
        double size = this.currentSize.get();
        if (size < 0.0d) {
            return 0.0d;
        }
        return size;
    }

    @Override
    public int getRetryCount() {
        return this.retryCount;
    }

    @Override
    public long getSizeOnDisk() {
        return this.assetSize;
    }

    @Override
    public long getStartTime() {
        return this.lastModified;
    }

    @Override
    public int getState() {
        // Reads playCount, which setAttempts and the ad-support accessors also use.
        return this.playCount;
    }

    @Override
    public double getTotalSize() {
        return this.expectedSize;
    }

    @Override
    public URL getUrl() throws MalformedURLException {
        // Builds a new URL on each call, so a malformed assetUrl throws MalformedURLException
        // here.
        return new URL(this.assetUrl);
    }

    @Override
    public boolean isDownloadComplete() {
        return this.isCompleted;
    }

    @Override
    public boolean isReady() {
        return this.active;
    }

    @Override
    public void setBitrate(double value) {
        // Writes the value's raw bits straight into currentSize's value field, so it replaces the
        // current size that getCurrentSize and the parcel read.
        this.currentSize.value.set(Double.doubleToRawLongBits(value));
    }

    @Override
    public void setCreatedTime(long time) {
        // Writes lastModified, which getStartTime and getFirstPlayTime read.
        this.lastModified = time;
    }

    public void setDeadline(long deadline) {
        // Any negative deadline is stored as -1, so -5 becomes -1; zero and positive values are
        // kept.
        this.deadline = deadline < 0 ? -1 : deadline;
    }

    @Override
    public void setDeleted(boolean active) {
        this.active = active;
    }

    @Override
    public void setDownloadedBytes(long bytes) {
        this.assetSize = bytes;
    }

    @Override
    public void setDuration(double size) {
        if (size < 0.0d) {
            size = -1.0d;
        }
        this.expectedSize = size;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void setExpiryTime(long timeout) {
        this.timeout = timeout < 0 ? -1 : timeout;
    }

    // Applies the requested state only if the transition rules allow it
    @Override
    public void setFlags(int newState) {
        // The resolver returns Integer.MIN_VALUE to refuse the change; otherwise it returns the
        // state to store, which may differ from newState.
        int resolveState = StateTransitions.resolveState(this.state, newState);
        if (resolveState == Integer.MIN_VALUE) {
            StringBuilder message = new StringBuilder("Prevented attempt to transition asset from ");
            message.append(AssetConverter.stateName(this.state));
            message.append(" to ");
            message.append(AssetConverter.stateName(newState));
            CnCLogger.Log.w(message.toString());
            return;
        }
        // This warning shows the substituted state as a raw number, while the other two states
        // appear by name.
        if (resolveState != newState) {
            StringBuilder message = new StringBuilder("Altering attempt to transition asset from ");
            message.append(AssetConverter.stateName(this.state));
            message.append(" to ");
            message.append(AssetConverter.stateName(newState));
            message.append(" replacing with ");
            message.append(resolveState);
            CnCLogger.Log.w(message.toString());
        }
        this.state = resolveState;
    }

    @Override
    public void setPaused(boolean paused) {
        this.isPaused = paused;
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public void setSpeed(double speed) {
        this.estimatedSize = speed;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void setTotalSize(long count) {
        // Zero is allowed and a negative count throws. setErrorCount also goes through here.
        if (count >= 0) {
            this.errorCount = count;
            return;
        }
        throw new IllegalArgumentException("aErrorCount must be greater than or equal 0");
    }

    @Override
    public void setPermission(IAssetPermission iAssetPermission) {
        this.permission = iAssetPermission;
    }

    /**
     * Defaults: estimatedSize, timeout, deadline, retryCount and progress start at -1, expiryTime
     * at Long.MAX_VALUE, and active and isCacheable at true. filePath ends as null because its
     * last assignment is null.
     */
    public VirtuosoAsset() {
        this.filePath = "";
        this.state = 0;
        this.priority = 0;
        this.active = true;
        this.quality = 0;
        this.errorCode = 0;
        this.expectedSize = 0.0d;
        this.estimatedSize = -1.0d;
        this.currentSize = new CommonUtil.AtomicDouble(0.0d);
        this.startOffset = 0;
        this.expiryTime = Long.MAX_VALUE;
        this.timeout = -1;
        this.deadline = -1;
        this.isEncrypted = false;
        this.isStreaming = false;
        this.playCount = 0;
        this.retryCount = -1;
        this.isPaused = false;
        this.isCompleted = false;
        this.isCacheable = true;
        this.progress = -1;
        this.filePath = null;
    }

    public void setAssetId(String assetId) {
        // TextUtils.isEmpty treats null and the empty string alike, so both throw.
        if (!TextUtils.isEmpty(assetId)) {
            this.assetId = assetId;
            return;
        }
        throw new IllegalArgumentException("aAssetId must be provided");
    }

    public void setAssetUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                // The URL is built only to validate the string. A malformed one throws
                // IllegalArgumentException and leaves assetUrl unchanged.
                new URL(url);
                this.assetUrl = url;
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException("aAssetUrl must be a valid URL");
            }
        } else {
            throw new IllegalArgumentException("aAssetUrl must be provided");
        }
    }

    @Override
    public void setAttempts(int attempts) {
        // When the manifest config is not enabled, the call does nothing and playCount keeps its
        // previous value.
        if (CommonUtil.getManifestConfig().enabled) {
            this.playCount = attempts;
        }
    }

    @Override
    public void setType(int quality) {
        this.quality = quality;
    }

    @Override
    public int getErrorCode() {
        // Returns the status field, the same value that getDownloadStatus returns.
        return this.state;
    }

    @Override
    public int getAttempts() {
        // Returns priority, the field that setPriority writes.
        return this.priority;
    }

    @Override
    public double getDownloadProgress() {
        // A state of 10 reports full progress without looking at any sizes.
        if (this.state == 10) {
            return 1.0d;
        }
        // The total is expectedSize, or estimatedSize when expectedSize is not positive. With no
        // positive total, the progress is 0.
        double total = getTotalSize();
        if (total <= 0.0d) {
            total = this.estimatedSize;
        }
        if (total <= 0.0d) {
            return 0.0d;
        }
        double ratio = this.currentSize.get() / total;
        // Any positive total gives at least 0.001, and the result is rounded to three decimals.
        // Example: 2,500,000 of 10,000,000 bytes gives 0.25, while 100 of 1,000,000 gives 0.0001,
        // raised to 0.001. The ratio is not capped, so 12 of 10 gives 1.2.
        if (ratio < 0.001d) {
            ratio = 0.001d;
        }
        return ((double) Math.round(ratio * 1000.0d)) / 1000.0d;
    }

    @Override
    public double getDownloadSpeed() {
        return this.estimatedSize;
    }

    @Override
    public long getEndTime() {
        return this.startOffset;
    }

    @Override
    public String getSource() {
        return this.assetId;
    }

    /**
     * Sets the same defaults as the no-argument constructor after passing type and flags to
     * VirtuosoIdentifier.
     */
    public VirtuosoAsset(int type, int flags) {
        super(type, flags);
        this.filePath = "";
        this.state = 0;
        this.priority = 0;
        this.active = true;
        this.quality = 0;
        this.errorCode = 0;
        this.expectedSize = 0.0d;
        this.estimatedSize = -1.0d;
        this.currentSize = new CommonUtil.AtomicDouble(0.0d);
        this.startOffset = 0;
        this.expiryTime = Long.MAX_VALUE;
        this.timeout = -1;
        this.deadline = -1;
        this.isEncrypted = false;
        this.isStreaming = false;
        this.playCount = 0;
        this.retryCount = -1;
        this.isPaused = false;
        this.isCompleted = false;
        this.isCacheable = true;
        this.progress = -1;
        this.filePath = null;
    }

    @Override
    public String toString() {
        // Current size and expected size are printed as whole numbers; expectedSize is truncated
        // toward zero.
        return new StringBuilder("VirtuosoAsset:[ asset: ").append(this.assetId)
                .append(", curr_size: ").append(this.currentSize.longValue()).append(", expected_size: ").append(
                (long) this.expectedSize).append("]").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The first six values (type, flags, uuid, numericId, externalId, authority) form the
        // header that super.readFromParcel consumes. Everything after that is read back in
        // readFromParcel in this same order.
        parcel.writeInt(this.type);
        parcel.writeInt(this.flags);
        writeNullableString(parcel, this.uuid);
        parcel.writeInt(this.numericId);
        writeNullableString(parcel, this.externalId);
        writeNullableString(parcel, this.authority);
        writeNullableString(parcel, this.filePath);
        parcel.writeInt(this.state);
        parcel.writeLong(this.assetSize);
        parcel.writeInt(this.priority);
        parcel.writeInt(this.active ? 1 : 0);
        parcel.writeLong(this.lastModified);
        parcel.writeInt(this.quality);
        parcel.writeInt(this.errorCode);
        writeNullableString(parcel, this.assetUrl);
        writeNullableString(parcel, this.assetId);
        writeNullableString(parcel, this.metadata);
        parcel.writeDouble(this.expectedSize);
        parcel.writeDouble(this.estimatedSize);
        // The double is taken from currentSize when writing. readFromParcel sets it into the
        // existing holder instead of replacing the holder.
        parcel.writeDouble(this.currentSize.get());
        parcel.writeLong(this.errorCount);
        parcel.writeLong(this.startOffset);
        parcel.writeLong(this.expiryTime);
        parcel.writeLong(this.deadline);
        parcel.writeLong(this.timeout);
        parcel.writeInt(this.isEncrypted ? 1 : 0);
        parcel.writeInt(this.isStreaming ? 1 : 0);
        writeNullableString(parcel, this.headersJson);
        parcel.writeInt(this.progress);
        // The permission travels as AssetConverter's serialized string, and readFromParcel
        // rebuilds it with AssetConverter.deserialize.
        writeNullableString(parcel, AssetConverter.serialize(this.permission));
        parcel.writeInt(this.retryCount);
        parcel.writeInt(this.playCount);
        parcel.writeInt(this.isPaused ? 1 : 0);
        parcel.writeInt(this.isCompleted ? 1 : 0);
        parcel.writeInt(this.isCacheable ? 1 : 0);
        parcel.writeInt(this.assetDownloadLimit);
        parcel.writeInt(this.downloadPermissionCode);
        parcel.writeInt(this.contentState);
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        // Must consume exactly the six header values written first. Otherwise filePath and every
        // later field would be read from the wrong position.
        super.readFromParcel(parcel);
        this.filePath = readNullableString(parcel);
        this.state = parcel.readInt();
        this.assetSize = parcel.readLong();
        this.priority = parcel.readInt();
        // Booleans are written as 1 or 0 and read back as true only for exactly 1.
        this.active = parcel.readInt() == 1;
        this.lastModified = parcel.readLong();
        this.quality = parcel.readInt();
        this.errorCode = parcel.readInt();
        this.assetUrl = readNullableString(parcel);
        this.assetId = readNullableString(parcel);
        this.metadata = readNullableString(parcel);
        this.expectedSize = parcel.readDouble();
        this.estimatedSize = parcel.readDouble();
        this.currentSize.set(parcel.readDouble());
        this.errorCount = parcel.readLong();
        this.startOffset = parcel.readLong();
        this.expiryTime = parcel.readLong();
        this.deadline = parcel.readLong();
        this.timeout = parcel.readLong();
        this.isEncrypted = parcel.readInt() == 1;
        this.isStreaming = parcel.readInt() == 1;
        this.headersJson = readNullableString(parcel);
        this.progress = parcel.readInt();
        // The deserialized object is cast to IAssetPermission, so an object of another type throws
        // ClassCastException.
        this.permission = (IAssetPermission) AssetConverter.deserialize(readNullableString(parcel));
        this.retryCount = parcel.readInt();
        this.playCount = parcel.readInt();
        this.isPaused = parcel.readInt() == 1;
        this.isCompleted = parcel.readInt() == 1;
        this.isCacheable = parcel.readInt() == 1;
        this.assetDownloadLimit = parcel.readInt();
        this.downloadPermissionCode = parcel.readInt();
        this.contentState = parcel.readInt();
    }

    /** The backplane's download limit for this asset, -1 when none. */
    public int assetDownloadLimit = -1;
    /** The code of the last permission answer, -1 when none. */
    public int downloadPermissionCode = -1;
    /** 0 while the asset is held; other values mark it deleted, expired or removed. */
    public int contentState;

    // Readable names of the values above: the errorType column is state, pending is active,
    // startWindow is startOffset, endWindow is expiryTime, eap is deadline, ead is timeout,
    // firstPlayTime is lastModified, completeTime is assetSize, adSupport is playCount,
    // httpStatusCode is quality and contentLength is estimatedSize.

    @Override
    public String getAssetId() {
        return this.assetId;
    }

    @Override
    public int getDownloadStatus() {
        return this.state;
    }

    @Override
    public int getDownloadLimit() {
        return this.assetDownloadLimit;
    }

    @Override
    public long getStartWindow() {
        return this.startOffset;
    }

    @Override
    public long getEndWindow() {
        return this.expiryTime;
    }

    @Override
    public long getExpiryAfterDownload() {
        return this.timeout;
    }

    @Override
    public long getFirstPlayTime() {
        return this.lastModified;
    }

    @Override
    public long getCompleteTime() {
        return this.assetSize;
    }

    @Override
    public int getAdSupport() {
        return this.playCount;
    }

    @Override
    public long getErrorCount() {
        return this.errorCount;
    }

    @Override
    public boolean isPending() {
        // isPending and isReady both read active, and setPending and setDeleted both write it.
        return this.active;
    }

    @Override
    public void setPending(boolean pending) {
        this.active = pending;
    }

    @Override
    public int getContentState() {
        return this.contentState;
    }

    @Override
    public void setContentState(int state) {
        this.contentState = state;
    }

    @Override
    public int getDownloadPermissionCode() {
        return this.downloadPermissionCode;
    }

    @Override
    public void setDownloadPermissionCode(int code) {
        this.downloadPermissionCode = code;
    }

    @Override
    public double getContentLength() {
        return this.estimatedSize;
    }

    @Override
    public void setCurrentSize(long size) {
        // The long is passed to currentSize.set, the same holder that setBitrate writes.
        this.currentSize.set(size);
    }

    /** Sets the download status as it is, without the transition rules of setFlags. */
    public void setErrorType(int errorType) {
        this.state = errorType;
    }

    public void setHttpStatusCode(int code) {
        this.quality = code;
    }

    public void setErrorCount(long count) {
        // Shares the validation in setTotalSize, so a negative count throws
        // IllegalArgumentException.
        setTotalSize(count);
    }

    public void setExpectedSize(long size) {
        // Unlike setDuration, a negative size is stored as it is and not replaced by -1.
        this.expectedSize = size;
    }

    /** How long the asset stays playable after its download completes. */
    public void setDownloadExpiry(long duration) {
        // A negative duration becomes -1 through setExpiryTime.
        setExpiryTime(duration);
    }

    /** Ads with the asset, kept only while the manifest enables ad support. */
    public void setAdSupport(int adSupport) {
        setAttempts(adSupport);
    }
}
