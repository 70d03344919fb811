/*
 * Stores one downloadable file as an engine asset and moves its state between three forms: a row
 * of the asset table, ContentValues for writing that row, and a Parcel for passing it between
 * processes. populate reads the row, toContentValues writes it, and writeToParcel and
 * readFromParcel pass a smaller set of fields on top of what the superclass writes. Where the file
 * lives is derived rather than stored on its own: initialize resolves the folder, and
 * setLocalFolder and setFileName rebuild filePath from the folder and the name. Several fields map
 * to columns under other names (state to errorType, quality to httpStatusCode, deadline to eap),
 * so a column rename must change both populate and toContentValues.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;

import com.briridor.virtuososdk.internal.interfaces.IEngVFile;

import java.util.List;

import app.download.api.EngineSettings;
import app.download.api.SettingsRegistry;
import app.hls.playlist.HttpUtil;

/**
 * An asset that is one file (asset type 1): downloaded from its URL into filePath, the local
 * folder given by resolveLocalPath plus its file name.
 */
public class VirtuosoFile extends VirtuosoAsset implements IEngVFile {
    /**
     * Asset type passed to the superclass by every constructor; it is also written to the
     * contentType column by toContentValues.
     */
    public static final int TYPE_ID = 1;

    public String mimeType;
    /** The length the origin reported for the file, -1 while unknown. */
    public double contentLength = -1;
    public String fileName;
    public String checksum;
    /** The folder the file is stored in, ending in "/". */
    public String localFolder;
    public String label = "";
    /** The kind of content (9 for ad media). */
    public int kind;
    public int childCount;
    public List<VirtuosoFile> children;

    public VirtuosoFile() {
        super(TYPE_ID, 0);
    }

    /**
     * Builds a new asset for queueing; localFolder and filePath stay null until initialize or
     * setLocalFolder runs.
     */
    public VirtuosoFile(String url, String assetId, double expectedSize, String mimeType, String authority) {
        super(TYPE_ID, 0);
        setAssetUrl(url);
        setAssetId(assetId);
        this.expectedSize = expectedSize;
        this.mimeType = mimeType;
        this.authority = authority;
    }

    /**
     * Rebuilds an asset passed across processes; this must read the fields in the same order
     * writeToParcel wrote them.
     */
    public VirtuosoFile(Parcel parcel) {
        super(TYPE_ID, 0);
        readFromParcel(parcel);
    }

