/*
 * Represents an ad media file as a downloadable VirtuosoFile that can be rebuilt from a database
 * row or created from a VMAP creative media file. populate reads fields from a cursor row, and
 * toContentValues writes the same columns back, except _id. Both paths fix kind at 9.
 */
package com.briridor.virtuososdk.ads.vast;

import android.content.ContentValues;
import android.database.Cursor;

import ads.vast.xml.VmapBreak;

import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoFile;

/**
 * A downloadable ad media file.
 */
public class VirtuosoAdMediaFile extends VirtuosoFile
{

	/**
	 * The superclass is first given only the URL and _id, with no mime type or client, and
	 * populate then fills in or overwrites the rest from the same row.
	 */
	public VirtuosoAdMediaFile(Cursor c) {
		super(c.getString(c.getColumnIndex("assetUrl")), c.getString(c.getColumnIndex("_id")), -1.0, null, null);
		populate(c);
	}
	
	/**
	 * Built from a parsed VMAP media file, so only its URL and type are known at this point, and
	 * sizes, state and path are left at the superclass defaults.
	 */
	public VirtuosoAdMediaFile(String ownerId, VmapBreak.Creative.MediaFile file, String client) {
		super(file.url, ownerId, -1.0, file.type, client);
		// ad media content kind
		kind = 9;
	}
	
	/**
	 * The media file's download state (stored in the errorType column): 1 queued for download;
	 * 0, 3, 4, 5 and 7 are failures that the ad loader retries.
	 */
	public void setDownloadState(int value) {
		state = value;
	}

	/**
	 * Initializes the asset from a supplied cursor
	 */
	@Override
	public void populate(Cursor c) {
		setAssetUrl(c.getString(c.getColumnIndex("assetUrl")));
		setAssetId(c.getString(c.getColumnIndex("_id")));
		metadata =  c.getString(c.getColumnIndex("metadata"));
		mimeType = c.getString(c.getColumnIndex("mimeType"));
		setCurrentSize(c.getLong(c.getColumnIndex("currentSize")));
		setExpectedSize(c.getLong(c.getColumnIndex("expectedSize")));
		contentLength = c.getLong(c.getColumnIndex("contentLength"));
		setErrorType((int)c.getLong(c.getColumnIndex("errorType")));
		filePath = c.getString(c.getColumnIndex("filePath"));
		label = "";
		setErrorCount(c.getLong(c.getColumnIndex("errorCount")));	
		// Only a pending value of 1 makes the file active, and any other value means inactive.
		active = 1 == c.getShort(c.getColumnIndex("pending")) ? true:false;
		kind = 9;
		// Same _id column as setAssetId above, read here as an int.
		numericId = c.getInt(c.getColumnIndex("_id"));
		assetSize = c.getLong(c.getColumnIndex("completeTime"));
		authority = c.getString(c.getColumnIndex("clientAuthority"));
		contentState = c.getInt(c.getColumnIndex("contentState"));
		quality = c.getInt(c.getColumnIndex("httpStatusCode"));
		// Ad media files have no children, so any previous child list is dropped.
		childCount = 0;
		children = null;
	}
	
	
	@Override
	public ContentValues toContentValues() {
		// _id is not written, and sizes are stored as Double, with errorCount stored as Long.
		ContentValues cv = new ContentValues();
		cv.put("assetUrl", assetUrl);
		cv.put("metadata", metadata);
		cv.put("errorType", state);
		cv.put("expectedSize", Double.valueOf(expectedSize));
		cv.put("contentLength", Double.valueOf(contentLength));
		cv.put("currentSize", Double.valueOf(getCurrentSize()));
		cv.put("filePath", filePath);
		cv.put("mimeType", mimeType);
		cv.put("errorCount", Long.valueOf(errorCount));
		cv.put("pending", active);
		cv.put("completeTime", assetSize);
		cv.put("clientAuthority", authority);
		cv.put("contentState", contentState);
		cv.put("httpStatusCode", quality);
		
		return cv;
	}

}
