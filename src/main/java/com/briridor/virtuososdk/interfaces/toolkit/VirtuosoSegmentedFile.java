package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.download.DownloadSpec;
import app.download.api.MediaSegment;
import app.download.api.PlaybackCursor;
import app.download.hss.HssFragment;
import app.vending.AssetConverter;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class VirtuosoSegmentedFile extends VirtuosoAsset implements IEngVSegmentedFile {

    public static final int SEGMENT_VERSION;

    static {
        // Class initialization throws if DownloadSpec.defaultSpec is null.
        Objects.requireNonNull(DownloadSpec.defaultSpec);
        SEGMENT_VERSION = 100;
    }

    public byte[] cachedBytes = null;

	public String playlistType;

    public String hlsVersion;

	public static class FragDescriptor {
		public String url;
		public long duration;
		public boolean encrypted;
		public String encMethod;
		public String encData;
		//raw data fields
        public boolean isRaw = false;
		public String rawTag;
		public String rawData;
		public int fileType;
        public String fileSubtype;
		public String rawAttribs;
		public int rawParent;
		public int rawId;
        public int fastplay = 0;
        public int errorCount = 0;
        public long startOffset = -1L;
        public int flags = 0;
	}


	public static final class SegmentedFileState {
		/**
		 * Number of fragments currently in the database.
		 */
	    public int fragmentCount = 0;

	    /**
	     * Number of video type fragments in the database
	     */
	    public int videoFragmentCount = 0;

	    /**
	     * The number of fragments we have completed.
	     */
	    public AtomicInteger completeFragments = new AtomicInteger(0);

	    /**
	     * The number of video type fragments we have completed.
	     */
	    public AtomicInteger completeVideoFragments = new AtomicInteger(0);

	    /**
	     * The number of active download or verification segments
	     * associated with this asset.
	     */
	    public AtomicInteger activeSegments = new AtomicInteger(0);
	    
	    /**
	     * The progress of this file.
	     */
	    public CommonUtil.AtomicDouble progress = new CommonUtil.AtomicDouble();
	         
	    /**
	     * The average progress of this file.
	     */
	    public CommonUtil.AtomicDouble averageProgress = new CommonUtil.AtomicDouble(); 
	}
    
    public static final class ExistingSegmentState {
		public int errorType;
		public double currentSize;
		public double expectedSize;
		public double contentLength;
		public String filePath;
		public String mimeType;
		public int httpStatusCode;
	}
    
    
    /**
     * Create and initialize a VirtuosoSegmentedFile
     */
    public VirtuosoSegmentedFile()
    {
    	this(4);
    }
    
    public String assetName = "";
    
    public boolean active2 = true;
    
	public boolean protectedContent;
	public boolean unsupportedDrm;

	public String protectionUuid;
	public boolean hasAllLicenses;
	
	public SegmentedFileState segmentState;

    public long bitrate = 0L;
    public long audioBitrate = 0L;
	public String resolution = null;

	/**
	 * The target duration of each segment.
	 */
	public long targetDuration = 0L;

	public long durationSeconds = -1L;

	public int width = -1;

	public int height = -1;

	public List<MediaSegment> pendingSegments = null;

    public SegmentSizeStats segmentSizeStats = new SegmentSizeStats();
    
    /**
     * holds the overall progress of this asset
     */
    public CommonUtil.AtomicDouble progressValue = new CommonUtil.AtomicDouble(0.0); 
	
	public PlaybackCursor clock;
	
	public String baseUrl;
	
	public String hlsCodecs;

	/**
	 * the map from original segment uri to existing file state
	 */
	public HashMap<String, ExistingSegmentState> existingSegments = null;

	// helper methods for retrieving url or alt urls
	public static String[] urlsFor(String contentUrl, String altContentUrl) {
		// Never returns an empty array. With both inputs empty it holds contentUrl as given, which
		// may be null or empty. The primary URL always comes first.
		if (TextUtils.isEmpty(contentUrl)) {
			if (TextUtils.isEmpty(altContentUrl)) {
				return new String[]{contentUrl};
			}
			else {
				return new String[]{altContentUrl};
			}
		}
		else {
			if (TextUtils.isEmpty(altContentUrl)) {
				return new String[]{contentUrl};
			}
			else {
				return new String[]{contentUrl, altContentUrl};
			}
		}
	}

	// gzip utility methods
	/**
	 * Gzip compress a string and return as a byte array
	 * @param content
	 * @return byte array
	 * @throws IOException
	 */
	public static byte[] gzip(String content) throws IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream( content.length() );
		GZIPOutputStream gzip = new GZIPOutputStream( bos );
		// Encodes with the platform default charset, and gunzip decodes with the same default.
		gzip.write( content.getBytes() );
		gzip.close();
		byte[] compressed = bos.toByteArray();
		bos.close();
		return compressed;
	}

	/**
	 * Gzip decompress a byte array and return as a string
	 * @param bytes
	 * @return
	 * @throws IOException
	 */
	public static String gunzip(byte[] bytes) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		GZIPInputStream gzip = new GZIPInputStream(bais, 32);
		StringBuilder sb = new StringBuilder();
		byte[] buf = new byte[32];
		int numRead = 0;
		while ((numRead = gzip.read(buf)) != -1) {
			sb.append(new String(buf, 0,numRead));
		}
		gzip.close();
		bais.close();
		return sb.toString();
	}

	public static String buildSegmentPath(String uri, int indx, String videoDlPath, String templatedPath, boolean encKey, int playtype, boolean adinsertion ) {
		String path = null;
		String[] temp = null;
		
		if(!android.text.TextUtils.isEmpty(templatedPath))
			temp = templatedPath.split("TEMPLATED_CNC_SUBFOLDER");
		else
			temp = new String[]{};
		
		String suffix = null;
		// Only the text before and after the first marker is used, joined with "/". Any further
		// parts are dropped.
		if(temp.length>1)
			suffix = temp[0]+"/"+temp[1];
		else if(temp.length>0)
			suffix = temp[0];
		
		// Play type 2 stores files under an "fp" folder, as "fp" alone or "fp/<suffix>".
		if(playtype==2) {
			suffix = "fp" + (suffix==null ? "" : "/" + suffix);
		}
		
	    if (!android.text.TextUtils.isEmpty(uri)) {
			try {
			    // build the download path
				StringBuilder b =new StringBuilder();
				//prepend the base directory for storage
				b.append(videoDlPath);

				if(suffix!=null) {
					b.append(suffix);
					b.append("/");
					File f = new File(b.toString());
					if (!f.exists()) {
						if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
							CnCLogger.Log.d("Creating directory: " + b.toString());
						try {
							boolean dirMade = f.mkdirs();
							if (!dirMade && CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
								CnCLogger.Log.d("Did not create directory: " + b.toString());
							}
						} catch (SecurityException se) {
							if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR))
								CnCLogger.Log.e("This exception has been handled gracefully.  Logging for tracking purposes.", se);
						}
					}
				}

				//prepend our segment index onto the path to ensure we have unique file keys that sort by position
				String segmentNumber = Integer.toString(indx);
				if (adinsertion) {
					// Ad segments get a random tag so repeated ads at the same index still get
					// distinct file names. substring(14) keeps the last 22 of the UUID's 36
					// characters.
					segmentNumber = "ad-" + UUID.randomUUID().toString().substring(14) + "-" + segmentNumber;
				}
				URL u = new URL(uri);
				String path1 = u.getPath();
				int fnpos=path1.lastIndexOf("/")+1;
				String filename=null;
				if(fnpos>=0)
					filename = path1.substring(fnpos);
				// For a URI path ending in "/seg.ts" at index 3 this appends "3-seg.ts". A path
				// ending in "/" has no file name and gives "3.ts".
				if(!android.text.TextUtils.isEmpty(filename))
					b.append(segmentNumber +"-" + filename);
				else {
					b.append(segmentNumber);
					b.append(".ts");
				}
				
				path=b.toString();
				
			} catch (Exception ignored) {
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR))
					CnCLogger.Log.e("This exception was eaten with no action.  Logging for tracking purposes.", ignored);
			}
		}
		
		// Swaps the file name for "key<indx>.key" in the same directory, so ".../3-seg.ts" becomes
		// ".../key3.key". A null path stays null.
		if(path!=null && encKey) {
			path = new StringBuilder().append(path.substring(0,path.lastIndexOf("/"))).append("/key")
					.append(indx).append(".key").toString();
		}
		return path;
	}
	
	public static String buildSelection(String fileType, String fileSubtype){
	    String selection;
        if (!android.text.TextUtils.isEmpty(fileType) && !android.text.TextUtils.isEmpty(fileSubtype)) {
            selection = "fileType=? AND fileSubtype=?";
        } else if (!android.text.TextUtils.isEmpty(fileSubtype)) {
            selection = "fileSubtype=?";
        } else {
            // With neither argument set this still asks for fileType, so the caller must pass
            // exactly one matching selection argument.
            selection = "fileType=?";
        }
	    return selection;
	    
	}
	
	public static double getProgress(VirtuosoSegmentedFile.SegmentedFileState state){
        // Zero fragments returns 0.0 early, which also keeps the 1.0/fragmentCount share below
        // from dividing by zero.
        if(state.fragmentCount == 0) {
            return 0.0;
        }
        
        double currentValue = state.progress.get();
        // Any positive recorded progress is returned unchanged.
        if(currentValue > 0.0) return currentValue;
        
        // seed the progress with one fragment's share if nothing has been recorded yet
        CommonUtil.AtomicDouble progress = state.progress;
        double coefficient = 1.0/state.fragmentCount;
        // Seeds only if the stored bits are still exactly 0.0. If another thread recorded progress
        // first, the swap fails and that value is returned. Example: 4 fragments seed 0.25.
        progress.bits.compareAndSet(Double.doubleToRawLongBits(0.0), Double.doubleToRawLongBits(coefficient));
        return progress.get();
    }
    
	@Override
	public boolean verifySegments(MediaSegment fragment, Context context) {
		fragment.setFilePath(uuid);
		boolean result = false;
		ContentValues cv = fragment.toContentValues(false);
		cv.putAll(fragment.toContentValues(true));
		cv.put("parentUuid", fragment.getParentUuid());
		cv.put("duration", fragment.getDuration());
		cv.put("enc_fragment", fragment.isEncrypted());
		cv.put("enc_data", fragment.getEncryptionData());
		cv.put("enc_method", fragment.getEncryptionMethod());
		cv.put("isRaw", fragment.isRaw());
		cv.put("rawTag", fragment.getRawTag());
		cv.put("rawData", fragment.getRawData());
		cv.put("rawAttribs", fragment.getRawAttribs());
		cv.put("rawId", fragment.getRawId());
		cv.put("rawParent", fragment.getRawParent());
		ContentResolver cr = context.getContentResolver();
		int rows = 0;
        try
        {

			// A non-negative id updates the existing row; otherwise a new row is inserted.
			if(fragment.getId() >= 0) {
				Uri uri = ContentUris.withAppendedId(AssetConverter.segmentsUri(authority),fragment.getId());
				rows = cr.update(uri, cv, null, null);
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
					CnCLogger.Log.dev("updated records "+rows);
			}
			else
			{
				Uri uri=cr.insert(AssetConverter.segmentsUri(authority), cv);
				rows = uri==null?0:1;
			}
        }
        catch( Exception ignore )
        {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR))
				CnCLogger.Log.e("failed updating fragment", ignore);
        }
        // Counts grow only when a row was actually written; a caught failure leaves them and the
        // result unchanged.
        if( rows > 0 )
		{
			segmentState.fragmentCount++;
			// video segment
			if( fragment.getType() == 2 )
			{
				segmentState.videoFragmentCount++;
			}
			result = true;
		}
		return result;
	}

	@Override
	public synchronized void setSegmentRange(int fragmentCount, int videoFragmentCount) {
		if( CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG) )
		{
			CnCLogger.Log.d( "Updating total segment counts in downloader " +
					"for asset " + assetId +
					" from " + segmentState.fragmentCount + ", " + segmentState.videoFragmentCount +
					" to " + fragmentCount + ", " + videoFragmentCount );
		}
		segmentState.fragmentCount = fragmentCount;
		segmentState.videoFragmentCount = videoFragmentCount;
		// Replaces the counts outright rather than adding to them, and drops all pending segments.
		pendingSegments.clear();
	}

	public final int updateFastPlay(List<FragDescriptor> valueMap)
	{
		final int matchLimit = 1;
		int totalUpdateCount = 0;
		ContentResolver cr = CommonUtil.getSettings().applicationContext.getContentResolver();
		Uri uri = AssetConverter.segmentsUri( authority );
		for( FragDescriptor frag : valueMap )
		{
			String selection = null;
			String[] selectionArgs = null;
			// Encrypted fragments are matched on enc_data as well as URL. Raw fragments are
			// matched only for fileType 7; other raw ones are skipped.
			if( !frag.isRaw )
			{
				if( frag.encrypted )
				{
					selection =	"parentUuid=? AND enc_fragment=1 AND assetUrl=? AND enc_data=?";
					selectionArgs = new String[]{ uuid, 
							frag.url,
							frag.encData
					};
				}
				else
				{
					selection =	"parentUuid=? AND isRaw=0 AND assetUrl=?";
					selectionArgs = new String[]{ uuid, frag.url };
				}
			}
			else if( frag.fileType == 7 )
			{
				selection =	"parentUuid=? AND isRaw=1 AND assetUrl=?";
				selectionArgs = new String[]{ uuid, frag.url };
			}
			else
			{
				continue;
			}
			ContentValues cv = new ContentValues();
			cv.put( "fastplay", frag.fastplay );
			cv.put( "fpBitRate", frag.errorCount );
			// startOffset defaults to -1, so expectedSize is written only when a positive offset
			// was set.
			if (frag.startOffset > 0L) {
				cv.put( "expectedSize", frag.startOffset );
			}

			int updateCount = cr.update(uri, cv, selection , selectionArgs );
			totalUpdateCount += updateCount;
			// Each descriptor is expected to match exactly one row; any other count is logged.
			if( updateCount != matchLimit )
			{
				if( CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.WARN) )
					CnCLogger.Log.w("Fastplay segment update matched more than one segment!");
			}
		}
		// Observers are notified only when at least one row changed.
		if( totalUpdateCount > 0 )
		{
			cr.notifyChange(Uri.parse("content://" + authority + "/assets/fastplay"), null);
		}
		return totalUpdateCount;
	}
	
	@Override
	public int getCompletedCount() {
		return segmentState.completeFragments.get();
	}

	@Override
	public String getBaseUrl() {
		// Normalizes the field itself so later reads also end in "/".
		if (!TextUtils.isEmpty(baseUrl) && !baseUrl.endsWith("/")) {
			baseUrl = baseUrl + "/";
		}
		return baseUrl;
	}

	public final FragDescriptor createFragDescriptor(HssFragment frag, long bps) {
		FragDescriptor fd = new FragDescriptor();
		// Fills the bitrate and start-time placeholders, e.g. 500000 and 20000000 for
		// "{bitrate}/{start time}" give "500000/20000000".
		fd.url = frag.urlTemplate.replace("{bitrate}", Long.toString(bps))
				.replace("{start time}", Long.toString(frag.startTime));
		// Scaled by 1000, so a duration of 2 is stored as 2000.
		fd.duration = frag.duration * 1000L;
		fd.fileType = frag.type;
		if( CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG) )
		{
			CnCLogger.Log.d( "Created HSS Fragment : " + fd.url );
		}
		return fd;
	}

	@Override
	public String getKeyUrl() {
		return resolution;
	}
}