    /**
     * Fills the asset from a row of the asset table.
     */
    public void populate(Cursor c) {
        // Each column is looked up by name, so the cursor must come from a query that includes
        // every column read here; getColumnIndex returns -1 for a missing column.
        numericId = c.getInt(c.getColumnIndex("_id"));
        uuid = c.getString(c.getColumnIndex("uuid"));
        assetId = c.getString(c.getColumnIndex("assetId"));
        assetUrl = c.getString(c.getColumnIndex("assetUrl"));
        metadata = c.getString(c.getColumnIndex("description"));
        mimeType = c.getString(c.getColumnIndex("mimeType"));
        // currentSize is a shared holder updated in place rather than replaced, so other code
        // holding it sees the new value.
        currentSize.set(c.getDouble(c.getColumnIndex("currentSize")));
        expectedSize = c.getDouble(c.getColumnIndex("expectedSize"));
        contentLength = c.getDouble(c.getColumnIndex("contentLength"));
        state = c.getInt(c.getColumnIndex("errorType"));
        filePath = c.getString(c.getColumnIndex("filePath"));
        errorCount = c.getLong(c.getColumnIndex("errorCount"));
        // The pending column holds a short, and only 1 counts as active; 0 or any other value
        // reads as inactive.
        active = c.getShort(c.getColumnIndex("pending")) == 1;
        assetSize = c.getLong(c.getColumnIndex("completeTime"));
        authority = c.getString(c.getColumnIndex("clientAuthority"));
        contentState = c.getInt(c.getColumnIndex("contentState"));
        quality = c.getInt(c.getColumnIndex("httpStatusCode"));
        lastModified = c.getLong(c.getColumnIndex("firstPlayTime"));
        startOffset = c.getLong(c.getColumnIndex("startWindow"));
        expiryTime = c.getLong(c.getColumnIndex("endWindow"));
        deadline = c.getLong(c.getColumnIndex("eap"));
        timeout = c.getLong(c.getColumnIndex("ead"));
        headersJson = c.getString(c.getColumnIndex("customHeaders"));
        flags = c.getInt(c.getColumnIndex("subContentType"));
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("assetId", assetId);
        cv.put("uuid", uuid);
        cv.put("assetUrl", assetUrl);
        cv.put("description", metadata);
        cv.put("mimeType", mimeType);
        cv.put("currentSize", getCurrentSize());
        cv.put("expectedSize", expectedSize);
        cv.put("contentLength", contentLength);
        cv.put("errorType", state);
        cv.put("filePath", filePath);
        cv.put("errorCount", errorCount);
        // The boolean is stored through the ContentValues Boolean overload, and populate reads it
        // back as the short 1 or 0.
        cv.put("pending", active);
        cv.put("completeTime", assetSize);
        cv.put("clientAuthority", authority);
        cv.put("httpStatusCode", quality);
        cv.put("firstPlayTime", lastModified);
        cv.put("startWindow", startOffset);
        cv.put("endWindow", expiryTime);
        cv.put("eap", deadline);
        cv.put("ead", timeout);
        cv.put("customHeaders", headersJson);
        cv.put("contentType", type);
        cv.put("subContentType", flags);
        cv.put("assetDownloadLimit", assetDownloadLimit);
        cv.put("adSupport", playCount);
        return cv;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The superclass fields come first; readFromParcel calls super.readFromParcel first for
        // the same reason, and any field added here must be added to both in the same position.
        super.writeToParcel(parcel, i);
        // The nullable-string helpers let a null mimeType, fileName, localFolder or authority
        // cross the Parcel and come back as null.
        writeNullableString(parcel, mimeType);
        parcel.writeDouble(contentLength);
        writeNullableString(parcel, fileName);
        writeNullableString(parcel, localFolder);
        writeNullableString(parcel, authority);
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        mimeType = readNullableString(parcel);
        contentLength = parcel.readDouble();
        fileName = readNullableString(parcel);
        localFolder = readNullableString(parcel);
        authority = readNullableString(parcel);
    }

    @Override
    public void initialize(EngineSettings settings, SettingsRegistry settingsRegistry, Context context) {
        // Resolves the storage folder from the engine settings and hands it to setLocalFolder, so
        // filePath is set in the same step.
        setLocalFolder(HttpUtil.resolveLocalPath(this, settings, settingsRegistry, context));
    }

    /** Sets the folder the file is stored in; the file keeps its name in it. */
    public void setLocalFolder(String folder) {
        localFolder = folder;
        // A null folder clears localFolder but leaves any earlier filePath in place. For example,
        // folder "/store/" with fileName null and uuid "u1" gives filePath "/store/u1"; with
        // fileName "a.mp4" it gives "/store/a.mp4".
        if (folder != null) {
            filePath = folder + (fileName != null ? fileName : uuid);
        }
    }

    /** The folder the file is stored in. */
    public String getLocalFolder() {
        return localFolder;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getFileName2() {
        return filePath;
    }

    @Override
    public void setFileName(String name) {
        fileName = name;
        // Before a folder is known only the name is kept; filePath is filled in once
        // setLocalFolder runs. With localFolder "/store/" and name "b.mp4", filePath becomes
        // "/store/b.mp4".
        if (localFolder != null) {
            filePath = localFolder + name;
        }
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public void setChecksum(String value) {
        checksum = value;
    }

    @Override
    public double getContentLength() {
        return contentLength;
    }

    /** The remote location of the file. */
    @Override
    public String getLocalPath() {
        return assetUrl;
    }

    @Override
    public String getLocalPath2() {
        return filePath;
    }

    @Override
    public int getProgress2() {
        return progress;
    }

    @Override
    public int getRetryCount2() {
        return retryCount;
    }

    @Override
    public void setSubtype(int value) {
        flags = value;
    }

    @Override
    public double getDownloadRatio() {
        // Passes on the superclass download progress unchanged.
        return getDownloadProgress();
    }
}
