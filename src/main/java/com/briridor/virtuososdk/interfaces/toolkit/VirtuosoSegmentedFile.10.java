package com.briridor.virtuososdk.interfaces.toolkit;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import app.asset.parsing.PermissionChecker;
import app.download.api.EmptyMarker;
import app.download.api.MediaSegment;
import app.download.api.PlaybackCursor;
import app.download.api.SegmentQueryMarker;
import app.download.api.SegmentRecord;
import app.vending.AssetConverter;

public class VirtuosoSegmentedFile extends VirtuosoAsset implements IEngVSegmentedFile {
	
	/**
	 * Rows per page in the batched segment queries.
	 */
	public static final int BATCH_SIZE = 1000;
	
	public static final class ExistingSegmentState
	{
		public String filePath;
		public double contentLength;
		public double currentSize;
		public double expectedSize;
		public int errorType;
		public int httpStatusCode;
		public String mimeType;
		
	}
	/**
	 * One downloadable piece of a segmented file. Size changes flow into the parent's shared
	 * progress total.
	 */
	public static class VirtuosoFileSegment implements MediaSegment
	{
		public int containsAd;
		public String assetKey;
		public int fastplay;
		public String filePath = null;
		public String assetUrl = null;
		public String baseDir;
		public int rowId = -1;
		public String contentAuthority;
		/**
		 * A value of -1 means the expected size is not known yet.
		 */
		public double expectedSize = -1;
		public double contentLength = -1;
		public double currentSize = 0;
		public int errorType = 0;
		public boolean pending = false;
		public long duration = 0;
		public boolean encFragment = false;
		public String encData = null;
		public String encMethod = null;
		public int httpStatusCode = 0;
		public boolean isRaw;
		public String rawTag;
		public String rawData;
		public int fileType;
		public String fileSubtype;
		public String mimeType;
		public String rawAttribs;
		public int rawParent;
		public int rawId;
		public int fpBitRate;
		public int segIndx;
		public boolean complete = false;
		public Double lastPercentContribution = new Double(0.0);
		public PlaybackCursor timeSource;
		public CommonUtil.AtomicDouble parentProgress;
		public SegmentedFileState fileState;
		public String customHeaders;
		public long completeTime = -1;
		@Override
		public void reset()
		{
			// The path is rebuilt from the current URL, row id and subtype, so those must be set
			// first.
			filePath = buildSegmentPath(assetUrl, rowId, baseDir, fileSubtype, encFragment, fastplay, containsAd == 1 ? true : false);
		}
		/**
		 * Recomputes this segment's share of the parent's progress and records it in
		 * lastPercentContribution, which is persisted.
		 */
		public final void updateFraction()
		{
			
			// An unknown (-1) or zero expected size counts as 0 progress rather than dividing by
			// it. For example, 500 of 1000 bytes gives 0.5.
			double fragFrac = expectedSize > 0.0 ? currentSize / expectedSize : 0.0;
			double segmentWeight = getProgress(fileState);
			// 1 % of the segment is computed once and then cached in the shared state
			double onePercentOfSegment = 0.0;
			if (fileState.averageProgress.get() > 0.0)
			{
				onePercentOfSegment = fileState.averageProgress.get();
			}
			else if (fileState.fragmentCount != 0)
			{
				onePercentOfSegment = getProgress(fileState) / 100;
				fileState.averageProgress.getAndSet(onePercentOfSegment);
			}
			// The segment's share of the parent is its own fraction times its weight.
			double fractionFrag = fragFrac * segmentWeight;
			
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose)){
				
				CnCLogger.Log.v("Segment "+rowId+" Calculating fraction complete for Parent: segmentWeight = "+segmentWeight);
				CnCLogger.Log.v("Segment "+rowId+" Calculating fraction complete for Parent: mCurrentSize = "+currentSize);
				CnCLogger.Log.v("Segment "+rowId+" Calculating fraction complete for Parent: mExpectedSize = "+expectedSize);
				CnCLogger.Log.v("Segment "+rowId+" Calculating fraction complete for Parent: 1 % of segment = "+onePercentOfSegment);
				CnCLogger.Log.v("Segment "+rowId+" Calculating fraction complete for Parent: fraction of segment = "+fragFrac);
				CnCLogger.Log.v("Segment "+rowId+" Calculating fraction complete for Parent: fraction of parent = "+fractionFrag);
				
				
				
			}
			// The result is the change since the last call, and after the next line
			// lastPercentContribution equals fractionFrag. For example, weight 0.02 at half size
			// gives 0.01; if 0.004 was recorded before, the delta is 0.006.
			double percentContribution = fractionFrag - lastPercentContribution ;
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose)){
				
				CnCLogger.Log.v("Current Percentage contributed by segment "+rowId+" is "+lastPercentContribution);
				CnCLogger.Log.v("Current Fraction of Parent upd by segment "+rowId+" is "+fractionFrag);
				CnCLogger.Log.v("new contribution %  to Parent  by segment "+rowId+" is "+percentContribution);
				
			
				
				
			}
			lastPercentContribution += percentContribution;
			
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose)){
				
				CnCLogger.Log.v("CNew Calc Percentage contributed by segment "+rowId+" is "+lastPercentContribution);
				CnCLogger.Log.v("applying new contribution to ongoing");
				
			
				
				
			}
			
		}
		/**
		 * Moves currentSize to the new value and adds the difference to the shared parent total.
		 */
		public final synchronized void updateCurrentSize(double newCurrentSize)
		{
			double increment = newCurrentSize - currentSize;
			// Positive increments below 0.00001 are skipped without updating currentSize, so tiny
			// growth is not lost: the next call measures from the older size and applies the whole
			// accumulated increment once it passes the threshold. Zero and negative increments
			// always go through.
			if (increment < 0.00001 && increment > 0)
				return;
			// add the size change to the parent's progress without locking
			double oldVal, newVal;
			// The segment lock only covers this segment, while parentProgress is shared by every
			// segment of the file. So the add is retried until the compare-and-set on the raw long
			// bits succeeds.
			do     
			{    
				oldVal = parentProgress.get();     
				newVal = oldVal + increment;     
			} while (!parentProgress.value.compareAndSet(         
					Double.doubleToRawLongBits(oldVal),         
					Double.doubleToRawLongBits(newVal)));     
			// Shrinking sizes can take the shared total below zero. It is then clamped to 0.0 by a
			// separate set, after the add has already landed.
			if (newVal < 0)
			{
				parentProgress.set(0.0);
			}
			currentSize = newCurrentSize;
		}
		
		/**
		 * Rebuilds a segment from one row of the segment table. Booleans are stored as 1 or 0 and
		 * sizes as longs. State and progress objects are shared with the parent by reference, not
		 * copied.
		 */
		public VirtuosoFileSegment(Cursor cursor, VirtuosoSegmentedFile parent)
		{	
			assetKey = parent.assetKey;
			baseDir = parent.getBaseUrl();
			contentAuthority = parent.contentAuthority;
			fileState = parent.segmentState;
			parentProgress = parent.parentProgress;
			assetUrl = cursor.getString(cursor.getColumnIndex("assetUrl"));
			filePath = cursor.getString(cursor.getColumnIndex("filePath"));
			rowId = cursor.getInt(cursor.getColumnIndex("_id"));
			expectedSize = cursor.getLong(cursor.getColumnIndex("expectedSize"));
			contentLength = cursor.getLong(cursor.getColumnIndex("contentLength"));
			currentSize = cursor.getLong(cursor.getColumnIndex("currentSize"));
			errorType = (int) cursor.getLong(cursor.getColumnIndex("errorType"));
			int reloadAsset = cursor.getShort(cursor.getColumnIndex("pending"));
			pending = reloadAsset == 1 ? true : false;
			duration = cursor.getLong(cursor.getColumnIndex("duration"));
			reloadAsset = cursor.getShort(cursor.getColumnIndex("enc_fragment"));
			encFragment = reloadAsset == 1 ? true : false;
			encData = cursor.getString(cursor.getColumnIndex("enc_data"));
			encMethod = cursor.getString(cursor.getColumnIndex("enc_method"));
			customHeaders = cursor.getString(cursor.getColumnIndex("customHeaders"));
			httpStatusCode = cursor.getInt(cursor.getColumnIndex("httpStatusCode"));
			reloadAsset = cursor.getShort(cursor.getColumnIndex("isRaw"));
			isRaw = reloadAsset == 1 ? true : false;
			rawTag = cursor.getString(cursor.getColumnIndex("rawTag"));
			rawData = cursor.getString(cursor.getColumnIndex("rawData"));
			fileType = cursor.getInt(cursor.getColumnIndex("fileType"));
			fileSubtype = cursor.getString(cursor.getColumnIndex("fileSubtype"));
			mimeType = cursor.getString(cursor.getColumnIndex("mimeType"));
			rawAttribs = cursor.getString(cursor.getColumnIndex("rawAttribs"));
			rawId = cursor.getInt(cursor.getColumnIndex("rawId"));
			rawParent = cursor.getInt(cursor.getColumnIndex("rawParent"));
			// The column stores the raw bits of the double, matching the doubleToRawLongBits
			// written in toContentValues, so the value round-trips exactly.
			lastPercentContribution  = Double.longBitsToDouble(cursor.getLong(cursor.getColumnIndex("lastPercentContribution")));
			containsAd = cursor.getInt(cursor.getColumnIndex("containsAd"));
			fastplay = cursor.getInt(cursor.getColumnIndex("fastplay"));
			fpBitRate = cursor.getInt(cursor.getColumnIndex("fpBitRate"));
			segIndx = cursor.getInt(cursor.getColumnIndex("segIndx"));
			timeSource = parent.clock;
		}

		@Override
		public void setHidden(boolean hidden)
		{
			complete = hidden;
		}
		@Override
		public int getId()
		{
			return rowId;
		}
		@Override
		public String getUri()
		{	
			return assetUrl;
		}
		@Override
		public void setUri(String uri)
		{
			assetUrl = uri;
		}
		@Override
		public int getSizeBytes()
		{
			return errorType;
		}
		@Override
		public void setErrorType(int type)
		{
			errorType = type;
		}
		@Override
		public int getSegmentIndex()
		{
			return httpStatusCode;
		}
		@Override
		public void setHttpStatusCode(int code)
		{
			httpStatusCode = code;
		}
		@Override
		public double getStartTime()
		{
			// Without a path the stored size is returned. With one, the size on disk is re-read
			// and pushed into the parent progress.
			if (TextUtils.isEmpty(filePath))
			{
				return currentSize;
			}
			else
			{
				// File.length() is 0 for a missing file, so a set path whose file is gone drives
				// currentSize, and the parent progress, back down.
				File file = new File(filePath);
				double newSize =  file.length();
				updateCurrentSize(newSize);
				return currentSize;
			}
		}
		@Override
		public double getEndTime()
		{
			return expectedSize;
		}
		@Override
		public double getDuration2()
		{
			return contentLength;
		}
		@Override
		public void setOffset(double offset)
		{
			expectedSize = offset;
		}
		@Override
		public void setBitrate(double bitrate)
		{
			contentLength = bitrate;
		}
		@Override
		public long getDuration()
		{
			return duration;
		}
		@Override
		public String getTitle()
		{
			return filePath;
		}
		@Override
		public void resetFilePath(String path)
		{
			filePath = null;
		}
		@Override
		public boolean isValid()
		{
			// Needs both a positive fastplay value and a known positive expected size.
			return fastplay > 0 && expectedSize > 0? true : false;
		}
		@Override
		public boolean isFastPlay()
		{
			return fastplay > 0;
		}
		@Override
		public void setActive(boolean active)
		{
			containsAd = 2;
		}		
		@Override
		public boolean isLive()
		{
			return complete;
		}	
		@Override
		public boolean isFinished()
		{
			return containsAd == 2? true : false;
		}		
		@Override
		public void setSize(double size)
		{
			updateCurrentSize(size);
			updateFraction();
		}		
		/**
		 * Field values come from the other segment's getters, and filePath goes through getKeyUrl,
		 * so it becomes null when the permission check fails. Only the listed columns are written.
		 * A row count other than 1 is logged, and failures are never thrown.
		 */
		@Override
		public void copyFrom(Context ctxt, MediaSegment frag)
		{
			// Take over the other segment's details and store them
			filePath = frag.getKeyUrl();
			assetUrl = frag.getUri();
			expectedSize = frag.getEndTime();
			contentLength = frag.getDuration2();
			currentSize = frag.getStartTime();
			pending = frag.isDiscontinuous();
			duration =  frag.getDuration();
			encFragment = frag.isInitSegment();
			encData = frag.getLocalPath();
			encMethod = frag.getName();
			httpStatusCode = frag.getSegmentIndex();
			errorType = frag.getSizeBytes();
			fileType = frag.getType();
			fileSubtype = frag.getKey();
			complete = frag.isLive();
			mimeType = frag.getMimeType();
			segIndx	= frag.getIndex();
			ContentValues cVs = new ContentValues();
			cVs.put("filePath", filePath);
			cVs.put("assetUrl", assetUrl);
			cVs.put("currentSize", currentSize);
			cVs.put("expectedSize", expectedSize);
			cVs.put("contentLength", contentLength);
			cVs.put("errorType", errorType);
			cVs.put("httpStatusCode", httpStatusCode);
			cVs.put("pending", pending ? 1 : 0);
			cVs.put("fileType", fileType);
			cVs.put("fileSubtype", fileSubtype);
			cVs.put("mimeType", mimeType);
			cVs.put("duration", duration);
			cVs.put("enc_fragment", encFragment);
			cVs.put("enc_data", encData);
			cVs.put("enc_method", encMethod);
			cVs.put("segIndx", segIndx);
			ContentResolver res = ctxt.getContentResolver();
			try 
			{
				if (res.update(ContentUris.withAppendedId(AssetConverter.contentUri(contentAuthority),rowId), cVs, null, null) != 1)
				{
					if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.warn))
					{
						CnCLogger.Log.w("Failed to save fragment update on copy");
					}
				}
			} 
			catch (Exception e) 
			{
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error))
				{
					CnCLogger.Log.e("failed copy fragment", e);
				}
			}
		}

		@Override
		public String getKey()
		{
			// The subtype is cut at the first literal TEMPLATED_CNC_SUBFOLDER marker. For example,
			// "audioTEMPLATED_CNC_SUBFOLDERen" yields "audio". A null or empty subtype is returned
			// as is.
			String[] params = TextUtils.isEmpty(fileSubtype) ? new String[0] : fileSubtype.split("TEMPLATED_CNC_SUBFOLDER");
			if (params.length > 0)
				return params[0];
			else
				return fileSubtype;
		}

		@Override
		public String getMimeType()
		{
			return mimeType;
		}
		@Override
		public void setMimeType(String type)
		{
			mimeType = type;
		}
		@Override
		public void setDownloaded(boolean active)
		{
			containsAd = 1;
		}
		@Override
		public void markComplete() {
			completeTime = timeSource.getLength();
			errorType = 10;
			pending = false;
			complete = true;
			// A -1 expected size means the size is unknown. currentSize and the parent progress
			// then keep whatever was last measured.
			if (expectedSize > -1) {
				updateCurrentSize(expectedSize);
			}
			// Increments on every call, so a segment must be marked complete only once or the
			// file's complete count runs ahead.
			fileState.completeFragments.incrementAndGet();
			updateFraction();
		}
		@Override
		public boolean isEncrypted()
		{
			return isRaw;
		}
		@Override
		public String getRawTag()
		{
			return rawTag;
		}
		@Override
		public String getUrl()
		{
			return rawData;
		}
		@Override
		public int getRetryCount()
		{
			return rawId;
		}

		@Override
		public String getId2()
		{
			return rawAttribs;
		}
		@Override
		public int getStatus()
		{
			return rawParent;
		}
		@Override
		public boolean isInitSegment() {
			return encFragment;
		}
		@Override
		public boolean hasKey()
		{
			return fastplay == 2? true : false;
		}
		@Override
		public boolean isDiscontinuous()
		{
			return pending;
		}
		@Override
		public void setPending(boolean pending)
		{
			this.pending = pending;
		}
		@Override
		public String getName()
		{
			return encMethod;
		}
		@Override
		public int getIndex()
		{
			return segIndx;
		}
		@Override
		public int getType()
		{
			return fileType;
		}
		@Override
		public String getByteRange()
		{
			return assetKey;
		}
		@Override
		public void setAssetKey(String assetKey)
		{
			this.assetKey = assetKey;
		}
		@Override
		public boolean isPlayable() {
			return (containsAd == 1);
		}
		@Override
		public Bundle getExtras() {
			Bundle ext = CommonUtil.jsonToBundle(customHeaders, "headers");
			return ext;
		}
		@Override
		public SegmentRecord toSegmentRecord() {
			return new SegmentRecord(filePath, assetUrl, rowId, errorType, contentLength, mimeType, fileSubtype, encFragment, fastplay, containsAd);
		}
		/**
		 * Returns true when at least one row was updated. A null context throws, and a provider
		 * failure is logged and returns false.
		 */
		@Override
		public boolean deleteFile(Context ctxt, boolean terminate)
		{
			if (ctxt == null)
			{
				throw new IllegalArgumentException("Invalid Context");
			}
			ContentResolver res = ctxt.getContentResolver();
			int upd = 0;
			try 
			{
				upd = res.update(ContentUris.withAppendedId(AssetConverter.contentUri(contentAuthority), rowId), toContentValues(terminate), null, null);
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug))
				{
					CnCLogger.Log.dev("updated records " + upd);
				}
				
			} 
			catch (Exception e) 
			{
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error))
				{
					CnCLogger.Log.e("failed updating fragment", e);
				}
			}
			return upd > 0 ? true : false;
		}
		
		@Override
		public String getLocalPath()
		{
			return encData;
		}
	
		@Override
		public String getKeyUrl()
		{
			
			// The path is returned only when the asset permission check yields 1, otherwise null.
			if (new PermissionChecker().checkAssetPermission(assetKey) == 1)
				return filePath;
			return null;
		}

		/**
		 * True gives only the URL and headers, as used by deleteFile with terminate set. False
		 * gives the full download state.
		 */
		@Override
		public ContentValues toContentValues(boolean upActvated)
		{
			ContentValues values = new ContentValues();
			if (upActvated)
			{
				values.put("assetUrl", assetUrl);
				values.put("customHeaders", customHeaders);
			}
			else{
				values.put("currentSize", currentSize);
				values.put("expectedSize", expectedSize);
				values.put("contentLength", contentLength);
				values.put("errorType", errorType);
				values.put("httpStatusCode", httpStatusCode);
				values.put("filePath", filePath);
				values.put("pending", pending ? 1 : 0);
				values.put("fileType", fileType);
				values.put("fileSubtype", fileSubtype);
				values.put("mimeType", mimeType);
				values.put("lastPercentContribution", Double.doubleToRawLongBits(lastPercentContribution));
				// The default -1 is never written, so a stored complete time is kept until
				// markComplete sets one.
				if (completeTime > 1)
				{
					values.put("completeTime", completeTime);
				}
				values.put("containsAd", containsAd);
				values.put("fastplay", fastplay);
				values.put("fpBitRate", fpBitRate);
			}

			return values;
		}
		/**
		 * Builds a segment that has no row yet, hence rowId -1. Expected size stays unknown (-1)
		 * until the download reports it.
		 */
		public VirtuosoFileSegment(FragDescriptor fd, VirtuosoSegmentedFile parent)
		{
			assetKey = parent.assetKey;
			baseDir = parent.getBaseUrl();
			contentAuthority = parent.contentAuthority;
			fileState = parent.segmentState;
			parentProgress = parent.parentProgress;
			assetUrl = fd.url;
			duration = fd.duration;
			// Only raw entries start out not pending.
			pending = !fd.isRaw;
			encFragment = fd.encrypted;
			encData = fd.encData;
			encMethod = fd.encMethod;
			isRaw = fd.isRaw;
			rawId = fd.rawId;
			rawTag = fd.rawTag;
			rawData = fd.rawData;
			rawAttribs = fd.rawAttribs;
			rawParent = fd.rawParent;
			fileType = fd.fileType;
			fileSubtype = fd.fileSubtype;
			fastplay = fd.fastplay;
			filePath = null;
			rowId = -1;
			expectedSize = -1;
			contentLength = 0;
			currentSize = 0;
			errorType = 1;
			customHeaders = null;
			httpStatusCode = 0;
			mimeType = null;
			lastPercentContribution = 0.0;
			containsAd = 0;
			// The descriptor's flags value becomes the segment index used to order queries.
			segIndx = fd.flags;
			timeSource = parent.clock;
		} 
	}
	
	/**
	 * Plain counter without synchronization. getAndIncrement returns the value before the
	 * increment, e.g. 0 and then 1.
	 */
	public static final class IntWrapper
	{
		public int count = 0;
		public static int getAndIncrement(IntWrapper c)
		{
			int val = c.count;
			c.count++;
			return val;
		}
		
	}
	/**
	 * Exposes a descriptor that has no row as an ISegment, with fixed placeholder values for
	 * everything but the URL, init flag and asset id.
	 */
	public static class FDWrapper implements ISegment
	{
		public FragDescriptor descriptor;
		public String assetUuid;
		@Override
		public boolean isInitSegment() {
			return descriptor.encrypted;
		}
		@Override
		public int getSizeBytes() {
			return 1;
		}
		@Override
		public int getId() {
			return 0;
		}
		@Override
		public String getUri() {
			return descriptor.url;
		}
		@Override
		public String getByteRange() {
			return assetUuid;
		}
		@Override
		public double getStartTime() {
			return 0;
		}
		@Override
		public double getEndTime() {
			return 0;
		}
		@Override
		public int getSegmentIndex() {
			return 0;
		}
		@Override
		public String getKeyUrl() {
			return null;
		}
		@Override
		public boolean isDiscontinuous() {
			return false;
		}
		@Override
		public Bundle getExtras() {
			return null;
		}
		@Override
		public double getDuration2() {
			return 0;
		}
	}
	/**
	 * One instance is shared by all segments of a file. The plain int counts are not atomic,
	 * unlike the other members.
	 */
	public static final class SegmentedFileState
	{	
		public int fragmentCount = 0;
		public int videoFragmentCount = 0;
		public AtomicInteger completeFragments = new AtomicInteger(0);
		public AtomicInteger completeVideoFragments = new AtomicInteger(0);
		public AtomicInteger activeSegments = new AtomicInteger(0);
		public CommonUtil.AtomicDouble progress = new CommonUtil.AtomicDouble();
		public CommonUtil.AtomicDouble averageProgress = new CommonUtil.AtomicDouble();
	}
	public  static class FragDescriptor 
	{
		public String url;
		public long duration;
		public boolean isRaw = false;
		public boolean encrypted;
		public String encData;
		public String encMethod;
		public String rawTag;
		public String rawData;
		public int fastplay = 0;
		public int fileType;
		public String fileSubtype;
		public String rawAttribs;
		public int rawParent;
		public int rawId;
		public int errorCount = 0;
		public long startOffset = -1;
		public int flags = 0;
	}

	/**
	 * Walks an asset's segments page by page, so at most one page of rows is held by the cursor at
	 * a time. The caller must call close.
	 */
	public  static class SegmentQueryResult implements SegmentQueryMarker {
		public ContentResolver resolver;
		public Cursor cursor;
		public int offset = 0;
		public String authority;
		public VirtuosoSegmentedFile file;
		public String selection;
		public String[] selectionArgs;
		public boolean hasRows = false;
		public SegmentQueryResult(VirtuosoSegmentedFile parent, Context ctx, String auth, String selection, String[] selectionArgs){
			file = parent;
			this.selection = selection;
			this.selectionArgs = selectionArgs;
			authority = auth;
			resolver = ctx.getContentResolver();
			try{
				loadBatch();
			} catch (Exception e){
				CnCLogger.Log.e("problem retrieving fragments for [" + parent.assetKey + "]", e);
				hasRows = false;
			}
		}
		public void close() {
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
			}
		}
		public boolean hasResults() {
			return hasRows;
		}
		public ISegment nextSegment() {
			ISegment segment = null;
			if (cursor != null && cursor.getCount() > 0){
				// A fresh cursor starts before the first row. When the page is exhausted the next
				// page is loaded and this recurses. An empty page sets hasRows false and ends the
				// walk with null.
				if (cursor.isBeforeFirst() ? cursor.moveToFirst() : cursor.moveToNext() )
				{
					segment = new VirtuosoFileSegment(cursor, file);
				}
				else{
					loadBatch();
					segment = nextSegment();
				}
			}
			else{
				hasRows = false;
			}
			return segment;
		}
		public final void loadBatch(){
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
				cursor = null; 
			}
			// Pages are ordered by segIndx then _id so that consecutive LIMIT offset, count
			// windows do not overlap or skip rows. The offset advances by one page on every load,
			// even when the page comes back short.
			cursor = resolver.query(Uri.parse(AssetConverter.contentUri(authority) + "/parent/" + file.assetKey), null, selection, selectionArgs, String.format("segIndx ASC, _id ASC LIMIT %1d, %2d", offset, 1000));
			offset += 1000;
			hasRows = cursor != null && cursor.getCount() > 0;
		}
	}
	
	

	/**
	 * Like SegmentQueryResult, but it reads only the ten projected columns, and setTotalCount can
	 * cap the number of rows read.
	 */
	public  static class PlaybackInfoQueryResult implements EmptyMarker {
		public static String[] projection = {"filePath", "assetUrl", "_id", "errorType", "contentLength", "mimeType", "fileSubtype", "enc_fragment", "fastplay", "containsAd"};
		public ContentResolver resolver;
		public Cursor cursor;
		public int offset = 0;
		public int totalCount = -1;
		public String authority;
		public VirtuosoSegmentedFile file;
		public String selection;
		public String[] selectionArgs;
		public boolean hasRows = false;
		public int[] columns = new int[10];
		public PlaybackInfoQueryResult(VirtuosoSegmentedFile parent, Context ctx, String auth, String selection, String[] selectionArgs){
			file = parent;
			this.selection = selection;
			this.selectionArgs = selectionArgs;
			authority = auth;
			resolver = ctx.getContentResolver();
			try{
				loadBatch();
			} catch (Exception e){
				CnCLogger.Log.e("problem retrieving fragments for [" + parent.assetKey + "]", e);
				hasRows = false;
			}
		}
		public void close() {
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
			}
		}
		public boolean hasResults() {
			return hasRows;
		}
		public SegmentRecord nextFragment() {
			SegmentRecord pls = null;
			if (cursor != null && cursor.getCount() > 0){
				if (cursor.isBeforeFirst() ? cursor.moveToFirst() : cursor.moveToNext() )
				{
					pls = new SegmentRecord(
							cursor.getString(columns[0]),
							cursor.getString(columns[1]),
							cursor.getInt(columns[2]),
							cursor.getInt(columns[3]),
							cursor.getDouble(columns[4]),
							cursor.getString(columns[5]),
							cursor.getString(columns[6]),
							cursor.getShort(columns[7]) == 1 ? true : false,
							cursor.getInt(columns[8]),
							cursor.getInt(columns[9]));
				}
				else{
					loadBatch();
					pls = nextFragment();
				}
			}
			else{
				hasRows = false;
			}
			return pls;
		}
		public final void loadBatch(){
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
				cursor = null; 
			}
			int segmentToQuery = 1000;
			if (totalCount > 0)
			{
				// With a known total the last page is trimmed, and no query runs once it is
				// reached. For example, 2500 rows give pages of 1000, 1000 and 500, then a null
				// cursor.
				int rem = totalCount - offset;
				segmentToQuery = rem < 1000 ? rem: 1000;
			}
			if (segmentToQuery > 0)
			{
				cursor = resolver.query(Uri.parse(AssetConverter.contentUri(authority) + "/parent/" + file.assetKey), projection, selection, selectionArgs, 
						String.format("segIndx ASC, _id ASC LIMIT %1d, %2d", offset, segmentToQuery));
				offset += segmentToQuery;
			}
			else{
				cursor = null;
			}
			hasRows = (cursor != null && cursor.getCount() > 0);
			if (hasRows){
				// Indexes are looked up again for each new cursor. They follow projection order,
				// which is also the argument order of the SegmentRecord built in nextFragment.
				for (int i = 0; i < 10; i++) {
					columns[i] = cursor.getColumnIndex(projection[i]);
				}
			}
		}
		public void setTotalCount(int totalCount) {
			this.totalCount = totalCount;
		}
	}
	public String baseUrl;
	public SegmentedFileState segmentState;
	public byte[] cachedBytes = null;
	public String hlsCodecs;
	public PlaybackCursor clock;

}
