/*
 * Keeps one downloadable asset split into many segment files, with one content-provider row per
 * segment or manifest element. DASH presentations enter through addSegment and addSegmentRange,
 * HLS playlists through appendSegments, loadSegments and populateFastPlay, and smooth-manifest
 * presentations through insertSegment; each builds FragDescriptor records and stores them in
 * batches with addSegmentDescriptors. Downloaders take rows back one at a time from
 * getPendingSegments, and each nested segment object adds its progress to the state it shares with
 * the asset. Asset fields round-trip through toContentValues and the Cursor constructor, and
 * through writeToParcel and readFromParcel in matching order.
 */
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
import com.briridor.virtuososdk.client.AncillaryFile;
import com.briridor.virtuososdk.client.drm.ILicenseManager;
import com.briridor.virtuososdk.client.drm.LicenseManager;
import com.briridor.virtuososdk.client.drm.UUIDS;
import com.briridor.virtuososdk.drm.DrmRefreshWorker;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import java.util.ArrayList;
import app.dash.mpd.AdaptationSet;
import app.dash.mpd.Initialization;
import app.dash.mpd.MediaPresentation;
import app.dash.mpd.Period;
import app.dash.mpd.SegmentList;
import app.dash.mpd.SegmentTemplate;
import app.dash.mpd.SegmentUrl;
import lib.media.download.parse.ManifestParseTask.SegmentCallback2;
import okio.RealBufferedSink;
import okio.Sink;
import app.dash.mpd.Representation2;
import app.dash.mpd.SegmentBase;
import app.dash.mpd.XmlNode;
import app.download.model.AssetInfo;
import app.download.model.DownloadMarker;
import app.hls.playlist2.HlsPlaylistParser;
import app.media.engine.playlist.HlsSegmentLoader;
import app.hls.playlist2.MediaRendition;
import app.hls.playlist2.PlaylistEntry;
import app.hls.playlist2.VariantStream;
import com.briridor.virtuososdk.utility.CommonUtil.CnCLogLevel;
import java.util.concurrent.CountDownLatch;
import okio.Okio;
import com.briridor.virtuososdk.client.ISegment;
import java.util.LinkedList;
import app.hls.playlist2.PlaylistRequest;
import app.hls.playlist2.ProgressListener;
import app.smooth.manifest.Fragment;
import app.smooth.manifest.Presentation;
import app.smooth.manifest.Representation;
import app.smooth.manifest.Tag;
import app.smooth.manifest.Track;
import android.content.ContentProviderClient;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import com.briridor.virtuososdk.client.IManifestParserObserver;
import com.briridor.virtuososdk.client.drm.UnsupportedDrmException;
import com.briridor.virtuososdk.client.drm.VirtuosoDrmInitData;
import com.briridor.virtuososdk.drm.KeyFetcher;
import java.util.Collections;
import app.hls.playlist2.PopulateTask;
import android.os.Parcel;
import app.download.api.EmptyMarkerTwo;
import app.hls.playlist.EncryptionInfo;
import app.hls.playlist.MediaPlaylist;
import app.hls.playlist.Playlist;
import app.hls.playlist.KeyInfo;
import java.net.URI;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.net.MalformedURLException;
import app.download.api.EmptyMarker;
import app.download.api.EngineSettings;
import app.download.api.SettingsRegistry;
import app.asset.parsing.PermissionChecker;
import vsdk.internal.engine.stats.size.SizeMapEntry;
import app.hls.playlist.HttpUtil;
import lib.engine.core.model.segment.SegmentSource;
import com.briridor.virtuososdk.client.IAssetPermission;
import inject.ServiceComponent;
import java.util.concurrent.Semaphore;
import app.download.api.SegmentRecord;
import app.engine.core.data.model.SegmentEntry;

/**
 * This is an asset built from a parsed DASH presentation. addSegment flattens the presentation
 * into FragDescriptor records: raw ones mirror the manifest tree, and the rest are files to
 * download. Records are handed off in batches through addMediaSegments.
 * Asset made of separately downloaded segments, either from a DASH manifest or from an HLS media
 * playlist. It also tracks display size, expected download size and protection state.
 * Segmented asset that keeps the manifest, bitrates, DRM flags and download counters, and hands
 * out pending segments one at a time.
 * Segmented asset of type 4. Holds playlist metadata and per-fragment progress, restored from a
 * provider row or a Parcel and written back to a Parcel.
 */
public class VirtuosoSegmentedFile extends VirtuosoAsset implements IEngVSegmentedFile {

    /**
     * Assigned 100 in the static block below. getVersion returns it, and getPendingSegments also
     * uses it as the starting capacity when it first creates the pending list.
     */
    public static final int SEGMENT_VERSION;

    static {
        // Class initialization stops with a NullPointerException here when the default download
        // spec is still null, before the version constant is assigned.
        Objects.requireNonNull(DownloadSpec.defaultSpec);
        SEGMENT_VERSION = 100;
    }

    /**
     * Gzipped manifest text filled by readFromParcel. getManifestContent decompresses it into
     * assetName the first time assetName is empty, so later calls skip the gunzip.
     */
    public byte[] cachedBytes = null;

	/**
	 * Starts as "VOD" in the int constructor. isLive treats any other non-null value as live,
	 * getBaseUrl2 returns it, and replaceUrl and setHlsPlaylistInfo overwrite it.
	 */
	public String playlistType;

    /**
     * The int constructor sets "3" and the id/description constructor then replaces it with "2".
     * replaceUrl stores its mediaType argument here, and getHlsVersion returns it.
     */
    public String hlsVersion;

    /** Structure used to hold info about a fragment */
    /**
     * One downloadable file. In the code shown, fileType is 6 for an init segment, 7 for a DRM
     * entry, and otherwise the adaptation set's content type. fastplay is 1 when the
     * representation also exists in the fast-play presentation and 2 when it does not. startOffset
     * of -1 means unset.
	 * One segment row to be stored for the asset. startOffset stays -1 until it is set.
	 * Contains segment information
	 * simple wrapper class for fragment defs
	 * supporting segment data in memory class
     */
	public static class FragDescriptor {
        /** url to a fragment */
		public String url;
		/**
		 * Milliseconds: createFragDescriptor multiplies the fragment duration by 1000 and
		 * parseHlsSegments scales the playlist's seconds by 1000, so 6.006 s becomes 6006.
		 */
		public long duration;
		/**
		 * Stored as enc_fragment 0 or 1. parseHlsSegments sets it on key rows, and updateFastPlay
		 * then matches such descriptors on enc_fragment=1 together with enc_data.
		 */
		public boolean encrypted;
		/**
		 * For HLS key rows this holds the key method taken from the playlist's encryption info.
		 */
		public String encMethod;
		/**
		 * The IV for HLS key rows; for DASH raw rows addSegment puts the XML element's text here
		 * instead.
		 */
		public String encData;
		//raw data fields
        // some fragments have actual data, the raw tag should be set
        public boolean isRaw = false;
		public String rawTag;
		public String rawData;
		/**
		 * Besides the values in the class comment, addAncillaryFiles uses 9, and insertSubManifest
		 * writes 10 directly into the row for a stored sub-playlist.
		 */
		public int fileType;
        public String fileSubtype;
        // rawAttribs, rawData, rawTag and encData
        // describe a raw manifest element
		public String rawAttribs;
		/**
		 * rawId of the enclosing raw element, which links the stored rows back into a tree.
		 * buildSegmentValues stores -1 for type 7 rows and puts this value into their errorType
		 * instead.
		 */
		public int rawParent;
		/**
		 * Counted as the current list size plus rows already flushed, so ids keep rising after
		 * addMediaSegments empties the list. License rows use -1.
		 */
		public int rawId;
        /**
         * Zero leaves the row in the normal download. refreshCursor and getPlayableSegments skip
         * rows stored with 2, and finishSegments can reset rows with any non-zero value.
         */
        public int fastplay = 0;
        /**
         * updateFastPlay writes this value into the fpBitRate column of the matched row.
         */
        public int errorCount = 0;
        /**
         * updateFastPlay writes it as expectedSize only when positive, so the -1 default leaves
         * the stored size alone. addSegmentRange fills it with a bandwidth-based estimate.
         */
        public long startOffset = -1L;
        /**
         * Per-kind running counter assigned by addSegment. The descriptor constructor of the
         * segment class copies it into segIndx, which orders rows in queries.
         */
        public int flags = 0;

        /**
         * Set by addFastPlayDescriptors to the bandwidth the descriptor's url was built with.
         */
        public int bitrate = 0;

        /**
         * Written to the segIndx column by buildSegmentValues. parseHlsSegments sets it to the
         * position of the playlist element the row came from, so key and raw rows share their
         * media element's index.
         */
        public int segmentIndex = 0;
        /**
         * Written to fpBitRate. populateFastPlay sets it to the variant stream's bandwidth, or 0
         * when the entry has no variant stream.
         */
        public int fastplayBitRate = 0;
        /**
         * buildSegmentValues writes it only when it is positive and fastplay is non-zero.
         */
        public long expectedSize = -1;
    }


	/**
     * Download state of the segments of this asset.
	  * upper bound on rows passed to one bulk insert
	  * Keep track of file progress
	  * Completion and error counters are atomics, so increments such as the one in validateSegments
	  * need no lock. The totals are plain ints, added to in parseSegments.
	  * One instance is shared by all segments of a file. The plain int counts are not atomic,
	  * unlike the other members.
     */
	public static final class SegmentedFileState {
		/**
		 * Number of fragments currently in the database.
		 */
	    public int fragmentCount = 0;

	    /**
	     * Number of video type fragments in the database
	     * number of fragments (video and audio)
	     */
	    public int videoFragmentCount = 0;

	    /**
	     * The number of fragments we have completed.
	     * number of video only fragments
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
        /**
         * Raised by setSegmentsInError, saved in toContentValues, and restored by both the Cursor
         * constructor and readFromParcel.
         */
        public AtomicInteger segmentErrorCount = new AtomicInteger(0);
        /** Fast-play segments stored with the asset. */
        public AtomicInteger fastPlayFragmentCount = new AtomicInteger(0);
        /** Segments set by setSegmentCount. */
        public int segmentCount = 0;
        /** The last sequence number handed out by nextSequenceNumber. */
        public AtomicInteger sequenceCounter = new AtomicInteger(0);
    }
    
    /**
     * State of an existing segment.
     * The fields map directly to db fields
     */
    public static final class ExistingSegmentState {
        /**
         * Error Type
         */
		public int errorType;
        /**
         * The size of the currently downloaded content
         */
		public double currentSize;
        /**
         * Expected size of the segment
         */
		public double expectedSize;
        /**
         * The HTTP content length
         */
		public double contentLength;
        /**
         * Local filepath
         */
		public String filePath;
        /**
         * The mime type of the asset
         */
		public String mimeType;
        /**
         * HTTP status code
         */
		public int httpStatusCode;
	}
    
    
    /**
     * Create and initialize a VirtuosoSegmentedFile
     */
    public VirtuosoSegmentedFile()
    {
    	// Passes 4 as the content type; together with the fixed first argument the base class
    	// receives 4 and 4.
    	this(4);
    }
    
    // playback manifest generated from the download request
    public String assetName = "";
    
    /**
     * isSegmented returns this flag, and toContentValues stores it in the
     * hlsdownloadEncryptionKeys column.
     */
    public boolean active2 = true;
    
	/**
	 * Set by every parse path when it meets content protection or an encrypted HLS element.
	 * fetchLicenses returns false without fetching while it is false, and isEncrypted and
	 * isDrmProtected report it.
	 */
	public boolean protectedContent;
	/**
	 * Set when protection is found that no license row can serve, or when a license fetch throws.
	 * checkLicenses then returns false before any query, and isDrmSupported reports the inverse.
	 */
	public boolean unsupportedDrm;

	/**
	 * Holds UUIDS.WIDEVINE as a string once such protection is seen in a manifest;
	 * getProtectionUuid and getDrmSchemeUuid return it.
	 */
	public String protectionUuid;
          // when set, checkLicenses always reports false
	public boolean hasAllLicenses;
	
    /** Segment state maintained internally */
	public SegmentedFileState segmentState;

    /**
     * Bits per second as taken from the manifest or selection. Size estimates divide it by 8 to
     * get bytes per second, and getBitrate and getTotalBytes both return it.
     */
    public long bitrate = 0L;
    /**
     * Overwritten by insertSegment with the chosen audio representation; getAudioBitrate and
     * getAudioStartTime return it.
     */
    public long audioBitrate = 0L;
	/**
	 * A "WxH" string, either built by setSegmentSize or copied from an HLS variant stream.
	 * getResolution and getKeyUrl both return it.
	 */
	public String resolution = null;

	/**
	 * The target duration of each segment.
	 */
	public long targetDuration = 0L;

    /**
     * Stays -1 until addSegment has run.
	 * Stays at -1 until something sets a duration, and expectedSize is derived from it in
	 * appendSegments.
	 * -1 marks that no duration has been set.
	 * The default of -1 is returned unchanged by getDuration. width and height likewise start at
	 * -1.
     */
	public long durationSeconds = -1L;

	/**
	 * Width and height start at -1 and change together, only when a resolution splits into exactly
	 * two numbers or setSegmentSize gets two positive values.
	 */
	public int width = -1;

	public int height = -1;

    // for fast retrieval of download fragments;
	public List<MediaSegment> pendingSegments = null;

    /**
     * Working state for updateSizeInfo: the refresh timer, the lock that lets only one calculation
     * run, and the per-file-type size figures read from the provider.
     */
    public SegmentSizeStats segmentSizeStats = new SegmentSizeStats();
    
    /**
     * holds the overall progress of this asset
     * This is atomic so progress can be read and written from different threads.
     */
    public CommonUtil.AtomicDouble progressValue = new CommonUtil.AtomicDouble(0.0); 
	
	/**
	 * Supplied by the DI component in the int and Parcel constructors. Segments use it as their
	 * time source for completeTime, and insertSubManifest reads the row timestamps from it.
	 */
	public PlaybackCursor clock;
	
	/**
	 * Local directory of the asset. getBaseUrl adds a trailing slash on read; setManifestPath and
	 * initialize replace it, and toContentValues saves it as filePath.
	 */
	public String baseUrl;
	
          // Do we have all licenses or not.
	public String hlsCodecs;

	/**
	 * the map from original segment uri to existing file state
	 */
	public HashMap<String, ExistingSegmentState> existingSegments = null;

	// helper methods for retrieving url or alt urls
	public static String[] urlsFor(String contentUrl, String altContentUrl) {
		// Returns one or two entries: both urls when both are non-empty, otherwise whichever one
		// is non-empty, otherwise the first argument as given, which may be null or empty. For
		// example ("a", "") gives {"a"} and ("", "b") gives {"b"}.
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
		// The starting buffer size is only a hint taken from the character count; the stream grows
		// as compressed bytes arrive.
		ByteArrayOutputStream bos = new ByteArrayOutputStream( content.length() );
		GZIPOutputStream gzip = new GZIPOutputStream( bos );
		// getBytes uses the platform default charset, and gunzip decodes with the same default, so
		// a round trip on one device returns the original text.
		gzip.write( content.getBytes() );
		// Closing the gzip stream writes the trailer; reading bos before this would yield an
		// incomplete archive.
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
		// A 32-byte input buffer with 32-byte reads. Bytes that are not gzip data make the
		// constructor or read throw an IOException, which the callers in this class catch and log.
		GZIPInputStream gzip = new GZIPInputStream(bais, 32);
		ByteArrayOutputStream sb = new ByteArrayOutputStream();
		byte[] buf = new byte[32];
		int numRead = 0;
		while ((numRead = gzip.read(buf)) != -1) {
			sb.write(buf, 0, numRead);
		}
		gzip.close();
		bais.close();
		// Decoded with the platform default charset, matching gzip above.
		return sb.toString();
	}

	/**
	 * Builds the local file path for a segment: the base directory, the folder part of the
	 * templated subtype, and a file name led by the segment index so names are unique and sort by
	 * position. Returns null when the url is empty or cannot be parsed.
	 */
	public static String buildSegmentPath(String uri, int indx, String videoDlPath, String templatedPath, boolean encKey, int playtype, boolean adinsertion ) {
		String path = null;
		String[] temp = null;
		
		// The subtype carries a folder key, then the marker, then an optional template folder. For
		// example "0/audio-enTEMPLATED_CNC_SUBFOLDERhd" splits into ["0/audio-en", "hd"] and
		// becomes "0/audio-en/hd"; a subtype ending in the marker such as
		// "0TEMPLATED_CNC_SUBFOLDER" splits into ["0"] because trailing empty parts are dropped.
		if(!android.text.TextUtils.isEmpty(templatedPath))
			temp = templatedPath.split("TEMPLATED_CNC_SUBFOLDER");
		else
			temp = new String[]{};
		
		String suffix = null;
		if(temp.length>1)
			suffix = temp[0]+"/"+temp[1];
		else if(temp.length>0)
			suffix = temp[0];
		
		// Play type 2 puts the segment under an "fp" folder: suffix "0" becomes "fp/0", and a null
		// suffix becomes just "fp".
		if(playtype==2) {
			suffix = "fp" + (suffix==null ? "" : "/" + suffix);
		}
		
	    // An empty url skips path building entirely, so the method returns null.
	    if (!android.text.TextUtils.isEmpty(uri)) {
			try {
			    // build the download path
				StringBuilder b =new StringBuilder();
				//prepend the base directory for storage
				b.append(videoDlPath);

				// The folder is created when missing. A failed mkdirs or a SecurityException is
				// only logged, and the path is still returned.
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
				// Ad-inserted segments get a random part from the UUID in front of the index, so a
				// reused index still produces a distinct file name. substring(14) keeps the last
				// 22 characters of the 36-character UUID.
				if (adinsertion) {
					segmentNumber = "ad-" + UUID.randomUUID().toString().substring(14) + "-" + segmentNumber;
				}
				// An unparsable url throws MalformedURLException, caught below, which leaves path
				// null.
				URL u = new URL(uri);
				String path1 = u.getPath();
				// The file name is everything after the last '/': url path "/v/seg1.m4s" with
				// index 3 gives "3-seg1.m4s". A path ending in '/' leaves an empty name, and the
				// file becomes "3.ts".
				int fnpos=path1.lastIndexOf("/")+1;
				String filename=null;
				if(fnpos>=0)
					filename = path1.substring(fnpos);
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
		
		// Key files reuse the segment's folder but replace the file name, e.g. ".../0/3-seg.ts"
		// becomes ".../0/key3.key".
		if(path!=null && encKey) {
			path = new StringBuilder().append(path.substring(0,path.lastIndexOf("/"))).append("/key")
					.append(indx).append(".key").toString();
		}
		return path;
	}
	
	/**
	 * Returns a placeholder clause; buildTypeSelectionArgs gives the argument array in the same
	 * order. When both are empty the result is still "fileType=?".
	 */
	public static String buildSelection(String fileType, String fileSubtype){
	    String selection;
        if (!android.text.TextUtils.isEmpty(fileType) && !android.text.TextUtils.isEmpty(fileSubtype)) {
            selection = "fileType=? AND fileSubtype=?";
        } else if (!android.text.TextUtils.isEmpty(fileSubtype)) {
            selection = "fileSubtype=?";
        } else {
            selection = "fileType=?";
        }
	    return selection;
	    
	}
	
	/**
	 * Per-fragment weight used by updateFraction: 0 when there are no fragments, otherwise the
	 * stored progress if positive. While progress is still 0 it is seeded with 1/fragmentCount by
	 * compare-and-set, so concurrent callers install the seed once; 40 fragments give 0.025.
	 */
	public static double getProgress(VirtuosoSegmentedFile.SegmentedFileState state){
        if(state.fragmentCount == 0) {
            return 0.0;
        }
        
        double currentValue = state.progress.get();
        if(currentValue > 0.0) return currentValue;
        
        // seed the progress with one fragment's share if nothing has been recorded yet
        CommonUtil.AtomicDouble progress = state.progress;
        double coefficient = 1.0/state.fragmentCount;
        progress.bits.compareAndSet(Double.doubleToRawLongBits(0.0), Double.doubleToRawLongBits(coefficient));
        return progress.get();
    }
    
	/**
	 * Writes the segment to the provider: an update by id when it already has one, an insert
	 * otherwise. Only a written row increments the fragment total, and video rows (type 2) also
	 * the video total.
	 */
	@Override
	public boolean verifySegments(MediaSegment fragment, Context context) {
		fragment.setFilePath(uuid);
		boolean result = false;
		// Combines both halves of the segment's values, the download fields (false) and the url
		// and headers (true), then adds the descriptor fields that toContentValues leaves out.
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

			// A negative id marks a segment that was never stored.
			if(fragment.getId() >= 0) {
				Uri uri = ContentUris.withAppendedId(AssetConverter.segmentsUri(authority),fragment.getId());
				rows = cr.update(uri, cv, null, null);
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
					CnCLogger.Log.dev("updated records "+rows);
			}
			else
			{
				Uri uri=cr.insert(AssetConverter.segmentsUri(authority), cv);
				// An insert returning null counts as no row written.
				rows = uri==null?0:1;
			}
        }
        catch( Exception ignore )
        {
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR))
				CnCLogger.Log.e("failed updating fragment", ignore);
        }
        // Failures above were only logged, so rows stays 0 and the counters and result stay
        // unchanged.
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
		pendingSegments.clear();
	}

	/**
	 * Marks existing rows of this asset with fast-play data, matching each descriptor to a row by
	 * parent uuid and url. Returns the total rows changed, which callers compare with the list
	 * size to detect misses.
	 */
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
			// Encrypted descriptors also match enc_data so different keys on the same url stay
			// apart; raw descriptors are handled only when they are license rows (type 7), and
			// other raw ones are skipped without counting.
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
			// The fpBitRate column takes the descriptor's errorCount field.
			cv.put( "fpBitRate", frag.errorCount );
			// Only a positive startOffset replaces expectedSize; the -1 default leaves the stored
			// size alone.
			if (frag.startOffset > 0L) {
				cv.put( "expectedSize", frag.startOffset );
			}

			int updateCount = cr.update(uri, cv, selection , selectionArgs );
			totalUpdateCount += updateCount;
			// Warns whenever the match count is not exactly one, which includes matching no row at
			// all.
			if( updateCount != matchLimit )
			{
				if( CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.WARN) )
					CnCLogger.Log.w("Fastplay segment update matched more than one segment!");
			}
		}
		if( totalUpdateCount > 0 )
		{
			// Observers of the fastplay uri hear once per call, and only when some row changed.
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
		// Normalizes the stored field itself to end with '/', so callers can append file names
		// directly; null or empty is returned unchanged.
		if (!TextUtils.isEmpty(baseUrl) && !baseUrl.endsWith("/")) {
			baseUrl = baseUrl + "/";
		}
		return baseUrl;
	}

	/**
	 * Fills both placeholders of the fragment's url template; for example "a{bitrate}/b{start
	 * time}" with bps 300000 and start time 20 gives "a300000/b20". The duration is multiplied by
	 * 1000 and the fragment's type becomes the file type.
	 */
	public final FragDescriptor createFragDescriptor(Fragment frag, long bps) {
		FragDescriptor fd = new FragDescriptor();
		fd.url = frag.urlTemplate.replace("{bitrate}", Long.toString(bps))
				.replace("{start time}", Long.toString(frag.startTime));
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

    public SegmentSizeStats stats = new SegmentSizeStats();

    /**
     * Flattens a DASH presentation into rows: one raw record per XML element (presentation,
     * period, adaptation set, representation, segment base, initialization, list entries) linked
     * by rawId and rawParent, plus downloadable init (6), media and license (7) descriptors. Video
     * media collects in one list and the rest in another, and addMediaSegments interleaves and
     * stores them after each adaptation set. It also estimates expectedSize and durationSeconds
     * and sets the protection flags.
     */
    @Override
    public void addSegment(MediaPresentation mediaPresentation, int baseIndex, int type, String startUrl, IEngVSegmentedFile.SegmentCallback cb) throws AssetCreationFailedException {

        List<FragDescriptor> fragments = new ArrayList<>();
        List<FragDescriptor> videoFragments = new ArrayList<>();
        List<FragDescriptor> otherFragments = new ArrayList<>();

        expectedSize = 0;

        long maxVideoBitRate = 0L;
        long maxAudioBitRate = 0L;
        long mpdDuration = mediaPresentation.duration;
        long summedDuration = 0;

        // Period durations are in milliseconds here; they are summed before being compared with
        // the presentation's own duration.
        for ( Period p : mediaPresentation.periods )
        {
            summedDuration += p.durationSeconds;
        }

        // The presentation duration wins when periods sum to less, or to more while a positive
        // presentation duration exists. Periods of 30000 and 30000 ms with a presentation duration
        // of 50000 give 50000; with a presentation duration of 0 the sum 60000 stays.
        if ( summedDuration < mpdDuration ||
                (summedDuration > mpdDuration &&
                        mpdDuration > 0))
        {
            summedDuration = mpdDuration;
        }

        // Milliseconds to whole seconds, so 50000 becomes 50.
        summedDuration /= 1000; //convert to seconds

        expectedSize = 0;

        for ( Period p : mediaPresentation.periods )
        {
            // A period without its own duration is sized with the whole presentation length in
            // seconds.
            long seconds = p.durationSeconds;
            if(seconds == 0) {
                seconds = summedDuration;
            }
            else
            {
                seconds /= 1000;
            }

            for ( AdaptationSet aset : p.adaptationSets )
            {
                for ( Representation2 rep : aset.representations )
                {
                    // content types: 2 video, 3 audio, 5 text
                    switch ( aset.contentType )
                    {
                        // Bandwidth is bits per second, so dividing by 8 gives bytes per second,
                        // integer-divided before the multiply. A 2,000,000 bps video
                        // representation over 50 s adds 250000 × 50 = 12,500,000 bytes; audio
                        // counts twice and text adds 512 bytes per second. Every representation of
                        // a set is counted, not only one.
                        case 2:
                            expectedSize += (double)(rep.bandwidth/8 * seconds);
                            break;
                        case 3:
                            expectedSize += (double)(rep.bandwidth/8 * seconds * 2L);
                            break;
                        case 5:
                            expectedSize += (double)(seconds * 512L);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        durationSeconds = summedDuration;

        // The presentation root is always the first record and takes rawId 0, which period records
        // name as their parent.
        FragDescriptor presentation = new FragDescriptor();
        presentation.isRaw = true;
        presentation.encrypted = false;
        presentation.rawAttribs = mediaPresentation.value;
        presentation.rawData = mediaPresentation.toXmlWithoutBaseUrl();
        presentation.encData = mediaPresentation.text;
        presentation.rawTag = mediaPresentation.tagName;
        presentation.rawId = 0;
        fragments.add(presentation);

        // Rows already stored by addMediaSegments; rawIds add it to the current list size, so ids
        // keep rising after a flush empties the list. If 120 rows were flushed, the next raw
        // record in the empty list gets 120.
        int addedSegmentRecords = 0;
        int totalMappedSegments = 0;
        // Per-kind counters copied into flags: video uses currentFileType, audio
        // currentSubtypeNumber, text currentAudioFileTypes, and init, license and other media
        // currentOtherFileTypes.
        int currentFileType = 0;
        int currentAudioFileTypes = 0;
        int currentOtherFileTypes = 0;
        int currentSubtypeNumber = 0;
        // notifyThreshold fires at most once per call, and the guarded call after the loops makes
        // it fire on every normal return. The casts require cb to be a SegmentCallback2.
        boolean notifiedThreshold = false;
        boolean usesWidevine = false;
        // The period index is the first folder of every subtype key built below.
        int mpdIndex = 0;


        for (Period p : mediaPresentation.periods)
        {
            String audioSubtype = "audio";
            String textSubtype = "text";
            String unknownSubtype = "unknown";

            FragDescriptor period = new FragDescriptor();
            period.isRaw = true;
            period.encrypted = false;
            period.rawAttribs = p.value;
            period.rawData = p.toXmlWithoutBaseUrl();
            period.encData = p.text;
            period.rawTag = p.tagName;
            period.rawId = fragments.size() + addedSegmentRecords;
            period.rawParent = 0;
            fragments.add(period);
            summedDuration += p.durationSeconds;

            for (AdaptationSet aset : p.adaptationSets)
            {
                String language;
                boolean hasContentProtection = aset.hasContentProtection();
                boolean hasWideVine = aset.hasWidevineProtection();
                String aSetSSH = aset.getPssh();
                // Subfolder key: video sets use only the period index, the others add their type
                // and language, so period 0 audio in "en" gives "0/audio-en" and a text set
                // without language gives "0/text". The marker appended at the end is what
                // buildSegmentPath and getKey split on.
                String id = "" + mpdIndex;
                FragDescriptor adaptation;
                if (aset.contentType != 2) {
                    if (TextUtils.isEmpty(aset.language)) {
                        language = "";
                    } else {
                        language = "-" + aset.language;
                    }

                    id = id + "/" +
                            ((aset.contentType == 3) ? audioSubtype :
                                    (aset.contentType == 5 ? textSubtype : unknownSubtype)) +
                            language;
                }

                id = id + "TEMPLATED_CNC_SUBFOLDER";

                adaptation = new FragDescriptor();
                adaptation.isRaw = true;
                adaptation.encrypted = false;
                adaptation.rawAttribs = aset.value;
                adaptation.rawData = aset.toXmlWithoutBaseUrl();
                adaptation.encData = aset.text;
                adaptation.rawTag = aset.tagName;
                adaptation.rawId = fragments.size() + addedSegmentRecords;
                // Adaptation records hang under their period, representation records under the
                // adaptation set, and so on down the tree.
                adaptation.rawParent = period.rawId;

                if(!TextUtils.isEmpty(id)) {
                    adaptation.fileSubtype = id;
                }

                fragments.add(adaptation);

                for (Representation2 rep : aset.representations)
                {
                    // The maximum bitrates feed only the debug log at the end of the method.
                    if((aset.contentType == 2) &&
                            (maxVideoBitRate < rep.bandwidth)){
                        maxVideoBitRate = rep.bandwidth;
                    }
                    else if((aset.contentType == 3) &&
                            (maxAudioBitRate < rep.bandwidth)){
                        maxAudioBitRate = rep.bandwidth;
                    }

                    FragDescriptor repFragment = new FragDescriptor();
                    repFragment.isRaw = true;
                    repFragment.encrypted = false;
                    repFragment.rawAttribs = rep.value;
                    repFragment.rawData = rep.toXmlWithoutBaseUrl();
                    repFragment.encData = rep.text;
                    repFragment.rawTag = rep.tagName;
                    repFragment.rawId = fragments.size() + addedSegmentRecords;
                    repFragment.rawParent = adaptation.rawId;
                    fragments.add(repFragment);
                    // The representation's tag and bandwidth are put on the segment base before
                    // getInitializationUrl and getSegmentUrls are called on it below.
                    rep.segmentBase.presentationUrl = rep.tag;
                    rep.segmentBase.segmentStartIndex = rep.bandwidth;
                    FragDescriptor segBase = new FragDescriptor();
                    segBase.isRaw = true;
                    segBase.encrypted = false;
                    segBase.rawAttribs = rep.segmentBase.value;
                    segBase.rawData = rep.segmentBase.buildChildren(true, null);
                    segBase.encData = rep.segmentBase.text;
                    segBase.rawTag = rep.segmentBase.tagName;
                    segBase.rawId = fragments.size() + addedSegmentRecords;
                    segBase.rawParent = repFragment.rawId;
                    fragments.add(segBase);
                    Initialization segmentInit = rep.segmentBase.initialization;
                    // Stays -1 when the segment base has no Initialization element; init
                    // descriptors then keep their default rawParent of 0.
                    int initId = -1;
                    if(segmentInit != null) {
                        FragDescriptor initialization = new FragDescriptor();
                        initialization.isRaw = true;
                        initialization.encrypted = false;
                        initialization.rawAttribs = segmentInit.value;
                        initialization.rawData = segmentInit.buildChildren(true, null);
                        initialization.encData = segmentInit.text;
                        initialization.rawTag = segmentInit.tagName;
                        initialization.rawId = fragments.size() + addedSegmentRecords;
                        initialization.rawParent = segBase.rawId;
                        initId = initialization.rawId;
                        fragments.add(initialization);
                    }


                    String initUrl = rep.segmentBase.getInitializationUrl();
                    // When the set or the representation declares UUIDS.WIDEVINE protection, a
                    // license row keyed by the init url is queued, but only if the license
                    // manager's version has bit 1 set. Other protection falls to the branch below.
                    if(hasWideVine || rep.hasWidevineProtection()) {
                        protectedContent = true;
                        protectionUuid = UUIDS.WIDEVINE.toString();
                        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
                            CnCLogger.Log.v("Content is widevine protected AS level: " + hasWideVine);
                            CnCLogger.Log.v("init url : " + initUrl);
                        }
                        // the license request falls back to the initialization's own url
                        String licenseUrl = initUrl;
                        // With no init url the license row uses the Initialization element's
                        // resolved url instead.
                        if(segmentInit != null && TextUtils.isEmpty(initUrl))
                        {
                            licenseUrl = segmentInit.resolvedUrl();
                            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)){
                                CnCLogger.Log.v("Should use : " + licenseUrl);
                            }
                        }
                        ILicenseManager licenseMgr = LicenseManager.getLicenseManagerFor(CommonUtil.appContext,this);
                        if( !TextUtils.isEmpty(licenseUrl)  && (licenseMgr.getVersion() & 1) > 0) {
                            FragDescriptor init = new FragDescriptor();
                            init.isRaw = true;
                            init.fileType = 7;
                            init.url = licenseUrl;
                            init.rawId = -1;
                            init.rawData = UUIDS.WIDEVINE.toString();
                            // License rows share the counter of init and other media rows, so
                            // their flags interleave with those.
                            init.flags = currentOtherFileTypes;
                            otherFragments.add(init);
                            currentOtherFileTypes++;
                            usesWidevine = true;
                            }
                    }
                    else if(hasContentProtection || rep.hasContentProtection()){
                        //TODO support other protections here...
                        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.WARN)){
                            CnCLogger.Log.w("Content uses unsupported protection 1 drm_supported:" + true);
                        }
                        protectedContent = true;

                        // The row carries only file type 7, with no url or scheme, and the asset
                        // is marked unsupported.
                        FragDescriptor init = new FragDescriptor();
                        init.isRaw = true;
                        init.fileType = 7;
                        init.rawId = -1;
                        init.flags = currentOtherFileTypes;
                        otherFragments.add(init);
                        currentOtherFileTypes++;
                        unsupportedDrm = true;
                    }
                    // Every representation with an init url gets a downloadable init row of type
                    // 6, whether or not it is protected.
                    if(!TextUtils.isEmpty(initUrl)) {
                        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
                            CnCLogger.Log.v("Got Initialization URL: " + initUrl);
                        }
                        FragDescriptor init = new FragDescriptor();
                        init.fileType = 6;
                        if (rep.segmentBase instanceof SegmentTemplate) {
                            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
                            {
                                CnCLogger.Log.v("isTemplated");
                            }
                            // templated init urls go into a subfolder derived from the media template
                            String templatedSubfolder = getRelativeSubfolder(rep.segmentBase.getMediaTemplate(), initUrl);
                            // For example id "0TEMPLATED_CNC_SUBFOLDER" with template folder "v1"
                            // gives "0TEMPLATED_CNC_SUBFOLDERv1", which buildSegmentPath turns
                            // into the folder "0/v1".
                            init.fileSubtype = new StringBuilder(id).append(templatedSubfolder).toString();
                        }
                        else {
                            init.fileSubtype = id;
                        }
                        init.isRaw = false;
                        init.encrypted = false;
                        init.url = initUrl;
                        // The init row points at the raw Initialization record when one was
                        // stored.
                        if(initId > -1) {
                            init.rawParent = initId;
                        }
                        init.flags = currentOtherFileTypes;
                        otherFragments.add(init);
                        currentOtherFileTypes++;
                    }
                    // Template and base segment lists compute their urls for the period's length
                    // in milliseconds.
                    List<String> urls = rep.segmentBase.getSegmentUrls(p.getDurationMillis());

                    // Non-list bases add only downloadable rows; their individual segments get no
                    // raw records.
                    if(!(rep.segmentBase instanceof SegmentList)) {
                        for (String s : urls) {
                            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
                                CnCLogger.Log.v("Got Segment URL: " + s);
                            }
                            FragDescriptor media = new FragDescriptor();
                            media.fileType = aset.contentType;
                            if (rep.segmentBase instanceof SegmentTemplate) {
                                // templated media urls go into a subfolder derived from the media template
                                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
                                    CnCLogger.Log.v("isTemplated");
                                }
                                // The media template gives the base that getRelativeSubfolder
                                // compares each url against.
                                String subfolder = rep.segmentBase.getMediaTemplate();
                                String templatedSubfolder = getRelativeSubfolder(subfolder, s);
                                media.fileSubtype = new StringBuilder(id).append(templatedSubfolder).toString();
                            }
                            else {
                                media.fileSubtype = id;
                            }
                            media.isRaw = false;
                            media.encrypted = false;
                            media.url = s;
                            media.rawParent = segBase.rawId;

                            // Video goes to its own list and takes the video counter; everything
                            // else shares the second list with per-kind counters.
                            if( aset.contentType == 2)
                            {
                                media.flags = currentFileType;
                                videoFragments.add(media);
                                currentFileType++;
                            }
                            else {
                                if( aset.contentType == 3 ) {
                                    media.flags = currentSubtypeNumber;
                                    currentSubtypeNumber++;
                                }
                                else if( aset.contentType == 5 )
                                {
                                    media.flags = currentAudioFileTypes;
                                    currentAudioFileTypes++;
                                }
                                else {
                                    media.flags = currentOtherFileTypes;
                                    currentOtherFileTypes++;
                                }
                                otherFragments.add(media);
                            }
                        }
                    }
                    else
                    {
                        // try to maintain order here but also prevent duplicates where some representations have same underlying segment file
                        int urlCount = urls.size();
                        // Every SegmentUrl gets a raw record, but only the first occurrence of a
                        // url gets a download row; urls [a, b, a] give three raw records and two
                        // downloads.
                        List<String> rawUrls = new ArrayList<>();
                        for(int i=0;i < urlCount;i++){
                            SegmentUrl surl = rep.segmentBase.getSegment(i);
                            String segUrl = surl.buildMediaUrl();
                            FragDescriptor seg = new FragDescriptor();
                            seg.isRaw = true;
                            seg.encrypted = false;
                            seg.rawAttribs = surl.value;
                            seg.rawData = segUrl;
                            seg.encData = surl.text;
                            seg.rawTag = surl.tagName;
                            seg.rawId = fragments.size() + addedSegmentRecords;
                            seg.rawParent = segBase.rawId;
                            if(!rawUrls.contains(segUrl)) {
                                rawUrls.add(segUrl);
                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
                                    CnCLogger.Log.v("Adding Segment URL: " + segUrl);
                                }
                                FragDescriptor media = new FragDescriptor();
                                media.fileType = aset.contentType;
                                // List entries always compute a template folder, even when the
                                // media template is empty; getRelativeSubfolder then returns the
                                // url's own folder.
                                media.fileSubtype = new StringBuilder(id).append(getRelativeSubfolder(rep.segmentBase.getMediaTemplate(), segUrl)).toString();
                                media.isRaw = false;
                                media.encrypted = false;
                                media.url = segUrl;
                                media.rawParent = segBase.rawId;

                                if (aset.contentType == 2) {
                                    media.flags = currentFileType;
                                    videoFragments.add(media);
                                    currentFileType++;
                                } else {
                                    if (aset.contentType == 3) {
                                        media.flags = currentSubtypeNumber;
                                        currentSubtypeNumber++;
                                    } else if (aset.contentType == 5) {
                                        media.flags = currentAudioFileTypes;
                                        currentAudioFileTypes++;
                                    } else {
                                        media.flags = currentOtherFileTypes;
                                        currentOtherFileTypes++;
                                    }
                                    otherFragments.add(media);
                                }
                            }
                            fragments.add(seg);
                        }
                    }

                    // A pssh on the representation adds a license row carrying the pssh as its
                    // url, under the same version check as above.
                    String ssh = rep.getPssh();
                    if( (!TextUtils.isEmpty(ssh)) && (hasWideVine || rep.hasWidevineProtection())) {
                        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
                            CnCLogger.Log.v("Representation set pssh: " + ssh);
                        }
                        ILicenseManager licenseMgr = LicenseManager.getLicenseManagerFor(CommonUtil.appContext, this);
                        protectedContent = true;
                        protectionUuid = UUIDS.WIDEVINE.toString();
                        if( (licenseMgr.getVersion() & 1) > 0) {
                            usesWidevine = true;

                            FragDescriptor init = new FragDescriptor();
                            init.isRaw = true;
                            init.fileType = 7;
                            init.url = ssh;
                            init.rawId = -1;
                            init.rawData = UUIDS.WIDEVINE.toString();
                            init.flags = currentOtherFileTypes;
                            otherFragments.add(init);
                            currentOtherFileTypes++;
                        }
                    }

                    // Flushes early inside a large adaptation set once raw records plus queued
                    // media pass 1000 and at least 8 media rows are waiting; 980 raw records with
                    // 30 media rows give 1010 and trigger it.
                    int size = fragments.size() + videoFragments.size();

                    if((size + otherFragments.size() > 1000) && ((videoFragments.size() + otherFragments.size()) >= 8)) {
                        totalMappedSegments += videoFragments.size() + otherFragments.size();
                        addedSegmentRecords += addMediaSegments(fragments, videoFragments, otherFragments, cb);
                        // The first flush that has stored more than 10 rows tells the caller
                        // enough is ready.
                        if((!notifiedThreshold) && (addedSegmentRecords > 10)) {
                            notifiedThreshold = true;
                            ((SegmentCallback2) cb).notifyThreshold();
                        }
                    }
                }

                // A pssh on the adaptation set itself adds one more license row after all its
                // representations.
                if(hasWideVine && !TextUtils.isEmpty(aSetSSH)) {
                    if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
                        CnCLogger.Log.v("Adaptation set pssh: " + aSetSSH);
                    }
                    ILicenseManager licenseMgr = LicenseManager.getLicenseManagerFor(CommonUtil.appContext,this);
                    protectedContent = true;
                    protectionUuid = UUIDS.WIDEVINE.toString();
                    if( (licenseMgr.getVersion() & 1) > 0) {
                        FragDescriptor init = new FragDescriptor();
                        init.isRaw = true;
                        init.fileType = 7;
                        init.url = aSetSSH;
                        init.rawId = -1;
                        init.rawData = UUIDS.WIDEVINE.toString();
                        init.flags = currentOtherFileTypes;
                        otherFragments.add(init);
                        currentOtherFileTypes++;
                        usesWidevine = true;
                    }
                }
                // Every adaptation set ends with a flush, so raw records and media are stored set
                // by set in order.
                int size = videoFragments.size() + otherFragments.size();
                totalMappedSegments += size;
                addedSegmentRecords += addMediaSegments(fragments, videoFragments, otherFragments, cb);
                // Here both at least 8 media rows and more than 10 stored rows are needed before
                // notifying.
                if ( (!notifiedThreshold) && (totalMappedSegments >= 8) &&
                        (addedSegmentRecords > 10)) {
                    notifiedThreshold = true;
                    ((SegmentCallback2) cb).notifyThreshold();
                }
            }

            // increment index
            ++mpdIndex;
        }

        // Stores whatever is still queued, such as the raw record of a period that had no
        // adaptation sets.
        addMediaSegments(fragments, videoFragments, otherFragments, cb);
        if(!notifiedThreshold)
        {
            ((SegmentCallback2)cb).notifyThreshold();
        }

        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {

            StringBuilder builder = new StringBuilder("MPD TargetDuration: ")
                    .append(mpdDuration)
                    .append(" , SummedDuration: ");
            builder.append(summedDuration);
            builder.append(expectedSize);
            builder.append(" A/V bitrates: ").append(maxAudioBitRate).append("/");
            builder.append(maxVideoBitRate);
            CnCLogger.Log.d(builder.toString());
        }


        // Progress restarts at zero after the rows are rebuilt.
        segmentState.progress.setFraction(0.0);
        if(usesWidevine)
        {
            // With the backplane setting off the DRM worker is told about this asset; with it on,
            // an asset with downloads still missing gets error code 19 and observers are notified.
            if(!CommonUtil.getSettings().backplane.isEnabled()) {
                DrmRefreshWorker.updateAssetUuid(CommonUtil.appContext, uuid);
            }
            else if(!isComplete(CommonUtil.appContext))
            {
                setErrorCode(19);
                notifySegmentsUpdated();
            }
        }
    }

    @Override
    public void clearSegments() {

        // Only the active-segment counter is reset; stored rows and other counters are untouched.
        segmentState.activeSegments.set(0);
    }

    /**
     * Stores each ancillary file as a type-9 row with subtype "ancillary", the languages joined by
     * commas in rawTag and the mime type in rawData, which getAncillaryFiles splits back. A file
     * without a url throws before anything is stored; a partial insert throws after.
     */
    public void addAncillaryFiles(List<AncillaryFile> mAncillaryFiles) throws AssetCreationFailedException {
        List<FragDescriptor> descriptors = new ArrayList<>();
        for (AncillaryFile file:mAncillaryFiles){
            FragDescriptor f = new FragDescriptor();
            if(file.url != null) {
                f.url = file.url.toString();
            } else {
                throw new AssetCreationFailedException("Ancillary file missing URL");
            }
            f.fileType = 9;
            f.fileSubtype = "ancillary";
            f.rawTag = TextUtils.join(",", file.languages);
            f.rawData = file.mimeType;
            descriptors.add(f);
        }

        if(addSegmentDescriptors(descriptors,true,null) != descriptors.size()) {
            throw new AssetCreationFailedException(this.uuid, "Could not add ancilliary fragments to asset");
        }

    }

    @Override
    public int getDisplayStatus() {
        // State 4 is reported as 6; every other state passes through unchanged.
        return state == 4 ? 6 : state;
    }

    /**
     * Prepares fast play for a DASH asset: matches source adaptation sets and representations
     * against the destination presentation by equals, then queues init and media descriptors for
     * the first segmentCount segments. Matched representations update existing rows with fastplay
     * 1 through updateFastPlay; unmatched ones, and all license rows, are inserted with fastplay
     * 2. Finally the source presentation is rebased and written as fastplay_manifest in the asset
     * directory.
     */
    @Override
    public void addSegmentRange(MediaPresentation mediaPresentationSrc, MediaPresentation mediaPresentationDst, int startPeriod, int endPeriod, int segmentCount, boolean fastplay, SegmentCallback callback) throws AssetCreationFailedException {

        // A presentation without periods leaves the asset untouched.
        if (mediaPresentationSrc.periods == null || mediaPresentationSrc.periods.isEmpty()) {
            if (CnCLogger.Log.shouldLog(CnCLogLevel.WARN)) {
                CnCLogger.Log.w("MPD fastplay requested but no periods in manifest");
            }
            return;
        }

        List<FragDescriptor> fastPlayList = new ArrayList<>();
        List<FragDescriptor> nonFastPlayList = new ArrayList<>();

        new FragDescriptor();
        boolean hasDrm = false;
        boolean rebaseUrls = false;
        boolean setbase = false;
        for (int j = 0; j < mediaPresentationSrc.periods.size(); ++j) {
            Period sourcePeriod = mediaPresentationSrc.periods.get(j);
            // The destination must have at least as many periods as the source, or get(j) throws.
            Period destPeriod = mediaPresentationDst.periods.get(j);
            for (AdaptationSet sourceAdaptationSet : sourcePeriod.adaptationSets) {
                AdaptationSet destAdaptationSet = null;
                // Stays null when the destination has no equal set, which makes every
                // representation in it unmatched.
                for (AdaptationSet set : destPeriod.adaptationSets) {
                    if (set.equals(sourceAdaptationSet)) {
                        destAdaptationSet = set;
                        break;
                    }
                }
                // This local shadows the field, which is set through this.protectedContent below.
                boolean protectedContent = sourceAdaptationSet.hasContentProtection();
                boolean widevineProtected = sourceAdaptationSet.hasWidevineProtection();
                String pssh = sourceAdaptationSet.getPssh();

                // Same folder key as addSegment, e.g. "1/text-fr" for a French text set in the
                // second period, followed by the marker.
                String subfolder = "" + j;

                int type = sourceAdaptationSet.contentType;
                if (type != 2) {
                    String typeStr = type == 3 ? "audio" : type == 5 ? "text" : "unknown";
                    if(TextUtils.isEmpty(sourceAdaptationSet.language)){
                        subfolder += "/" + typeStr;
                    }else{
                        subfolder += "/" + typeStr + "-" + sourceAdaptationSet.language;
                    }
                }
                subfolder += "TEMPLATED_CNC_SUBFOLDER";

                for (Representation2 r : sourceAdaptationSet.representations) {
                    Representation2 destRepresentation = null;
                    if (destAdaptationSet != null) {
                        for (Representation2 r2 : destAdaptationSet.representations) {
                            if (r2.equals(r)) {
                                destRepresentation = r2;
                                break;
                            }
                        }
                    }

                    SegmentBase base = r.segmentBase;
                    base.presentationUrl = r.tag;
                    base.segmentStartIndex = r.bandwidth;


                    Initialization i = base.initialization;
                    String url = base.getInitializationUrl();
                    // A license row is added only for representations without a fast-play match,
                    // so matched ones reuse what the full download stored.
                    if ((widevineProtected || r.hasWidevineProtection()) && destRepresentation == null) {
                        this.protectedContent = true;
                        this.protectionUuid = UUIDS.WIDEVINE.toString();
                        if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.d("Content is widevine protected AS level: " + widevineProtected);
                            CnCLogger.Log.d("init url : " + url);
                        }
                        String drmUrl = url;
                        if (i != null && TextUtils.isEmpty(url)) {
                            drmUrl = i.resolvedUrl();
                            if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.d("Should use : " + drmUrl);
                            }
                        }
                        ILicenseManager mgr = LicenseManager.getLicenseManagerFor(CommonUtil.appContext, this);
                        if (!TextUtils.isEmpty(drmUrl) && (mgr.getVersion() & 1) > 0) {
                            FragDescriptor descriptor = new FragDescriptor();
                            descriptor.isRaw = true;
                            descriptor.fileType = 7;
                            descriptor.url = drmUrl;
                            descriptor.rawId = -1;
                            descriptor.rawData = UUIDS.WIDEVINE.toString();
                            descriptor.fastplay = 2;
                            nonFastPlayList.add(descriptor);
                            hasDrm = true;
                        }
                    } else if (!(widevineProtected || r.hasWidevineProtection()) && (protectedContent || (r.hasContentProtection() && destRepresentation == null))) {
                        if (CnCLogger.Log.shouldLog(CnCLogLevel.WARN)) {
                            CnCLogger.Log.w("Content uses unsupported protection 1 drm_supported:" + true);
                        }
                        this.protectedContent = true;
                        this.unsupportedDrm = true;
                        FragDescriptor descriptor = new FragDescriptor();
                        descriptor.isRaw = true;
                        descriptor.fileType = 7;
                        descriptor.rawId = -1;
                        descriptor.fastplay = 2;
                        nonFastPlayList.add(descriptor);
                    }

                    if (!TextUtils.isEmpty(url)) {
                        if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.d("Got Initialization URL: " + url);
                        }
                        FragDescriptor descriptor = new FragDescriptor();
                        descriptor.fileType = 6;
                        if (r.segmentBase instanceof SegmentTemplate) {
                            if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.d("isTemplated");
                            }
                            descriptor.fileSubtype = subfolder + getRelativeSubfolder(r.segmentBase.getMediaTemplate(), url);
                        } else {
                            descriptor.fileSubtype = subfolder;
                        }
                        descriptor.isRaw = false;
                        descriptor.encrypted = false;
                        descriptor.url = url;
                        // Matched representations get 1 and go to the update list; the rest get 2
                        // and are inserted.
                        descriptor.fastplay = (destRepresentation == null) ? 2 : 1;

                        // rewrite url if within manifest
                        if (!(r.segmentBase instanceof SegmentTemplate) && i != null) {
                            // For non-template bases the Initialization is pointed straight at the
                            // descriptor url with its base url cleared, so the written manifest
                            // names the url stored in the row.
                            i.baseUrl = null;
                            i.sourceUrl = descriptor.url;
                        }
                        if (destRepresentation != null) {
                            fastPlayList.add(descriptor);
                        } else {
                            nonFastPlayList.add(descriptor);
                        }
                    }
                    if (r.segmentBase instanceof SegmentList) {
                        // A segment list gives its segment count for the period's length, and
                        // entries are walked from the first.
                        int segCount = r.segmentBase.getSegmentNumberForTime(sourcePeriod.getDurationMillis());
                        List<String> mUrls = new ArrayList<>();
                        int added = 0;
                        FragDescriptor rfd = null;
                        for (int k = 0; k < segCount; ++k) {
                            SegmentUrl seg = r.segmentBase.getSegment(k);
                            String mUrl = seg.buildMediaUrl();
                            // A segment with a range start, or a range length plus a url, is part
                            // of a byte-range file; only the first such segment creates rfd, which
                            // stands for the whole file.
                            if (seg.rangeStart > 0 || (seg.rangeLength > 0 && !TextUtils.isEmpty(mUrl))) {
                                // segment is a single byte range, first of which is coming up...
                                if (rfd == null) {
                                    rfd = new FragDescriptor();
                                    rfd.fileType = sourceAdaptationSet.contentType;
                                    rfd.fileSubtype = subfolder + getRelativeSubfolder(r.segmentBase.getMediaTemplate(), mUrl);
                                    rfd.isRaw = false;
                                    rfd.encrypted = false;
                                    rfd.url = mUrl;
                                    rfd.fastplay = (destRepresentation == null) ? 2 : 1;
                                }
                            }
                            // A repeated url is skipped and does not count toward segmentCount.
                            if (mUrls.contains(mUrl)) {
                                continue;
                            }
                            mUrls.add(mUrl);
                            if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.d("Adding Segment URL: " + mUrl);
                            }
                            FragDescriptor descriptor = new FragDescriptor();
                            descriptor.fileType = sourceAdaptationSet.contentType;
                            descriptor.fileSubtype = subfolder + getRelativeSubfolder(r.segmentBase.getMediaTemplate(), mUrl);
                            descriptor.isRaw = false;
                            descriptor.encrypted = false;
                            descriptor.url = mUrl;
                            descriptor.fastplay = (destRepresentation == null) ? 2 : 1;
                            if (destRepresentation == null) {
                                nonFastPlayList.add(descriptor);
                            } else {
                                fastPlayList.add(descriptor);
                            }
                            // rewrite url if within manifest
                            seg.baseUrl = null;
                            // The manifest entry is rewritten to the descriptor url with no base,
                            // so the written manifest references the stored url.
                            seg.media = descriptor.url;
                            // Stops after segmentCount distinct urls.
                            if (++added >= segmentCount) {
                                break;
                            }
                        }
                        if (rfd != null) {
                            // The byte-range file's size is estimated as five times the bandwidth,
                            // plus the init range when the init has no url: 800000 gives
                            // 4,000,000, and a 900-byte init range makes 4,000,900.
                            rfd.startOffset = r.bandwidth * 5;
                            if (i != null && url == null && i.rangeLength >= 0) {
                                rfd.startOffset = i.rangeLength + rfd.startOffset;
                            }
                            mediaPresentationSrc.ensureBaseUrl();
                            if (destRepresentation == null) {
                                nonFastPlayList.add(rfd);
                            } else {
                                fastPlayList.add(rfd);
                            }
                            rebaseUrls = true;
                        }
                        setbase = true;
                    } else {
                        String template = r.segmentBase.getMediaTemplate();
                        // Indexes run from getSegmentCount up to the index for the period's end
                        // time, inclusive.
                        int idx = r.segmentBase.getIndexForTime(sourcePeriod.getDurationMillis());
                        int numSeg = r.segmentBase.getSegmentCount();
                        int count = 0;

                        for (int k = numSeg; k <= idx; ++k) {
                            String segmentUrl = r.segmentBase.getSegmentUrl(k);
                            String mUrl = AssetConverter.resolveUrl(template, segmentUrl);
                            if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.d("Got Segment URL: " + mUrl);
                            }
                            FragDescriptor descriptor = new FragDescriptor();
                            descriptor.fileType = sourceAdaptationSet.contentType;
                            if (r.segmentBase instanceof SegmentTemplate) {
                                if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                                    CnCLogger.Log.d("isTemplated");
                                }
                                descriptor.fileSubtype = subfolder + getRelativeSubfolder(r.segmentBase.getMediaTemplate(), mUrl);
                            } else {
                                descriptor.fileSubtype = subfolder;
                                // Non-template bases get the same bandwidth-based size estimate as
                                // the byte-range file above.
                                descriptor.startOffset = r.bandwidth * 5;
                                if (i != null && url == null && i.rangeLength >= 0) {
                                    descriptor.startOffset = i.rangeLength + descriptor.startOffset;
                                }
                                mediaPresentationSrc.ensureBaseUrl();
                            }
                            descriptor.isRaw = false;
                            descriptor.encrypted = false;
                            descriptor.url = mUrl;
                            descriptor.fastplay = (destRepresentation == null) ? 2 : 1;
                            count++;
                            // Unmatched representations keep queuing past segmentCount, flagging
                            // each later descriptor raw so it is stored as not pending; matched
                            // ones stop at segmentCount.
                            if (destRepresentation == null) {
                                if (count >= segmentCount) {
                                    descriptor.isRaw = true;
                                }
                                nonFastPlayList.add(descriptor);
                            } else {
                                fastPlayList.add(descriptor);
                                if (count >= segmentCount) {
                                    break;
                                }
                            }
                        }
                        rebaseUrls = true;
                    }

                    // A representation pssh adds a license row only when it is protected and
                    // unmatched.
                    String pssh1 = r.getPssh();
                    if (!TextUtils.isEmpty(pssh1)
                            && ((widevineProtected || r.hasWidevineProtection()) && destRepresentation == null)) {
                        if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.d("Representation set pssh: " + pssh1);
                        }
                        ILicenseManager mgr = LicenseManager.getLicenseManagerFor(CommonUtil.appContext, this);
                        this.protectedContent = true;
                        this.protectionUuid = UUIDS.WIDEVINE.toString();
                        if ((mgr.getVersion() & 1) > 0) {
                            FragDescriptor descriptor = new FragDescriptor();
                            descriptor.isRaw = true;
                            descriptor.fileType = 7;
                            descriptor.url = pssh1;
                            descriptor.rawId = -1;
                            descriptor.rawData = UUIDS.WIDEVINE.toString();
                            descriptor.fastplay = 2;
                            new CountDownLatch(1);
                            nonFastPlayList.add(descriptor);
                            hasDrm = true;
                        }
                    }
                    // Large lists are flushed mid-set so no single insert grows past about 1000
                    // rows.
                    if (fastPlayList.size() + nonFastPlayList.size() > 1000) {
                        addFastPlayFragments(nonFastPlayList, fastPlayList, callback);
                    }
                }
                // A set-level pssh adds its license row only when the whole set has no match.
                if (widevineProtected && !TextUtils.isEmpty(pssh) && destAdaptationSet == null) {
                    if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("Adaptation set pssh: " + pssh);
                    }
                    ILicenseManager mgr = LicenseManager.getLicenseManagerFor(CommonUtil.appContext, this);
                    this.protectedContent = true;
                    this.protectionUuid = UUIDS.WIDEVINE.toString();
                    if ((mgr.getVersion() & 1) > 0) {
                        FragDescriptor descriptor = new FragDescriptor();
                        descriptor.isRaw = true;
                        descriptor.fileType = 7;
                        descriptor.url = pssh;
                        descriptor.rawId = -1;
                        descriptor.rawData = UUIDS.WIDEVINE.toString();
                        descriptor.fastplay = 2;
                        nonFastPlayList.add(descriptor);
                        hasDrm = true;
                    }
                }
                // Each adaptation set ends with a flush; the lists are cleared only on success.
                addFastPlayFragments(nonFastPlayList, fastPlayList, callback);
            }
        }
        addFastPlayFragments(nonFastPlayList, fastPlayList, callback);
        if (rebaseUrls) {
            // Every level of the source presentation gets the same placeholder base url, so urls
            // in the written manifest resolve against it instead of the remote base.
            mediaPresentationSrc.setBaseUrl("{{REPLACE_WITH_LOCALHOST_PATH}}/");
            for (Period period : mediaPresentationSrc.periods) {
                period.setBaseUrl("{{REPLACE_WITH_LOCALHOST_PATH}}/");
                for (AdaptationSet set : period.adaptationSets) {
                    set.setBaseUrl("{{REPLACE_WITH_LOCALHOST_PATH}}/");
                    XmlNode node = set.childNode;
                    if (node != null) {
                        node.setBaseUrl("{{REPLACE_WITH_LOCALHOST_PATH}}/");
                    }
                    for (Representation2 r : set.representations) {
                        r.setBaseUrl("{{REPLACE_WITH_LOCALHOST_PATH}}/");
                    }
                }
            }
        }
        if (setbase) {
            mediaPresentationSrc.ensureBaseUrl();
        }

        new StringBuffer().append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append("\r\n");
        // The manifest text is written only when non-empty; getBaseUrl ends with '/', so the file
        // sits inside the asset directory.
        String content = mediaPresentationSrc.toXml(0);
        if (content.length() > 0) {
            File manifest = new File(getBaseUrl() + "fastplay_manifest");
            try {
                if (!manifest.exists()) {
                    manifest.createNewFile();
                }
                // Opened without append, so an existing fastplay_manifest is overwritten. Write
                // failures are printed and the method still continues to the DRM step.
                Sink out = Okio.sink(manifest, false);
                RealBufferedSink sink = new RealBufferedSink(out);
                try {
                    sink.writeUtf8(content);
                    sink.flush();
                } finally {
                    sink.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Any license row queued above starts the DRM worker for this asset.
        if (hasDrm) {
            DrmRefreshWorker.updateAssetUuid(CommonUtil.appContext, uuid);
        }
    }


    /**
     * Imports one HLS media playlist: parses its descriptors, takes the resolution from the
     * variant stream, estimates expectedSize, records a root-manifest row for caption or rendition
     * groups, stores every descriptor, and then handles license rows.
     */
    @Override
    public void appendSegments(DownloadMarker manifest, int bitrate, String m3u8, IEngVSegmentedFile.SegmentCallback callback, HlsPlaylistParser.ParseState parseState) throws AssetCreationFailedException {
        Context c = CommonUtil.getSettings().context;
        if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("AssetUuid: " + uuid.toString() + " populate HLS");
        }
        this.bitrate = bitrate;
        hlsCodecs = m3u8;
        PlaylistEntry entry = (PlaylistEntry)manifest;


        targetDuration = entry.getTargetDuration();
        String manfestUrl = "";
        URL url = entry.url;
        if(url != null) {
            String m = url.toString();
            manfestUrl = m.substring(0, m.lastIndexOf("/"));
        }
        assetName = entry.getName();
        // A limit of -1 makes parseFragments read the whole playlist, including raw elements, and
        // lets it raise durationSeconds.
        int index = -1;

        List<FragDescriptor> descriptors = parseFragments(entry, manfestUrl, index);
        Object entryData = entry.streamInfo;
        // Only main variant entries, without a group id, carry the resolution of the asset.
        if (TextUtils.isEmpty(entry.groupId) && entryData != null && entryData instanceof VariantStream) {
            String resolution = ((VariantStream) entryData).resolution;
            if (!TextUtils.isEmpty(resolution)) {
                String[] parts = resolution.split("x");
                // "1280x720" sets width 1280 and height 720; other shapes leave all three fields
                // as they were, and a non-numeric part throws NumberFormatException out of the
                // method.
                if (parts.length == 2) {
                    width = Integer.parseInt(parts[0]);
                    height = Integer.parseInt(parts[1]);
                    this.resolution = resolution;
                }
                if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("updated HLS asset resolution " + width + "x" + height);
                }
            }
        }

        // Integer.MAX_VALUE stands for an unknown bitrate and is replaced by 51200 bytes per
        // second; otherwise bits become bytes, so 2,000,000 gives 250,000.
        long bitRate = (this.bitrate == Integer.MAX_VALUE) ? 51200L : this.bitrate / 8;
        // Only play type 2 recomputes the size: 600 s at 250,000 gives 150,000,000; a pending
        // medium with status 3 adds 64,000 per second (38,400,000), and status 4 or 5 adds 1,024
        // per second.
        if (entry.playType == 2) {
            expectedSize = durationSeconds * bitRate;
            if (parseState.pendingMedia != null && parseState.pendingMedia.size() > 0) {
                for (AssetInfo mediaAssetInfo : parseState.pendingMedia) {
                    if (mediaAssetInfo.getStatus() != 4 && mediaAssetInfo.getStatus() != 5) {
                        if (mediaAssetInfo.getStatus() == 3) {
                            expectedSize += (double) (64000 * durationSeconds);
                        }
                    } else {
                        expectedSize += (double) (1024 * durationSeconds);
                    }
                }
            }
        }
        // The 20% margin is applied on every path, so other play types scale whatever expectedSize
        // already held: 188,400,000 becomes 226,080,000.
        expectedSize = expectedSize * 1.2;
        if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("AssetUuid"+uuid.toString() + " HLS TargetDuration: " + targetDuration + " , SummedDuration: " + durationSeconds);
        }
        if (c == null) {
            throw new IllegalArgumentException("Invalid Context");
        }
        // Type 2 is used unless the entry is a media rendition, which supplies its own type.
        int type = 2;
        String instreamId = null;
        String closedCaptionLanguage = null;
        if (entryData != null) {
            String subFolder = null;
            if (entryData instanceof VariantStream) {
                instreamId = ((VariantStream) entryData).closedCaptionsGroupId;
            } else if (entryData instanceof MediaRendition) {
                instreamId = ((MediaRendition) entryData).instreamId;
                closedCaptionLanguage = ((MediaRendition) entryData).name;
                type = ((MediaRendition) entryData).getRenditionType();
                subFolder = ((MediaRendition) entryData).getSubFolder();
            }
            // A root-manifest row is added only when a caption or instream id exists; an insert
            // failure is logged and import continues.
            if (!TextUtils.isEmpty(instreamId)) {
                ContentResolver resolver = c.getContentResolver();
                ContentValues data = new ContentValues();
                data.put("uuid", uuid);
                data.put("line", instreamId);
                data.put("lang", closedCaptionLanguage);
                data.put("sub_folder", subFolder);
                data.put("type", type);
                try {
                    if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("Inserting root manifest into " + uuid + " info for: " + instreamId);
                    }
                    resolver.insert(AssetConverter.buildRootManifestUri(authority), data);
                } catch (Exception e) {
                    if (CnCLogger.Log.shouldLog(CnCLogLevel.ERROR)) {
                        CnCLogger.Log.e("Root Manifest insertion failed", e);
                    }
                }
            }
        }

        // A partial insert aborts the import with an exception after the rows that did go in.
        int imported = addSegmentDescriptors(descriptors, true, callback);
        if (imported != descriptors.size()) {
            throw new AssetCreationFailedException(this.uuid, "Could not add fragments to asset");
        }
        // The cast requires the callback to be an HlsSegmentLoader.ProgressListener whenever a
        // duration is known.
        if (durationSeconds > 0) {
            HlsSegmentLoader.ProgressListener listener = (HlsSegmentLoader.ProgressListener)callback;
            listener.onSegmentsAdded();
        }
        boolean hasDrm = false;
        // Any license row (type 7) among the descriptors starts the DRM handling below.
        for (FragDescriptor fd : descriptors) {
            if (fd.fileType == 7) {
                hasDrm = true;
                break;
            }
        }
        if(hasDrm) {
            // With the license check enabled an asset with downloads still missing gets status 19;
            // otherwise the DRM worker is told about the asset.
            if (CommonUtil.getSettings().config.isDrmLicenseCheckEnabled()) {
                if (!isComplete(CommonUtil.appContext)) {
                    setErrorType(19);
                    notifySegmentsUpdated();
                }
            } else {
                DrmRefreshWorker.updateAssetUuid(CommonUtil.appContext, uuid);
            }
        }
        if (CnCLogger.Log.shouldLog(CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("expected size for " + this.uuid + ": " + expectedSize);
        }
    }

    /**
     * Inserts the new rows first without touching the counters, then updates matched rows. Each
     * list is cleared only after its own step fully succeeds, so after a throw the caller's lists
     * keep their entries.
     */
    public final void addFastPlayFragments(List<FragDescriptor> fragments, List<FragDescriptor> fastPlayUpdates, SegmentCallback callback) throws AssetCreationFailedException {

        int added = 0;
        if (fragments.size() > 0) {
            added = addSegmentDescriptors(fragments, false, callback);
            if (added != fragments.size()) {
                throw new AssetCreationFailedException(uuid, "Could not add fastplay fragments to asset");
            }
            fragments.clear();
        }
        if (fastPlayUpdates.size() > 0) {
            added = updateFastPlay(fastPlayUpdates);
            if (added != fastPlayUpdates.size()) {
                throw new AssetCreationFailedException(uuid, "Could not update fastplay assets on asset");
            }
            fastPlayUpdates.clear();
        }
    }


    /**
     * Interleaves the two media lists after any raw records already in fragments, stores
     * everything, then clears all three lists. Callers pass video as mediaFragments and all other
     * kinds as audioFragments. Returns the rows stored, 0 when nothing was queued.
     */
    public final int addMediaSegments(List<FragDescriptor> fragments, List<FragDescriptor> mediaFragments, List<FragDescriptor> audioFragments, SegmentCallback callback) throws AssetCreationFailedException {
        int audioSize = audioFragments.size();
        int mediaSize = mediaFragments.size();
        int added = 0;
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("Adding "+(audioSize+mediaSize)+" media segments.");
        int diff = audioSize - mediaSize;
        if (diff < 0) {
            // we have more videos so use video size and join up
            for (int i = 0; i < mediaSize; i++) {
                // With more video, each other-kind row goes just before the video row of the same
                // index: 2 others and 4 videos give o0 v0 o1 v1 v2 v3.
                if (i < audioSize) {
                    fragments.add(audioFragments.get(i));
                }
                fragments.add(mediaFragments.get(i));
            }
        } else if (diff > 0) {
            // use audio size and join up
            for (int i = 0; i < audioSize; i++) {
                // With more of the other kind, the first diff rows go alone and then each pairs
                // with video i-diff: 4 others and 2 videos (diff 2) give o0 o1 o2 v0 o3 v1.
                fragments.add(audioFragments.get(i));
                if (i >= diff) {
                    fragments.add(mediaFragments.get(i-diff));
                }
            }
        } else {
            // same size. Add in audio then video
            for (int i = 0; i < audioSize; i++) {
                // Equal counts alternate strictly, other kind first.
                fragments.add(audioFragments.get(i));
                fragments.add(mediaFragments.get(i));
            }
        }
        if (fragments.size()>0) {

            // A short insert throws, leaving all three lists uncleared.
            added = addSegmentDescriptors(fragments, true, callback);
            if (added != fragments.size()) {
                throw new AssetCreationFailedException(uuid, "Could not add fragments to asset");
            }
        }
        fragments.clear();
        mediaFragments.clear();
        audioFragments.clear();
        return added;
    }

    @Override
    public void refreshDrmLicense() {
        DrmRefreshWorker.updateAssetUuid(CommonUtil.appContext, uuid);
    }


    @Override
    public double getActivePercentOfDownloads()
    {
        // Fixed values for special states: 10 reports 1, -2 reports 0 and -1 reports 0.001 so some
        // progress shows.
        if(state == 10)
            return 1.0;
        if(state == -2)
            return 0.0;
        if(state == -1)
            return 0.001; // show some intial progress
        double retVal;
        // Otherwise downloaded bytes over expected bytes, raised to 0.001 once anything is
        // downloaded and rounded to three places: 0.0004 gives 0.001, 0.123456 gives 0.123. A zero
        // expected size gives 0.
        if(getExpectedSize() != 0)
            retVal = getCurrentSize()/getExpectedSize();
        else
            retVal = 0.0f;
        if(retVal > 0 && retVal < 0.001)
            retVal = 0.001;         // show at least 0.1% once anything has downloaded
        retVal *= 1000; 
        Math.round(retVal);
        return Math.round(retVal)/1000.0;
    }


    @Override
    public void removeSegment(int id)
    {
        segmentState.completeFragments.set(id);
    }

    @Override
    public int getSegmentErrorCount() {
    	return segmentState.segmentErrorCount.get();
    }

    /**
     * Imports a smooth-manifest presentation: picks one representation per track, builds
     * descriptors for every fragment at that bitrate, interleaves audio and text among the video,
     * estimates expectedSize, stores the rows, and keeps a playback presentation with one
     * representation per track in assetName.
     */
    @Override
    public void insertSegment(PlaylistRequest pRequest, int maxBitRate, int maxAudioBitrate, String codecs, SegmentCallback callback) throws AssetCreationFailedException {
        bitrate = maxBitRate;
        audioBitrate = maxAudioBitrate;
        hlsCodecs = codecs;
        Presentation request = pRequest.request;

        targetDuration = request.targetDuration;
        // Integer division of duration by timescale gives seconds: 6,000,000,000 over 10,000,000
        // is 600.
        long summedDuration = request.targetDuration / request.timescale;
        durationSeconds = summedDuration;

        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("HSS TargetDuration: " + targetDuration + " , SummedDuration: " + summedDuration);

        List<Track> tracks = request.tracks;

        // Add fragments in blocks of blockSize.
        final int blockSize = 50;

        // Separate into different types
        ArrayList<FragDescriptor> fragments = new ArrayList<FragDescriptor>();
        LinkedList<Track> media = new LinkedList<Track>();
        LinkedList<Representation> mediaReps = new LinkedList<Representation>();
        LinkedList<Track> audio = new LinkedList<Track>();
        LinkedList<Representation> audioReps = new LinkedList<Representation>();
        LinkedList<Track> text = new LinkedList<Track>();
        LinkedList<Representation> textReps = new LinkedList<Representation>();
        try {
            // We want to add in best bitrate up to max otherwise next bitrate above max if available.
            long textBitrate = 0;
            // Text takes its highest bandwidth. Video and audio take the highest bandwidth at or
            // under their maximum, else the lowest available: with 500k, 1M and 3M and a 2M
            // maximum the choice is 1M; with a 300k maximum it is 500k.
            for(Track track : tracks) {
                if (track.mediaType.equals("text")) {
                    text.add(track);
                    Representation temp = null;
                    for (Representation r : track.representations) {
                        if (temp == null || r.bandwidth > temp.bandwidth)
                            temp = r;
                    }
                    textReps.add(temp);
                    // With several text tracks the last one's bandwidth is kept.
                    textBitrate = temp.bandwidth;
                } else if (track.mediaType.equals("video")) {
                    media.add(track);
                    Representation temp = null;
                    Representation higher = null;
                    for (Representation r : track.representations) {
                        if (temp == null || r.bandwidth > temp.bandwidth)
                            if (r.bandwidth <= maxBitRate)
                                temp = r;
                        // try and calculate an alternate bitrate if possible
                        if (higher == null || (r.bandwidth < higher.bandwidth) || higher.bandwidth <= 0) {
                            // first or better option
                            higher = r;
                        }
                    }
                    // if no representation is at or below the max bitrate, fall back to the alternate one
                    if (temp == null && higher != null) {
                        mediaReps.add(higher);
                        // With several video tracks the last track's choice ends up in bitrate.
                        bitrate = higher.bandwidth;
                    } else {
                        // We have some representation that matches up with the bitrate requirement
                        mediaReps.add(temp);
                        bitrate = temp.bandwidth;
                    }
                } else if (track.mediaType.equals("audio")) {
                    audio.add(track);
                    Representation temp = null;
                    Representation higher = null;
                    for (Representation r : track.representations) {
                        if (temp == null || r.bandwidth > temp.bandwidth)
                            if (r.bandwidth <= maxAudioBitrate)
                                temp = r;
                        if (higher == null || (r.bandwidth < higher.bandwidth) || higher.bandwidth <= 0) {
                            // first or better option
                            higher = r;
                        }
                    }
                    // if we cannot find a representation lower than the max just go for one. Not ideal but at least means something can download
                    if (temp == null && higher != null) {
                        audioReps.add(higher);
                        audioBitrate = higher.bandwidth;
                    } else {
                        audioReps.add(temp);
                        audioBitrate = temp.bandwidth;
                    }
                }
            }
            // add in media
            for (Track t : media) {
                // Each video track's fragments use the bandwidth chosen for that track, found by
                // the track's position in the list.
                for (Fragment f : t.fragments) {
                    fragments.add(createFragDescriptor(f, mediaReps.get(media.indexOf(t)).bandwidth));
                }
            }
            int interleavePos = 0;
            int inserted = 0;
            for (Track t : audio) {
                for (Fragment f : t.fragments) {
                    fragments.add(interleavePos, createFragDescriptor(f, audioReps.get(audio.indexOf(t)).bandwidth));
                    // Audio is woven in after each video row, stepping by inserted + 2; when the
                    // position passes the end it restarts one slot later with a larger step. Two
                    // videos and four audios give a0 v0 a1 v1 a2, then a3 lands at 1: a0 a3 v0 a1
                    // v1 a2.
                    interleavePos += inserted + 2;
                    if (interleavePos > fragments.size()) {
                        inserted += 1;
                        interleavePos = inserted;
                    }
                }
            }
            for (Track t : text) {
                for (Fragment f : t.fragments) {
                    fragments.add(interleavePos, createFragDescriptor(f, textReps.get(text.indexOf(t)).bandwidth));
                    interleavePos += inserted + 2;
                    if (interleavePos > fragments.size()) {
                        inserted += 1;
                        interleavePos = inserted;
                    }
                }
            }
            double tempESize = 0;
            Representation audioRep;
            // The chosen audio representation's channel count scales the estimate: 128000 bps
            // stereo for 600 s gives 16000 × 2 × 600 = 19,200,000; a missing count counts as 2.
            for (int aIndex = 0; aIndex < audioReps.size(); aIndex++) {
                audioRep = audioReps.get(aIndex);
                if(audioBitrate == audioRep.bandwidth) {
                    int mChannels;
                    if(audioRep.channelCount > 0)
                        mChannels = audioRep.channelCount;
                    else
                        mChannels = 2; // default to 2 channels if it can't be determined
                    
                    tempESize = ((audioBitrate / 8) * mChannels) * summedDuration;
                    break;
                }
            }
            // no matching audio representation: estimate without channel count
            if(tempESize <= 0)
            {
                // Without a matching representation the estimate is bytes per second times
                // duration.
                tempESize = summedDuration * (((double)audioBitrate) / 8);
            }
            // Assuming the bitrate tag is in bits so divide by 8
            expectedSize = summedDuration * (bitrate / 8) + tempESize + (summedDuration * textBitrate);
            // 10% margin for expected size
            expectedSize *= 1.1;

            // Over 50 descriptors, the first 50 are stored, the callback hears onFragmentsAdded,
            // and then the rest follow; the cast requires a ProgressListener.Callback.
            if (fragments.size() > blockSize) {
                // Add in chunks for status updates
                List<FragDescriptor> list = fragments.subList(0, blockSize);
                int added = addSegmentDescriptors(list, true, callback);
                if (added != list.size()){
                    throw new AssetCreationFailedException(uuid, "Could not add fragments to asset");
                }
                ((ProgressListener.Callback) callback).onFragmentsAdded();
                List<FragDescriptor> list2 = fragments.subList(blockSize, fragments.size());
                int added2 = addSegmentDescriptors(list2, true, callback);
                if (added2 != list2.size()) {
                    throw new AssetCreationFailedException(uuid, "Could not add fragments to asset");
                }
            } else {
                int added = addSegmentDescriptors(fragments, true, callback);
                if (added != fragments.size()) {
                    throw new AssetCreationFailedException(uuid, "Could not add fragments to asset");
                }
                ((ProgressListener.Callback) callback).onFragmentsAdded();
            }
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
            {
                for(FragDescriptor f : fragments)
                    CnCLogger.Log.v(f.fileType + "");
            }

            // Now need to create a new sanitised presentation for playback. This keeps one representation
            // per track.
            Presentation newPlayPres = request.copy();
            // Tags are copied before the track loop and appended after it, so the new presentation
            // lists tracks before tags.
            LinkedList<Tag> tags = new LinkedList<Tag>();
            List<Tag> reqTags = pRequest.request.tags;
            if (!reqTags.isEmpty()) {
                for (Tag tag : reqTags) {
                    tags.add(tag.copy());
                }
            }

            List<Track> allTracks = pRequest.request.tracks;
            for (Track track : allTracks) {
                // Each track is cloned and marked selected, and gets the same representation
                // choice as above plus clones of all its fragments.
                Track newTrack = track.clone();
                // Set all to selected.
                newTrack.selected = 1;
                if (track.mediaType.equals("text")) {
                    // pick the highest text bitrate
                    Representation temp = null;
                    for (Representation r : track.representations) {
                        if (temp == null || r.bandwidth > temp.bandwidth)
                            temp = r;
                    }
                    Representation playback = temp.clone();
                    // Remove any idx parameter
                    playback.index = 0;
                    newTrack.representations.add(playback);
                    for (Fragment f : track.fragments) {
                        Fragment playbackF = f.clone();
                        playbackF.setMediaType(newTrack.mediaType);
                        newTrack.fragments.add(playbackF);
                    }
                } else if (track.mediaType.equals("video")) {
                    // pick highest but under maxBitRate else fall back to the alternate one
                    Representation temp = null;
                    Representation higher = null;
                    for (Representation r : track.representations) {
                        if (temp == null || r.bandwidth > temp.bandwidth)
                            if (r.bandwidth <= maxBitRate)
                                temp = r;
                        // try and calculate an alternate bitrate if possible
                        if (higher == null || (r.bandwidth < higher.bandwidth) || higher.bandwidth <= 0) {
                            // first or better option
                            higher = r;
                        }
                    }
                    if (temp == null && higher != null) {
                        Representation playback = higher.clone();
                        // Remove any idx parameter
                        playback.index = 0;
                        newTrack.representations.add(playback);
                        newTrack.width = higher.width;
                        newTrack.height = higher.height;
                    } else {
                        Representation playback = temp.clone();
                        // Remove any idx parameter
                        playback.index = 0;
                        newTrack.representations.add(playback);
                        newTrack.width = temp.width;
                        newTrack.height = temp.height;
                    }
                    for (Fragment f : track.fragments) {
                        Fragment playbackF = f.clone();
                        playbackF.setMediaType(newTrack.mediaType);
                        newTrack.fragments.add(playbackF);
                    }
                } else if (track.mediaType.equals("audio")) {
                    // pick highest but under maxAudioBitRate else fall back to the alternate one
                    Representation temp = null;
                    Representation higher = null;
                    for (Representation r : track.representations) {
                        if (temp == null || r.bandwidth > temp.bandwidth)
                            if (r.bandwidth <= maxAudioBitrate)
                                temp = r;
                        if (higher == null || (r.bandwidth < higher.bandwidth) || higher.bandwidth <= 0) {
                            // first or better option
                            higher = r;
                        }
                    }
                    if (temp == null && higher != null) {
                        Representation playback = higher.clone();
                        // Remove any idx parameter
                        playback.index = 0;
                        newTrack.representations.add(playback);
                    } else {
                        Representation playback = temp.clone();
                        // Remove any idx parameter
                        playback.index = 0;
                        newTrack.representations.add(playback);
                    }
                    for (Fragment f : track.fragments) {
                        Fragment playbackF = f.clone();
                        playbackF.setMediaType(newTrack.mediaType);
                        newTrack.fragments.add(playbackF);
                    }
                }
                newPlayPres.tracks.add(newTrack);
            }
            // Copy across tags
            for(Tag tag : tags) {
                newPlayPres.tags.add(tag);
            }
            // The generated playback manifest becomes assetName, which getManifestString and
            // getManifestContent return first.
            assetName = newPlayPres.toString();
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Generated playback manifest: " + "\n");
            for (String tempLine : assetName.toString().split("\n")) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.d(this.getClass().getName(), tempLine);
            }
            CnCLogger.Log.d("HSS TargetDuration: " + targetDuration + " , SummedDuration: " + summedDuration + " Initial expectedSize" + expectedSize + " A/V bitrates: " + audioBitrate / 8 + "/" + bitrate / 8);
        } catch (CloneNotSupportedException e) {
            // A clone failure is only logged; rows stored above stay in the provider.
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR))
                CnCLogger.Log.e("Caught exception populating manifest.  Most likely this manifest is invalid.",e);
        }
    }

    @Override
    public ISegment getSegment(Context context, int segment) {
        // Looks up a row of this asset by _id; findSegment returns null when none matches.
        return findSegment(context, "_id=?", new String[] {Integer.toString(segment)});
    }

    @Override
    public ContentValues toContentValues()
    {
        // Several columns hold fields under other names (firstPlayTime holds lastModified,
        // adSupport holds playCount, fastplay holds isPaused, and so on); the Cursor constructor
        // reads the same pairs back, so a change to one side needs the other.
        ContentValues contentValues = new ContentValues();
        contentValues.put("assetId", assetId);
        contentValues.put("currentSize", Double.valueOf(getCurrentSize()));
        contentValues.put("assetUrl", assetUrl);
        contentValues.put("description", metadata);
        contentValues.put("firstPlayTime", Long.valueOf(lastModified));
        contentValues.put("endWindow", Long.valueOf(expiryTime));
        contentValues.put("startWindow", Long.valueOf(startOffset));
        contentValues.put("eap", Long.valueOf(deadline));
        contentValues.put("ead", Long.valueOf(timeout));
        contentValues.put("customHeaders", headersJson);
        contentValues.put("adSupport", playCount);
        contentValues.put("subscribed", isStreaming);
        contentValues.put("autoCreated", isEncrypted);
        contentValues.put("hlsdownloadEncryptionKeys", active2);
        contentValues.put("hlsVersion", hlsVersion);
        contentValues.put("playlistType", playlistType);
        contentValues.put("hlsCodecs", hlsCodecs);
        contentValues.put("errorType", state);
        contentValues.put("expectedSize", getExpectedSize());
        contentValues.put("contentLength", Double.valueOf(estimatedSize));
        contentValues.put("filePath", getBaseUrl());
        contentValues.put("uuid", uuid);
        contentValues.put("pending", active);
        contentValues.put("contentType", type);
        contentValues.put("subContentType", flags);

        contentValues.put("completeTime", Long.valueOf(assetSize));
        contentValues.put("feedUuid", filePath);
        contentValues.put("clientAuthority", authority);

        contentValues.put("hlsFragmentCompletedCount", segmentState.completeFragments.get());
        contentValues.put("hlsVideoFragmentCompletedCount", segmentState.completeVideoFragments.get());
        contentValues.put("hlsFragmentCount", segmentState.fragmentCount);
        contentValues.put("hlsVideoFragmentCount", segmentState.videoFragmentCount);
        contentValues.put("bitrate", bitrate);
        contentValues.put("audio_bitrate", audioBitrate);
        contentValues.put("resolution", resolution);
        try {
            // The manifest is gzipped; if that fails the plain string is stored, and the Cursor
            // constructor tells the two apart by the gzip header bytes.
            contentValues.put("manifest_string", gzip(getManifestString()));
        } catch (IOException e) {
            contentValues.put("manifest_string", getManifestString());
        }
        contentValues.put("targetDuration", targetDuration);
        contentValues.put("durationSeconds", durationSeconds);

        contentValues.put("errorCount", Long.valueOf(errorCount));
        contentValues.put("hlsRetryCount", retryCount);
        contentValues.put("httpStatusCode", quality);
        contentValues.put("width", width);
        contentValues.put("height", height);
        contentValues.put("protected", protectedContent);
        contentValues.put("unsupportedProtection", unsupportedDrm);
        contentValues.put("protectionUuid", protectionUuid);
        contentValues.put("hasAllLicenses", hasAllLicenses);
        contentValues.put("segmentErrorCount", segmentState.segmentErrorCount.get());
        contentValues.put("downloadPermissionCode", downloadPermissionCode);
        contentValues.put("downloadPermissionResponse", AssetConverter.serialize(permission));
        // Stored as the raw long bits of the double, not as a double.
        contentValues.put("activePercentOfDownloads", Double.doubleToRawLongBits(getActivePercentOfDownloads()));
        contentValues.put("assetDownloadLimit", assetDownloadLimit);
        contentValues.put("fastplay", isPaused);
        contentValues.put("fastPlayReady", isCompleted);
        contentValues.put("addedToQueue", isCacheable); 

        return contentValues;
    }
    
    /*
     * Adds the given fragments to the segment store in batches.
     * @param aFragments list of fragments to add
     * @param reportBackplane adds the counts to the segment state and notifies about the change
     * @param callback supplies the parser observer that may rewrite segment URLs
     * @return number of segments added to data store
     */
    public final int addSegmentDescriptors(List<FragDescriptor> aFragments, boolean reportBackplane, SegmentCallback callback) {
        // A null list is a caller error and throws instead of returning 0.
        if(aFragments == null){
            throw new IllegalArgumentException("aFragments cannot be null");
        }
        Context context = CommonUtil.getSettings().context;
        if(context == null){
            throw new IllegalArgumentException("Invalid Context");
        }
        
        int totalAdded = 0;
        int fragmentsAdded = 0;
        int videoSegmentsAdded = 0;
        ContentResolver cr = context.getContentResolver();

        // segments may only be added while the asset is in one of the accepted states
        boolean canAdd = false;
        Cursor assetCursor = null;
        try {
            // Rows are added only while the asset's stored status is one of the listed values;
            // otherwise nothing is inserted, 0 is returned and callers that compare counts throw.
            assetCursor = cr.query(Uri.parse(AssetConverter.assetsUri(authority) + "/cid/" + uuid),
                    new String[] {"_id", "errorType"}, null, null, null);
            if (assetCursor != null && assetCursor.moveToFirst()) {
                int status = (int) assetCursor.getLong(assetCursor.getColumnIndex("errorType"));
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Current asset status is: " + status);
                }
                switch (status) {
                    case -3:
                    case -2:
                    case -1:
                    case 0:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 19:
                        canAdd = true;
                        break;
                    default:
                        break;
                }
            } else if (assetCursor == null) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR)) {
                    CnCLogger.Log.e("Error in verifyCanAdd: returned cursor was null");
                }
            } else {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR)) {
                    CnCLogger.Log.e("Error in verifyCanAdd: returned cursor was empty.");
                }
            }
        } catch (Exception e) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR)) {
                CnCLogger.Log.e("error verifying HLS file instance", e);
            }
        } finally {
            if (assetCursor != null && !assetCursor.isClosed()) {
                assetCursor.close();
            }
        }

        if (canAdd) {
            // we are bulk inserting frags at this point. We should cap how many we put in at once.
            int len = aFragments.size();
            // Rows go in batches of 250, so 600 descriptors are inserted as 0–250, 250–500 and
            // 500–600.
            int batchCount = 250;
            int toAdd = Math.min(batchCount, len);
            // The url filter runs only when a callback exists and its owner has a parser observer;
            // a non-null callback must be a PopulateTask.ProgressListener or the cast throws.
            boolean useFilter = callback != null && ((PopulateTask.ProgressListener) callback).owner.parserObserver != null;
            // One wrapper is reused for every descriptor and re-pointed before each observer call.
            FDWrapper wrapper = new FDWrapper();
            wrapper.assetUuid = uuid;

            ContentProviderClient client = null;
            try {
                client = cr.acquireContentProviderClient(authority);
                int position = 0;
                while (position < len) {
                    List<FragDescriptor> frags = aFragments.subList(position, toAdd);
                    ContentValues[] sMediaVal = new ContentValues[frags.size()];
                    int batchFragments = 0;
                    int batchVideoFragments = 0;
                    for (int i = 0; i < frags.size(); ++i) {
                        FragDescriptor f = frags.get(i);
                        // The observer may rewrite a download url; the new url is written into the
                        // caller's descriptor, so the stored row and the list agree.
                        if (!f.isRaw && useFilter) { // Resolve URL for non-original segments
                            wrapper.descriptor = f;
                            PopulateTask owner = ((PopulateTask.ProgressListener) callback).owner;
                            IManifestParserObserver observer = owner.parserObserver;
                            String url = null;
                            if (observer != null) {
                                url = observer.resolveSegmentUrl(owner.segmentedFile, wrapper);
                            }
                            if (!TextUtils.isEmpty(url) && ( ! url.equals(f.url) )) {
                                // have a url rewrite
                                f.url = url;

                            }
                        }

                        sMediaVal[i] = buildSegmentValues(f, context);
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
                            CnCLogger.Log.v("AssetUuid"+uuid.toString()+" addSegmentDescriptors: Adding Segment Values: " + sMediaVal[i].toString());
                        }
                        // Only downloadable rows count toward the totals; raw records do not, and
                        // type 2 also counts as video.
                        if (!frags.get(i).isRaw) {
                            batchFragments++;
                            // file type 2 is video
                            if (frags.get(i).fileType == 2) {
                                batchVideoFragments++;
                            }
                        }
                    }

                    //insert segments into the client database
                    int numInserted = client.bulkInsert(AssetConverter.segmentsUri(authority), sMediaVal);
                    // Advances by the rows the provider reports, so the next batch starts after
                    // the last inserted row.
                    position += numInserted;
                    totalAdded += numInserted;
                    fragmentsAdded += batchFragments;
                    videoSegmentsAdded += batchVideoFragments;
                    // A short batch ends the loop; the returned total is then below the list size,
                    // which the callers treat as failure.
                    if (numInserted != sMediaVal.length) {
                        if ( CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                           CnCLogger.Log.i("Could not add fragments for asset");
                        }
                        // stop adding further batches
                        position = len;
                    }

                    toAdd = Math.min(position + batchCount, len);
                }

            } catch (Exception e) {
                // A thrown error keeps only the totals of batches finished before it.
                if ( CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR)) {
                    CnCLogger.Log.e("failure bulk insert on fragment list", e);
                }
            } finally {
                if (client != null) {
                    client.release();
                }
            }
        } else {
            if ( CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Failed to pass verifyCanAdd() check!");
            }
        }
        if (reportBackplane) {
            // Totals grow only when the caller asks, and only by downloadable rows.
            segmentState.fragmentCount += fragmentsAdded;
            segmentState.videoFragmentCount += videoSegmentsAdded;
            if( CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)){
                CnCLogger.Log.d("AssetUuid"+uuid.toString()+ " addSegmentDescriptors: Added total frags " + fragmentsAdded + " of which video are " + videoSegmentsAdded);
            }
            notifySegmentsUpdated();
        }
        return totalAdded;
    }

    @Override
    public int countSegments(Context context, String selection, String[] selectionArgs) {
        
        // A null context throws; query failures, including a null cursor, are logged and give 0.
        if(context == null){
            throw new IllegalArgumentException("Invalid Context");
        }
        int result = 0;
        ContentResolver cr = context.getContentResolver();
        Cursor frags = null;
        try {
            Uri uri = Uri.parse(AssetConverter.segmentsUri(authority) + "/parent/" + uuid);
            frags = cr.query(uri, null, selection, selectionArgs, null);
            result = frags.getCount();
        } catch (Exception e) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR)) {
                CnCLogger.Log.e("problem retrieving fragments for [" + uuid + "]", e);
            }
        } finally{
            if (frags != null && !frags.isClosed()) {
                frags.close();
            }
        }
        return result;
    }

    /*
     * Resets the license segments of this asset and fetches their licenses again.
     * @return true if every license segment holds a license
     */
    @Override
    public boolean fetchLicenses(final Context context) {
        // Cleared first so the result reflects this fetch only.
        hasAllLicenses = false;
        try {
            // Every license row is reset to status 1 and saved, so the loop below fetches each one
            // again.
            for (ISegment segment : querySegmentsByType(context, "7", null)) {
                VirtuosoFileSegment licenseSegment = (VirtuosoFileSegment) segment;
                licenseSegment.setDownloadStatus(1);
                licenseSegment.persist(context, false);
            }
        } catch (Exception e) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.WARN)) {
                CnCLogger.Log.w("Could not refresh DRM licenses - failed on reseting state for asset " + assetId);
            }
        }
        boolean licensed;
        if (!protectedContent) {
            licensed = false;
        } else if (hasAllLicenses) {
            licensed = true;
        } else {
            boolean anyLicensed = false;
            boolean anyFailed = false;
            try {
                ArrayList<ISegment> segments = (ArrayList<ISegment>) querySegmentsByType(context, "7", null);
                int size = segments.size();
                final IntWrapper licensedCount = new IntWrapper();
                ILicenseManager manager = LicenseManager.getLicenseManagerFor(context, this);
                // Bit 1 of the license flags decides whether the scheme can be fetched at all.
                boolean schemeSupported = (manager.getLicenseFlags() & 1) > 0;
                for (ISegment item : segments) {
                    final VirtuosoFileSegment segment = (VirtuosoFileSegment) item;
                    // status 10 marks a segment whose license is already stored
                    if (segment.getDownloadStatus() == 10) {
                        // Rows already at status 10 count as licensed without a fetch.
                        licensedCount.count++;
                        continue;
                    }
                    if (segment.getDownloadStatus() != 1) {
                        continue;
                    }
                    String scheme = segment.getDrmSchemeUuid();
                    if (TextUtils.isEmpty(scheme)) {
                        continue;
                    }
                    UUID schemeUuid = UUIDS.DRM_SCHEME;
                    // Only rows whose scheme string equals UUIDS.DRM_SCHEME and only a supported
                    // scheme are fetched.
                    if (!scheme.equalsIgnoreCase(schemeUuid.toString()) || !schemeSupported) {
                        continue;
                    }

                    // Rows are fetched one at a time: the latch is released by the success or
                    // failure callback or by the catch blocks, and await below blocks this thread
                    // until then.
                    final CountDownLatch latch = new CountDownLatch(1);
                    KeyFetcher fetcher = null;
                    try {
                        Context appContext = CommonUtil.appContext;
                        // marks the segment licensed once its keys are stored
                        KeyFetcher.Observer observer = new KeyFetcher.Observer() {
                            // The callback marks the row licensed, saves it and counts it before
                            // releasing the latch.
                            @Override
                            public void onKeysFetched() {
                                segment.setDownloadStatus(10);
                                segment.persist(context, false);
                                IntWrapper.increment(licensedCount);
                                latch.countDown();
                            }

                            @Override
                            public void onKeyFetchFailed() {
                                latch.countDown();
                            }
                        };
                        fetcher = new KeyFetcher(appContext, schemeUuid, manager, observer, null);
                        String path = segment.getUri();
                        if (TextUtils.isEmpty(path)) {
                            throw new Exception("Unable to retrieve license without path");
                        }
                        // An http or https path is fetched through the segment itself; any other
                        // path is treated as base64 init data when no key is cached for it.
                        if (path.startsWith("http://") || path.startsWith("https://")) {
                            fetcher.fetchKeysForSegment(segment);
                        } else if (manager.loadKey(CommonUtil.appContext, path) == null) {
                            // the path holds the base64 encoded init data
                            byte[] initData = Base64.decode(path, Base64.NO_WRAP);
                            // The decoded data becomes a single scheme entry of type "video/mp4"
                            // for the fetcher.
                            List<VirtuosoDrmInitData.SchemeInitData> schemes = Collections.singletonList(
                                    new VirtuosoDrmInitData.SchemeInitData(schemeUuid, "video/mp4", initData));
                            fetcher.fetchKeys(new VirtuosoDrmInitData(schemes));
                        } else {
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.d("key already set for cacheid: " + path);
                            }
                            // A cached key counts as licensed without a network fetch.
                            segment.setDownloadStatus(10);
                            segment.persist(context, false);
                            licensedCount.count++;
                            latch.countDown();
                        }
                    } catch (UnsupportedDrmException e) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR)) {
                            CnCLogger.Log.e("fetchLicenses : ", e);
                        }
                        // Any failure marks the asset unsupported, which makes checkLicenses
                        // return false afterwards.
                        unsupportedDrm = true;
                        latch.countDown();
                    } catch (Exception e) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR)) {
                            CnCLogger.Log.e("fetchLicenses : ", e);
                        }
                        unsupportedDrm = true;
                        latch.countDown();
                    }

                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        if (fetcher != null) {
                            fetcher.release();
                        }
                    }

                    // The saved status, not the callback path, decides success for each row.
                    if (segment.getDownloadStatus() == 10) {
                        anyLicensed = true;
                    } else {
                        anyFailed = true;
                    }
                }
                // True only when every license row ended licensed; an asset with no license rows
                // also counts as fully licensed.
                hasAllLicenses = licensedCount.count == size;
            } catch (Exception e) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR)) {
                    CnCLogger.Log.e("Problem checking Licenses.", e);
                }
            }
            // A mix of outcomes sends both broadcasts, success first.
            if (anyLicensed) {
                notifyLicenseStatus(context, true);
            }
            if (anyFailed) {
                notifyLicenseStatus(context, false);
            }
            // A refresh is scheduled after every attempt, whatever the outcome.
            DrmRefreshWorker.scheduleRefresh(CommonUtil.appContext);
            licensed = hasAllLicenses;
        }
        if (!licensed) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.WARN)) {
                CnCLogger.Log.w("Could not fetch new licenses ");
            }
        }
        // A licensed asset waiting in status 19 is moved back to 1 and the queue is told it
        // changed.
        if (licensed && getDownloadStatus() == 19) {
            setDownloadStatus(1);
            CommonUtil.getSettings().assetManager.update(this, false);
            CommonUtil.getSettings().assetManager.getQueue().assetChanged(this.numericId);
        }
        return licensed;
    }

    @Override
    public List<ISegment> getPlayableSegments(Context context) {
        
        // Downloadable rows that are not fast-play-only, in segIndx then _id order.
        return querySegments(context, "isRaw=0 AND fastplay!=2", null);
    }
    
    @Override
    public long getTotalBytes() {
        return bitrate;
    }
    
    
    /*
     * Mutable counter shared with the license fetch callbacks.
     */
    public static final class IntWrapper {
        /**
         * Mutable so the anonymous callback in fetchLicenses can increment a count held by the
         * enclosing method.
         */
        public int count = 0;

        public static int increment(IntWrapper wrapper) {
            // Post-increment: returns the count from before the increment.
            return wrapper.count++;
        }
		/**
		 * Same result as increment: returns the old value and adds one.
		 */
		public static int getAndIncrement(IntWrapper c)
		{
			int val = c.count;
			c.count++;
			return val;
		}
    }

    /*
     * Exposes a fragment descriptor as a segment, so that its URL can be rewritten.
     */
    public static class FDWrapper implements ISegment {
        /**
         * The wrapper has no row of its own, so id, index, times and duration are constants.
         */
        @Override
        public int getId() {
            return 0;
        }

        @Override
        public boolean isInitSegment() {
            // Reports the descriptor's encrypted flag, which parseHlsSegments sets on key rows.
            return descriptor.encrypted;
        }

        @Override
        public Bundle getExtras() {
            return null;
        }

        @Override
        public int getDownloadStatus() {
            // Reported as 1, the status new rows get from buildAssetValues.
            return 1;
        }

        @Override
        public double getStartTime() {
            return 0.0;
        }

        @Override
        public double getEndTime() {
            return 0.0;
        }

        public double getDuration() {
            return 0.0;
        }

        @Override
        public String getUri() {
            return descriptor.url;
        }

        @Override
        public String getKeyUrl() {
            return null;
        }

        @Override
        public String getAssetId() {
            return assetUuid;
        }

        @Override
        public int getSegmentIndex() {
            return 0;
        }

        @Override
        public boolean isDiscontinuous() {
            return false;
        }

        /**
         * Set per descriptor by addSegmentDescriptors before each resolveSegmentUrl call.
         */
        public FragDescriptor descriptor;
        public String assetUuid;
		@Override
		public int getSizeBytes() {
			return 1;
		}
		@Override
		public String getByteRange() {
			// Returns the asset uuid.
			return assetUuid;
		}
		@Override
		public double getDuration2() {
			return 0;
		}
    }

    public @Override boolean isEncrypted() {
        return this.protectedContent;
    }

    public int getSegmentCount(ContentResolver cr) {
        if (cr == null)
            throw new IllegalArgumentException("Invalid cr");
        // cr is only checked for null; the result is the completed-fragment count, not a provider
        // query.
        return segmentState.completeFragments.get();
    }

    @Override
    public boolean isSegmented() {
        return active2;
    }

    @Override
    public boolean isDrmSupported() {
        return !unsupportedDrm;
    }

    @Override
    public String getManifestContent() {
        // assetName wins when set; otherwise cachedBytes is decompressed into assetName so later
        // calls skip the gunzip. Returns "" rather than null.
        if (!TextUtils.isEmpty(assetName)) {
            return assetName;
        }
        byte[] bytes = cachedBytes;
        if (bytes != null) {
            try {
                assetName = gunzip(bytes);
            } catch (IOException e) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR))
                    CnCLogger.Log.e("Could not decompress manifest");
            }
        }
        String manifest = assetName;
        return manifest == null ? "" : manifest;
    }

    @Override
    public void clearPendingSegments() {
        // Drops the cache; getPendingSegments creates a fresh one on its next call.
        List<MediaSegment> segments = this.pendingSegments;
        if (segments != null) {
            segments.clear();
            this.pendingSegments = null;
        }
    }

    @Override
    public void setSegmentCount(int value) {
        // Stores the value in the completed-video counter, which getSegmentDuration2 returns.
        segmentState.completeVideoFragments.set(value);
    }

    @Override
    public long getAudioStartTime() {
        return audioBitrate;
    }

    @Override
    public int getSegmentDuration2() {
        return segmentState.completeVideoFragments.get();
    }

    @Override
    public int getSegmentTotal(Context c) {
        // A null context throws before the count is read.
        if (c == null)
            throw new IllegalArgumentException("Invalid Context");
        return getSegmentCount(c.getContentResolver());
    }

    @Override
    public List<ISegment> querySegments(Context context, String extendedWhereClause, String[] replaceArgs) {
        // Pages through matching rows 1000 at a time in segIndx then _id order, adding a segment
        // object per row, until a page comes back empty. The LIMIT is appended to the sort clause:
        // "0, 1000", then "1000, 1000", and so on.
        if (context == null)
           throw new IllegalArgumentException("Invalid Context");
        ArrayList<ISegment> resultQuery = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        int index = 0;
        Cursor c = null;
        final  int resultCount = 1000;
        try {
            StringBuilder limitSelection = new StringBuilder(index + ", " + resultCount);
            c = cr.query(Uri.parse(AssetConverter.getSegmentsUri(authority) + "/parent/" + uuid), null, extendedWhereClause, replaceArgs, "segIndx ASC, _id ASC LIMIT " + limitSelection);
            do {
                if (c != null && c.getCount() > 0) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                        CnCLogger.Log.i("retrieving paged fragment results: [" + c.getCount() + ", " + limitSelection
                             + "]");
                    if (c.moveToFirst())
                        do {
                            resultQuery.add(new VirtuosoFileSegment(c, this));
                        } while (c.moveToNext());
                    index += resultCount;

                    limitSelection = new StringBuilder(index + ", " + resultCount);
                    // avoid unnecessary exceptions
                    c.close();
                    c = null;
                    c = cr.query(Uri.parse(AssetConverter.getSegmentsUri(authority) + "/parent/" + uuid), null, extendedWhereClause, replaceArgs, "segIndx ASC, _id ASC LIMIT " + limitSelection);
                } else
                    break;
            } while (true);
        } catch (Exception intentionallyIgnored) {
            // Errors are logged and the rows gathered so far are returned.
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR))
                CnCLogger.Log.e("problem retrieving fragments for [" + uuid + "]", intentionallyIgnored);
            // just return what we have
        } finally {
            if (c != null && !c.isClosed())
                c.close();
        }
        return resultQuery;
    }

    public @Override void setSegmentSize(int w, int h) {
        // Non-positive sizes are ignored; 1920 and 1080 give "1920x1080" and set both fields.
        if (w > 0 && h > 0) {
            resolution = String.format("%dx%d", w, h);
            width = w;
            height = h;
        }
    }

    // for every adaptation set, builds the fastplay descriptors of the first segments at the selected
    // bitrate and, apart, those of up to two other representations
    public final void addFastPlayDescriptors(List<Track> sets, List<List<Representation>> representations,
            long selectedBitrate, List<FragDescriptor> primary, List<FragDescriptor> secondary, int count) {
        for (int setIndex = 0; setIndex < sets.size(); setIndex++) {
            Track set = sets.get(setIndex);
            List<Representation> setRepresentations = representations.get(setIndex);
            // The representations must be sorted highest first, as copySegments does, and hold at
            // least two, or get(1) throws.
            long secondBitrate = setRepresentations.get(0).bandwidth;
            long thirdBitrate = setRepresentations.get(1).bandwidth;
            // Other bitrates equal to the selected one, or to each other, are dropped: with 3M, 1M
            // and 500k and 1M selected, only 3M goes to secondary.
            if (secondBitrate == selectedBitrate) {
                secondBitrate = -1L;
            }
            if (thirdBitrate == selectedBitrate || thirdBitrate == secondBitrate) {
                thirdBitrate = -1L;
            }
            // The track must hold at least count fragments, or get throws.
            for (int segmentIndex = 0; segmentIndex < count; segmentIndex++) {
                Fragment segment = set.fragments.get(segmentIndex);
                FragDescriptor descriptor = createFragDescriptor(segment, selectedBitrate);
                // The bitrate is stored as an int.
                descriptor.bitrate = (int) selectedBitrate;
                descriptor.fastplay = 1;
                primary.add(descriptor);
                if (secondBitrate > 0L) {
                    FragDescriptor other = createFragDescriptor(segment, secondBitrate);
                    other.bitrate = (int) secondBitrate;
                    other.fastplay = 2;
                    secondary.add(other);
                }
                if (thirdBitrate > 0L) {
                    FragDescriptor other = createFragDescriptor(segment, thirdBitrate);
                    other.bitrate = (int) thirdBitrate;
                    other.fastplay = 2;
                    secondary.add(other);
                }
            }
        }
    }

    // grab the segment data for the passed in index
    public @Override EmptyMarkerTwo getSegmentData(Context c, int index, boolean encrypted) {
        // Selects the children of one raw element: "rawParent=? AND isRaw =1" for raw children,
        // "isRaw=0" for downloadable ones.
        if (c == null)
            throw new IllegalArgumentException("Invalid Context");

        StringBuilder sb = new StringBuilder();
        sb.append("rawParent=? AND isRaw");
        if (encrypted)
            sb.append(" =1");
        else
            sb.append("=0");

        SegmentQueryResult segq = new SegmentQueryResult(this, c, authority, sb.toString(),
                new String[]{"" + index});

        return segq;
    }

    public @Override synchronized MediaSegment getSegmentList(Context context) {
        // An empty exclusion set lets every pending row through.
        return getPendingSegments(context, new HashSet<Integer>());
    }

    /**
     * Hands out one pending segment per call from a cache of at most SEGMENT_CACHE_SIZE rows,
     * refilled from the provider when empty and skipping ids in qualityLevels. While state is -1
     * it re-queries every 500 ms and reloads the state from the provider each time. Returns null
     * when nothing is pending; synchronized so calls do not interleave on the cache.
     */
    public @Override synchronized MediaSegment getPendingSegments(Context ctx, Set<Integer> qualityLevels) {

        if (pendingSegments == null ||
                pendingSegments.isEmpty()) {
            if (pendingSegments == null) {
                // Created on first use with room for 100 entries.
                pendingSegments = new ArrayList<>(SEGMENT_VERSION);
            }

            // trigger load segment
            refreshCursor(ctx, qualityLevels);

            //add in a wait here since the manifest may not be fully parsed
            while (pendingSegments.isEmpty() && state == -1) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                    CnCLogger.Log.dev("checking in early downloading");
                try {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
                        CnCLogger.Log.v("Waiting on parsing complete to check next download segment");
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    CnCLogger.Log.w("Failed to delay on waiting for parsing to complete during " +
                            "request for next segment");
                }
                refreshCursor(ctx, qualityLevels);
                refreshErrorType(ctx);
            }
        }

        // Takes the head of the cache, so rows come out in the refresh order: lower errorType,
        // then segIndx, then id.
        MediaSegment frag = pendingSegments.isEmpty() ? null : pendingSegments.remove(0);
        return frag;
    }

    // turns the elements of a parsed HLS playlist into fragment descriptors, adding key and raw entries
    public final List<FragDescriptor> parseHlsSegments(PlaylistEntry entry, String urlBase, int maxSegments) {
        MediaPlaylist playlist = entry.playlist;
        // A missing playlist gives an empty result.
        List<Playlist> elements = playlist == null ? new ArrayList<Playlist>() : playlist.elements;
        ArrayList<FragDescriptor> descriptors = new ArrayList<>();
        float videoDuration = 0.0F;
        EncryptionInfo lastKey = null;
        List<ISegment> existing = null;
        int index = 0;
        // 0: not checked yet, 1: widevine supported, -1: not supported
        int widevineState = 0;
        for (Playlist element : elements) {
            // Raw manifest elements are kept only on a full parse; a positive limit skips them.
            if (element.hasRawElements() && maxSegments <= 0) {
                for (Playlist raw : element.getRawElements()) {
                    FragDescriptor descriptor = new FragDescriptor();
                    descriptor.isRaw = true;
                    descriptor.rawTag = raw.getTag();
                    descriptor.rawData = raw.getData();
                    descriptor.fileType = entry.fileType;
                    descriptor.fileSubtype = entry.fileSubtype;
                    descriptor.segmentIndex = index;
                    descriptors.add(descriptor);
                    CnCLogger logger = CnCLogger.Log;
                    if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        logger.d("AssetUuid" + uuid.toString() + " Raw Manifest Element : t[" + descriptor.rawTag
                                + "] d[" + descriptor.rawData + "]");
                    }
                }
            }
            boolean encrypted = element.isEncrypted();
            String keyUrl = "";
            String keyMethod;
            if (encrypted) {
                CnCLogger logger = CnCLogger.Log;
                if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    logger.d("AssetUuid" + uuid.toString() + " Manifest Element is encrypted");
                }
                // Any encrypted element marks the asset protected, whatever key follows.
                protectedContent = true;
                EncryptionInfo encryption = element.getEncryption();
                if (encryption != null) {
                    EncryptionInfo key = encryption;
                    boolean sameKey;
                    if (lastKey != null) {
                        EncryptionInfo previous = lastKey;
                        // Two keys are the same when iv, uri string and method each match or are
                        // both null; a repeated key adds no row.
                        sameKey = (key.iv != null && previous.iv != null && key.iv.equals(previous.iv)
                                || key.iv == null && previous.iv == null)
                                && (key.uri != null && previous.uri != null
                                        && key.uri.toString().equals(previous.uri.toString())
                                        || key.uri == null && previous.uri == null)
                                && (key.method != null && previous.method != null && key.method.equals(previous.method)
                                        || key.method == null && previous.method == null);
                    } else {
                        sameKey = false;
                    }
                    if (!sameKey) {
                        if (key.keyFormat != null) {
                            Context context = CommonUtil.appContext;
                            // Stored rows are loaded once per call, on the first key with a
                            // format, and used to avoid adding a license row twice.
                            if (existing == null) {
                                existing = getSegments(context);
                            }
                            // A key format containing this scheme id takes the UUIDS.WIDEVINE
                            // branch; any other format marks the asset unsupported.
                            if (key.keyFormat.toLowerCase(Locale.US).contains("urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")) {
                                // Support is checked once per call through bit 1 of the supported
                                // DRM flags.
                                if (widevineState == 0) {
                                    if ((LicenseManager.forAsset(context, this).getSupportedDrmFlags() & 1) > 0) {
                                        widevineState = 1;
                                    } else {
                                        widevineState = -1;
                                    }
                                }
                                if (widevineState == 1) {
                                    protectionUuid = UUIDS.WIDEVINE.toString();
                                    // The key uri minus its data-uri prefix is the pssh, stored as
                                    // the license row's url.
                                    String pssh = key.uri.toString().replace("data:text/plain;base64,", "");
                                    if (!TextUtils.isEmpty(pssh)) {
                                        boolean found = false;
                                        // A stored row with the same url means the license row
                                        // exists already, so a re-parse adds none.
                                        for (ISegment segment : existing) {
                                            if (segment.getAssetUrl().equals(pssh)) {
                                                found = true;
                                                break;
                                            }
                                        }
                                        if (!found) {
                                            FragDescriptor descriptor = new FragDescriptor();
                                            descriptor.isRaw = true;
                                            descriptor.fileType = 7;
                                            descriptor.url = pssh;
                                            descriptor.rawId = -1;
                                            descriptor.rawData = UUIDS.WIDEVINE.toString();
                                            descriptor.segmentIndex = index;
                                            descriptors.add(descriptor);
                                        }
                                    } else if (logger.shouldLog(CommonUtil.CnCLogLevel.WARN)) {
                                        logger.w("Missing pssh for widevine declaration in HLS manifest: " + key.uri
                                                + " " + key.iv);
                                    }
                                }
                            } else {
                                unsupportedDrm = true;
                            }
                            keyMethod = "";
                            lastKey = encryption;
                        } else {
                            keyMethod = key.method;
                            keyUrl = key.uri.toString();
                            String iv = key.iv;
                            if (keyUrl != null && !keyUrl.startsWith("http")) {
                                keyUrl = (!keyUrl.startsWith("/") && !urlBase.endsWith("/") ? urlBase + "/" : urlBase)
                                        + keyUrl;
                            }
                            FragDescriptor descriptor = new FragDescriptor();
                            descriptor.url = keyUrl;
                            descriptor.encMethod = keyMethod;
                            descriptor.encData = iv;
                            descriptor.encrypted = true;
                            descriptor.fileType = entry.fileType;
                            descriptor.fileSubtype = entry.fileSubtype;
                            descriptor.segmentIndex = index;
                            descriptors.add(descriptor);
                            lastKey = encryption;
                        }
                    } else {
                        keyMethod = "";
                    }
                } else {
                    keyMethod = "";
                }
            } else {
                keyMethod = "";
            }
            URI uri = element.getUri();
            float duration = element.getDuration();
            String title = element.getTitle();
            CnCLogger logger = CnCLogger.Log;
            if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                logger.d("AssetUuid" + uuid.toString() + " Manifest Element : u[" + uri + "] d[" + duration
                        + "] ei:{u[" + keyUrl + "] m[" + keyMethod + "]} t[" + entry.fileType + "] s["
                        + entry.fileSubtype + "]");
            }
            // Media urls follow the same rule as key urls, joining the playlist directory.
            String url = uri.toString();
            if (!url.startsWith("http")) {
                url = (!url.startsWith("/") && !urlBase.endsWith("/") ? urlBase + "/" : urlBase) + url;
            }
            FragDescriptor descriptor = new FragDescriptor();
            descriptor.url = url;
            descriptor.duration = (long) (1000.0F * duration);
            descriptor.fileType = entry.fileType;
            descriptor.fileSubtype = entry.fileSubtype;
            descriptor.segmentIndex = index;
            // Only video elements count toward the duration check at the end.
            if (descriptor.fileType == 2) {
                videoDuration += duration;
            }
            if (!TextUtils.isEmpty(title)) {
                // An element title is kept in rawData.
                descriptor.rawData = title;
            }
            descriptors.add(descriptor);
            index++;
            // A positive limit stops after that many media elements.
            if (maxSegments > 0 && index >= maxSegments) {
                break;
            }
        }
        // The duration only grows, only on a full parse, and is cut to whole seconds.
        if (videoDuration > durationSeconds && maxSegments <= 0) {
            durationSeconds = (long) videoDuration;
        }
        return descriptors;
    }

    /**
     * Fast play for a smooth-manifest request: sorts each track's representations highest first,
     * then for video, audio and text builds descriptors for the first fragmentLimit fragments at
     * the chosen bitrate, which update existing rows, and at up to two other bitrates, inserted as
     * fastplay 2 rows.
     */
    @Override
    public void addFastPlaySegments(PlaylistRequest request, int first, int second, int fragmentLimit, boolean enabled,
            IEngVSegmentedFile.SegmentCallback callback) throws AssetCreationFailedException {
        List<Track> sets = request.request.tracks;
        LinkedList<Track> videoSets = new LinkedList<>();
        LinkedList<List<Representation>> videoRepresentations = new LinkedList<>();
        LinkedList<Track> audioSets = new LinkedList<>();
        LinkedList<List<Representation>> audioRepresentations = new LinkedList<>();
        LinkedList<Track> textSets = new LinkedList<>();
        LinkedList<List<Representation>> textRepresentations = new LinkedList<>();
        try {
            for (Track set : sets) {
                if (set.mediaType.equals("text")) {
                    textSets.add(set);
                    textRepresentations.add(copySegments(set.representations));
                    continue;
                }
                if (set.mediaType.equals("video")) {
                    videoSets.add(set);
                    videoRepresentations.add(copySegments(set.representations));
                    continue;
                }
                if (set.mediaType.equals("audio")) {
                    audioSets.add(set);
                    audioRepresentations.add(copySegments(set.representations));
                }
            }
            ArrayList<FragDescriptor> updates = new ArrayList<>();
            ArrayList<FragDescriptor> additions = new ArrayList<>();
            addFastPlayDescriptors(videoSets, videoRepresentations, bitrate, updates, additions, fragmentLimit);
            addFastPlayDescriptors(audioSets, audioRepresentations, audioBitrate, updates, additions, fragmentLimit);
            addFastPlayDescriptors(textSets, textRepresentations, bitrate, updates, additions, fragmentLimit);
            // Every update must succeed. Both failure exceptions are logged below and passed on to
            // the caller.
            if (updateFastPlay(updates) != updates.size()) {
                throw new AssetCreationFailedException(uuid, "Could not update fastplay assets on asset");
            }
            if (addSegmentDescriptors(additions, false, callback) != additions.size()) {
                throw new AssetCreationFailedException(uuid, "Could not add fastplay fragments to asset");
            }
        } catch (Exception e) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR))
                CnCLogger.Log.e("Caught exception populating manifest.  Most likely this manifest is invalid.", e);
            // A creation failure passes through unchanged; any other exception is wrapped in one.
            if (e instanceof AssetCreationFailedException) {
                throw (AssetCreationFailedException) e;
            }
            throw new AssetCreationFailedException(uuid, "Could not add fastplay fragments to asset");
        }
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        // Reads must mirror writeToParcel field for field; one read out of order shifts every
        // later value.
        super.readFromParcel(parcel);
        baseUrl = readParcelString(parcel);
        segmentState.fragmentCount = parcel.readInt();
        segmentState.videoFragmentCount = parcel.readInt();
        segmentState.completeFragments.set(parcel.readInt());
        segmentState.completeVideoFragments.set(parcel.readInt());
        bitrate = parcel.readLong();
        audioBitrate = parcel.readLong();
        resolution = readParcelString(parcel);
        // A length int, then that many bytes, go into cachedBytes.
        parcel.readByteArray(cachedBytes = new byte[parcel.readInt()]);
        targetDuration = parcel.readLong();
        downloadEncryptionKeys = parcel.readInt() == 1;
        hlsVersion = readParcelString(parcel);
        playlistType = readParcelString(parcel);
        hlsCodecs = readParcelString(parcel);
        width = parcel.readInt();
        height = parcel.readInt();
        protectedContent = parcel.readInt() == 1;
        unsupportedDrm = parcel.readInt() == 1;
        hasAllLicenses = parcel.readInt() == 1;
        protectionUuid = readParcelString(parcel);
        durationSeconds = parcel.readLong();
        segmentState.segmentErrorCount.set(parcel.readInt());
    }

    /**
     * Adds a raw type-10 row for a locally written playlist: assetUrl is the remote playlist url
     * and filePath the local file name.
     */
    public final void insertSubManifest(PlaylistEntry key, String assetUrl) {

        Context c = CommonUtil.getSettings().context;

        ContentValues values = new ContentValues();
        values.put("assetUrl", key.url.toString());
        values.put("completeTime", -1);
        values.put("currentSize", 0);
        values.put("expectedSize", -1);
        values.put("errorType", 0);
        values.put("filePath", assetUrl);
        values.put("pending", 0);
        values.put("parentUuid", uuid);
        values.put("duration", 0);
        values.put("enc_fragment", 0);
        values.put("isRaw", 1);
        values.put("fileType", 10);
        values.put("rawParent", -1);
        values.put("containsAd", 0);
        long time = clock.getLength();
        values.put("creationTime", time);
        // completeTime is put twice, so the clock value replaces the -1 set above.
        values.put("completeTime", time);

        // A failed insert is only logged.
        if (c.getContentResolver().insert(AssetConverter.getSegmentsUri(authority), values) == null) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.WARN))
                CnCLogger.Log.w("Failed to add submanifest for fastplay");
        }
    }

    /*****************************
     * Utility methods
     ****************************/
    /**
     * extract max and min entries from list in one pass.
     * @param sizeMap entries to inspect
     * @return list holding the max entry followed by the min entry
     */
    public final List<SizeMapEntry> selectMaxAndMin (List<SizeMapEntry> sizeMap)
    {
        List<SizeMapEntry> rval = new LinkedList<>();
        SizeMapEntry maxVal = null;
        SizeMapEntry minVal = null;

        // Ties keep the first entry; an empty list yields [null, null].
        for (SizeMapEntry entry : sizeMap)
        {
            if (maxVal == null || entry.value > maxVal.value)
            {
                maxVal = entry;
            }
            if (minVal == null || entry.value < minVal.value)
            {
                minVal = entry;
            }
        }
        rval.add(maxVal);
        rval.add(minVal);
        return rval;
    }

    /**
     * size estimate updating. determine if a refresh of the segment size statistics is required
     * and update the expected size of the asset
     */
    @Override
    public void updateSizeInfo()
    {
        double size;

        SegmentSizeStats segmentSizeStats = this.segmentSizeStats;
        // The interval is read from the settings once, on the first call.
        if (segmentSizeStats.refreshInterval < 0) {
            segmentSizeStats.refreshInterval = CommonUtil.getSettings().config.getSizeRefreshInterval();
        }
        // Until a calculation succeeds, the estimate starts from expectedSize.
        if (segmentSizeStats.estimate <= 0.0) {
            //use expected size as a starting point
            segmentSizeStats.estimate = expectedSize;
        }
        // Bytes done over bytes expected, and completed over total segments, both feed the refresh
        // test below.
        double fastPlaySizePercentage = currentSize.get() / expectedSize;
        double segmentProgressPercentage = (double) getCompletedSegmentCount() / getTotalSegmentCount();

        // how long since the last calculation
        boolean refresh = true;
        // A refresh runs when none has run yet (start time 0), when the interval passed (10000 ms
        // if unset), when bytes are over 95% done with under 60% of segments for more than ten
        // checks in a row, or when downloaded bytes exceed the estimate. At 97% bytes and 40%
        // segments the eleventh check refreshes.
        long startTime = segmentSizeStats.startTime;
        if (startTime != 0) {
            long waitMs = segmentSizeStats.refreshInterval <= 0 ? 10000 : segmentSizeStats.refreshInterval;
            boolean timeout = startTime < System.currentTimeMillis() - waitMs;
            refresh = timeout
                    || (fastPlaySizePercentage > 0.95 && segmentProgressPercentage < 0.6 && ++segmentSizeStats.sampleCount > 10)
                    || fastPlaySizePercentage > 1.0;
        }

        boolean smooth = true;
        if (refresh) {
            // Only one calculation runs at a time; a caller that cannot take the lock keeps the
            // current expected size.
            if (!segmentSizeStats.lock.tryAcquire()) {
                // a calculation is already running, keep the current value
                smooth = false;
            } else {
                segmentSizeStats.sampleCount = 0;

                Context context = CommonUtil.appContext;
                ContentResolver contentResolver = context.getContentResolver();
                Cursor cursor = null;

                try {
                    // The counts query returns the file type in column 0 and the row total in
                    // column 1.
                    Uri p_uri = Uri.parse(AssetConverter.segmentCountsUri(CommonUtil.getClientPackageName(context)) + uuid);
                    cursor = contentResolver.query(p_uri, null, null, null, null);

                    if (cursor != null && cursor.moveToFirst()) {
                        //process summary data
                        if (segmentSizeStats.sizeDataByType == null) {
                            segmentSizeStats.sizeDataByType = new HashMap<>();
                        }
                        do {
                            int type = cursor.getInt(0);
                            SegmentSizeStats.SizeData data = segmentSizeStats.sizeDataByType.get(type);

                            if (data == null) {
                                // The inner-class syntax binds the new entry to this stats object.
                                data = segmentSizeStats.new SizeData(type, cursor.getInt(1));
                            } else {
                                //clear old items but set total count
                                data.totalCount = 0;
                                // Existing entries are reset before this refresh fills them again.
                                data.completedCount = 0;
                                data.pendingCount = 0;
                                data.averageSize = 0.0;
                                data.currentSize = 0.0;
                                data.extendedAverageSize = 0.0;
                                data.totalCount = cursor.getInt(1);
                            }
                            segmentSizeStats.sizeDataByType.put(type, data);

                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR)) {
                        CnCLogger.Log.e("problem refreshCursor for [" + uuid + "]", e);
                    }
                } finally {
                    if (cursor != null && !cursor.isClosed()){
                        cursor.close();
                    }
                }

                // With no count data there is nothing to calculate, so the lock is released and
                // the old size kept.
                if (segmentSizeStats.sizeDataByType == null) {
                    // nothing to calculate from, keep the current value
                    segmentSizeStats.lock.release();
                    smooth = false;
                } else {
                    cursor = null;
                    try {
                        //process average data
                        Uri p_uri = Uri.parse(AssetConverter.segmentAveragesUri(CommonUtil.getClientPackageName(context)) + uuid);
                        cursor = contentResolver.query(p_uri, null, null, null, null);

                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                int type = cursor.getInt(0);
                                int state = cursor.getInt(1);

                                SegmentSizeStats.SizeData data = segmentSizeStats.sizeDataByType.get(type);
                                if (state == 10) {
                                    data.completedCount = cursor.getInt(2);
                                    data.averageSize = cursor.getDouble(3);
                                    data.currentSize = cursor.getDouble(5);
                                } else if (state == 2) {
                                    data.extendedAverageSize = cursor.getDouble(4);
                                    data.pendingCount = cursor.getInt(2);
                                }
                                segmentSizeStats.sizeDataByType.put(type, data);

                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR)) {
                            CnCLogger.Log.e("problem refreshCursor for [" + uuid + "]", e);
                        }
                    } finally {
                        if (cursor != null && !cursor.isClosed()){
                            cursor.close();
                        }
                    }

                    HashMap<Integer, SegmentSizeStats.SizeData> sizeDataByType = segmentSizeStats.sizeDataByType;
                    if (sizeDataByType != null && !sizeDataByType.isEmpty()) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.dev("starting size calc ++++++++++++++++++++++++++++++++ ");
                        }

                        boolean lowSize = false;
                        double newSize = 0.0;
                        for (SegmentSizeStats.SizeData data : segmentSizeStats.sizeDataByType.values()) {
                            double val = data.currentSize;

                            //estimate the segments without size information
                            int unknowns = ((data.totalCount - data.completedCount) - data.pendingCount);
                            // Rows neither completed nor pending are estimated: one such row uses
                            // the extended average, more use the average. Total 100, 40 done, 10
                            // pending and a 1,000,000 average adds 50,000,000.
                            if (unknowns > 0) {
                                if (unknowns == 1) {
                                    val += data.extendedAverageSize;
                                } else if (data.averageSize > 0.0) {
                                    val += (unknowns * data.averageSize);
                                } else if (data.extendedAverageSize > 0.0) {
                                    val += (unknowns * data.extendedAverageSize);
                                }
                            }

                            //remaining pending segments
                            if (data.pendingCount > 0 && data.extendedAverageSize > 0.0) {
                                // Pending rows add count times extended average: 10 × 1,100,000 is
                                // 11,000,000, so 40,000,000 current size gives 101,000,000.
                                val += (data.pendingCount * data.extendedAverageSize);
                            }
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.d(" calculated size: " + Math.max(val, 0.0) + " for filetype: " + data.formatType);
                            }
                            // proportion holds the type's estimated bytes, floored at 0.
                            data.proportion = Math.max(val, 0.0);

                            // A type estimated at one byte or less has no size yet.
                            if (data.proportion <= 1.0) {
                                lowSize = true;
                            }
                            newSize += data.proportion;
                        }

                        // a type without size only counts when the estimate can be trusted
                        if (lowSize) {
                            // The first result with such a type needs trustEstimate; later ones
                            // are dropped only when untrusted and below the current estimate.
                            if (!segmentSizeStats.estimateReady) {
                                segmentSizeStats.estimateReady = segmentSizeStats.trustEstimate(this);
                                if (!segmentSizeStats.estimateReady) {
                                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                        CnCLogger.Log.dev("not using estimate, missing type(s)");
                                    }
                                    newSize = 0.0;
                                }
                            } else if (!segmentSizeStats.trustEstimate(this) && newSize < segmentSizeStats.estimate) {
                                newSize = 0.0;
                            }
                        }

                        // An accepted estimate restarts the refresh timer and marks the estimate
                        // ready.
                        if (newSize > 0.0) {
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.dev("size result " + newSize);
                            }
                            segmentSizeStats.estimate = newSize;
                            segmentSizeStats.startTime = System.currentTimeMillis();
                            segmentSizeStats.estimateReady = true;
                        }

                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.dev("ending size calc ----------------------------------- ");
                        }
                    }
                    segmentSizeStats.lock.release();
                }
            }
        }

        if (smooth) {
            //smooth rapid changes in calculation out
            double previous = expectedSize;
            double ratio = segmentSizeStats.estimate / previous;
            // Jumps outside 0.6 to 1.5 of the previous size move only halfway: 100 MB expected and
            // 200 MB estimated gives 150 MB.
            if (ratio > 1.5 || ratio < 0.6) {
                // remove half of the difference
                segmentSizeStats.estimate = segmentSizeStats.estimate - ((segmentSizeStats.estimate - previous) / 2.0);
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.dev("smoothing new estimated size due to change in size from previous estimate with ratio: " + ratio);
                }
            }
            size = segmentSizeStats.estimate;
        } else {
            size = expectedSize;
        }

        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("update expected size setting cur: " + expectedSize + " to new: " + size);
        }
        // The expected size never falls below the downloaded bytes; it is then set 2% above them.
        expectedSize = size < currentSize.get() ? currentSize.get() * 1.02 : size;
    }

    /****************************************
     * begin segmented file adapter overrides
     ****************************************/

    @Override
    public void setManifestPath(String path)
    {
        baseUrl = path;
    }

    @Override
    public void initialize(EngineSettings settings, SettingsRegistry registry, Context context)
    {
        // The directory is built from the engine settings, registry and context.
        baseUrl = HttpUtil.buildBaseUrl(this, settings, registry, context);
    }

    @Override
    public String getBaseUrl2()
    {
        return playlistType;
    }

    @Override
    public List<AncillaryFile> getAncillaryFiles(Context context)
    {
        // Rebuilds ancillary files from type-9 rows, splitting rawTag back into languages; a row
        // with a malformed url is skipped. Returns null, not an empty list, when none remain.
        ArrayList<AncillaryFile> resp = new ArrayList<AncillaryFile>();
        List<ISegment> res = querySegmentsByType(context, "9", null);
        for(ISegment i:res)
        {
            try
            {
                URL url = new URL(i.getUri());
                resp.add(new AncillaryFile(url, ((VirtuosoFileSegment)i).rawData, ((VirtuosoFileSegment)i).rawTag.split(","), i.getKeyUrl()));
            }
            catch (MalformedURLException e)
            {
                e.printStackTrace();
            }
        }
        if (resp.size()<=0)
            return null;
        return resp;
    }

    @Override
    public void replaceUrl(String url, String mediaType)
    {
        // The url lands in playlistType and the media type in hlsVersion, which getBaseUrl2 and
        // getHlsVersion read back.
        this.playlistType = url;
        this.hlsVersion = mediaType;
    }

    public final ContentValues buildAssetValues (String uri)
    {
        // Base for every new segment row: pending, errorType 1, expected size -1 and no completion
        // time; buildSegmentValues and buildExistingSegmentValues override from here.
        ContentValues values = new ContentValues();
        values.put("assetUrl",uri);
        values.put("completeTime",-1);
        values.put("currentSize",0);
        values.put("expectedSize",-1);
        values.put("errorType",1);
        values.put("pending",1);
        values.put("parentUuid", uuid);
        return values;
    }

    @Override
    public List<AncillaryFile> getAncillaryFilesWithTag(Context context, String tag)
    {
        ArrayList<AncillaryFile> resp = new ArrayList<AncillaryFile>();
        // LIKE with wildcards on both sides matches the tag anywhere in the comma-joined list, so
        // "en" also matches "en-GB".
        List<ISegment> res = querySegments(context, "fileType=9 AND rawTag LIKE ?", new String[]{"%" + tag + "%"});
        for(ISegment i:res)
        {
            try
            {
                URL url = new URL(i.getUri());
                resp.add(new AncillaryFile(url, ((VirtuosoFileSegment)i).rawData, ((VirtuosoFileSegment)i).rawTag.split(","), i.getKeyUrl()));
            }
            catch (MalformedURLException e)
            {
                e.printStackTrace();
            }
        }
        if (resp.size()<=0)
            return null;
        return resp;
    }

    @Override
    public String getProtectionUuid()
    {
        return protectionUuid;
    }

    @Override
    public long getDuration()
    {
        return durationSeconds;
    }

    @Override
    public int getHeight()
    {
        return height;
    }

    @Override
    public int getWidth()
    {
        return width;
    }

    @Override
    public int nextSequenceNumber()
    {
        // The first call returns 1, and incrementAndGet gives concurrent callers distinct numbers.
        return segmentState.sequenceCounter.incrementAndGet();
    }

    @Override
    public EmptyMarker getPlaybackInfo(Context context, String selection, String[] selectionArgs)
    {
        // A null context throws; the result pages through the selected rows with a fixed
        // ten-column projection.
        if (context == null)
        {
            throw new IllegalArgumentException("Invalid Context");
        }
        return new PlaybackInfoQueryResult(this, context, authority, selection, selectionArgs);
    }

    public final ContentValues buildSegmentValues (FragDescriptor fd, Context context)
    {
        ContentValues cv = buildAssetValues(fd.url);
        cv.put("duration", fd.duration);
        cv.put("enc_fragment", fd.encrypted ? 1 : 0);
        cv.put("enc_data", fd.encData);
        cv.put("enc_method", fd.encMethod);
        cv.put("isRaw", fd.isRaw ? 1 : 0);
        cv.put("rawTag", fd.rawTag);
        cv.put("rawData", fd.rawData);
        cv.put("fileType", fd.fileType);
        cv.put("fileSubtype", fd.fileSubtype);
        cv.put("rawAttribs", fd.rawAttribs);

        // variants (file type 7) carry their error type in the raw parent field
        if(fd.fileType != 7)
            cv.put("rawParent", fd.rawParent);
        else cv.put("rawParent", -1);

        cv.put("rawId", fd.rawId);
        cv.put("containsAd", 0);

        // Raw rows are stored as not pending, so refreshCursor, which asks for pending=1, never
        // hands them out.
        if (fd.isRaw)
        {
            cv.put("pending", 0);
        }

        if (fd.fileType == 7)
        {
            cv.put("errorType", fd.rawParent);
        }

        cv.put("fastplay", fd.fastplay);
        cv.put("fpBitRate", fd.fastplayBitRate);

        // expectedSize goes in only for fast-play rows with a positive estimate; others keep -1.
        if (fd.fastplay !=0 && fd.expectedSize > 0)
        {
            cv.put("expectedSize", fd.expectedSize);
        }

        // segIndx orders every paged query of this class.
        cv.put("segIndx", fd.segmentIndex);
        return cv;
    }

    /**
     * Same columns as buildSegmentValues, but containsAd is 2 and, when a saved state is given,
     * size, path, status, HTTP code, length and mime type are copied from it so work already done
     * survives a re-import.
     */
    public final ContentValues buildExistingSegmentValues (FragDescriptor fd, ExistingSegmentState existingSegmentState, Context context)
    {
        ContentValues cv = buildAssetValues(fd.url);
        cv.put("duration", fd.duration);
        cv.put("enc_fragment", fd.encrypted ? 1 : 0);
        cv.put("enc_data", fd.encData);
        cv.put("enc_method", fd.encMethod);
        cv.put("isRaw", fd.isRaw ? 1 : 0);
        cv.put("rawTag", fd.rawTag);
        cv.put("rawData", fd.rawData);
        cv.put("fileType", fd.fileType);
        cv.put("fileSubtype", fd.fileSubtype);
        cv.put("rawAttribs", fd.rawAttribs);
        cv.put("rawParent", fd.rawParent);
        cv.put("rawId", fd.rawId);
        cv.put("containsAd", 2);
        cv.put("fastplay", fd.fastplay);
        cv.put("fpBitRate", fd.fastplayBitRate);

        if (fd.isRaw)
        {
            cv.put("pending", 0);
        }

        int fileType = fd.fileType;
        if (existingSegmentState != null)
        {
            cv.put("expectedSize", existingSegmentState.expectedSize);
            cv.put("currentSize", existingSegmentState.currentSize);
            cv.put("filePath", existingSegmentState.filePath);
            cv.put("errorType", existingSegmentState.errorType);
            cv.put("httpStatusCode", existingSegmentState.httpStatusCode);
            cv.put("contentLength", existingSegmentState.contentLength);
            cv.put("mimeType", existingSegmentState.mimeType);
        }
        return cv;
    }

    @Override
    public String getHlsVersion()
    {
        return hlsVersion;
    }

    /**
     * HLS fast play: saves the playlist text locally and registers it as a raw type-10 row, parses
     * its descriptors, tags them with fastplay 1 (update) or 2 (insert) and the variant bandwidth,
     * then updates matching rows or inserts new ones. License rows schedule a DRM refresh.
     */
    @Override
    public void populateFastPlay(DownloadMarker manifest, int variantIndex, boolean update, IEngVSegmentedFile.Listener listener) throws AssetCreationFailedException
    {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
        {
            CnCLogger.Log.d("AssetUuid: " + uuid.toString() + " populate HLS fastplay");
        }
        PlaylistEntry playlistEntry = (PlaylistEntry) manifest;
        URL playlistUrl = playlistEntry.url;
        String parentUrl;
        if (playlistUrl != null)
        {
            String urlString = playlistUrl.toString();
            parentUrl = urlString.substring(0, urlString.lastIndexOf("/"));
            String content = playlistEntry.getContent();
            if (!TextUtils.isEmpty(content))
            {
                // store the playlist locally under a flattened name
                String fileName = ("fp" + playlistEntry.url.getPath()).replaceAll("/", "_");
                // The playlist's url path becomes a flat file name: "/a/b/index.m3u8" gives
                // "fp_a_b_index.m3u8".
                File file = new File(getLocalBaseDir() + fileName);
                try
                {
                    if (!file.exists())
                    {
                        file.createNewFile();
                    }
                    Sink sink = Okio.sink(file, false);
                    RealBufferedSink bufferedSink = new RealBufferedSink(sink);
                    bufferedSink.writeUtf8(content);
                    bufferedSink.flush();
                    bufferedSink.close();
                    registerFastPlayManifest(playlistEntry, fileName);
                }
                catch (IOException e)
                {
                    // A write failure is only printed; parsing and storing continue.
                    e.printStackTrace();
                }
            }
        }
        else
        {
            parentUrl = "";
        }

        // variantIndex is passed as the segment limit: positive values cap the segments, zero or
        // less reads the whole playlist.
        List<FragDescriptor> list = parseFragments(playlistEntry, parentUrl, variantIndex);
        Object streamInfo = playlistEntry.streamInfo;
        int bitRate = streamInfo instanceof VariantStream ? ((VariantStream) streamInfo).bandwidth : 0;
        int fastplay = update ? 1 : 2;
        boolean hasVariant = false;
        for (FragDescriptor descriptor : list)
        {
            descriptor.fastplay = fastplay;
            descriptor.fastplayBitRate = bitRate;
            if (descriptor.fileType == 7)
            {
                hasVariant = true;
            }
        }
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
        {
            CnCLogger.Log.d("AssetUuid" + uuid.toString() + " FastPlay: ");
        }
        if (update)
        {
            // Updates must match one row each; any shortfall throws.
            if (updateFragments(list) != list.size())
            {
                throw new AssetCreationFailedException(uuid, "Could not update fastplay assets on asset");
            }
        }
        else if (addFragments(list, false, listener) != list.size())
        {
            throw new AssetCreationFailedException(uuid, "Could not add fastplay fragments to asset");
        }
        if (hasVariant)
        {
            DrmRefreshWorker.scheduleRefresh(CommonUtil.appContext, uuid);
        }
    }

    @Override
    public int getSegmentCount()
    {
        return segmentState.segmentCount;
    }

    public List<ISegment> getVariantSegments(Context context)
    {
        return querySegmentsByType(context, "7", null);
    }

    @Override
    public double getExpectedSize()
    {
        // A complete asset (state 10) reports the bytes on disk; otherwise the size never drops
        // below them, padded 2% when passed: 105 MB downloaded against 100 MB expected reports
        // 107.1 MB.
        if (10 == state)
        {
            return currentSize.get();
        }
        if (expectedSize < currentSize.get())
        {
            return currentSize.get() * 1.02;
        }
        return expectedSize;
    }

    public List<ISegment> querySegmentsByType(Context context, String type, String subtype)
    {
        // The selection filters on fileType alone: type "7" gives "fileType=?" with args {"7"}.
        if (TextUtils.isEmpty(type) && TextUtils.isEmpty(null))
        {
            throw new IllegalArgumentException("Invalid types");
        }
        return querySegments(context, buildTypeSelection(type, null), buildTypeSelectionArgs(type, null));
    }

    @Override
    public EmptyMarkerTwo getSegmentQuery(Context context, String type, String subtype)
    {
        if (context == null)
        {
            throw new IllegalArgumentException("Invalid Context");
        }
        // Both type and subtype are used here, in the order buildSelection expects.
        return new SegmentQueryResult(this, context, authority, buildTypeSelection(type, subtype), buildTypeSelectionArgs(type, subtype));
    }

    @Override
    public URL getPlaybackUrl() throws MalformedURLException
    {
        // Playback needs permission status 1; otherwise null.
        if (new PermissionChecker().check(uuid) != 1)
        {
            return null;
        }
        String serviceBase = CommonUtil.pendingAuthority;
        if (serviceBase == null)
        {
            VirtuosoContentBox.startHttpService();
        }
        if (serviceBase == null)
        {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.WARN))
            {
                CnCLogger.Log.w("http service base is null");
            }
            return null;
        }
        // Types 6, 7 and 8 pick a playback url form; any other type produces "" and new URL throws
        // MalformedURLException.
        int type = getSegmentedFileType();
        String s = type == 6 ? CommonUtil.buildPlaybackUrl(serviceBase, baseUrl, authority, uuid, 6)
                : type == 7 ? CommonUtil.buildPlaybackUrl(serviceBase, baseUrl, authority, uuid, 7)
                : type == 8 ? CommonUtil.buildPlaybackUrl(serviceBase, baseUrl, authority, uuid, 8) : "";
        return new URL(s);
    }


    /**
     * The most rows refreshCursor keeps per refill, and the step by which its query limit widens.
     */
    public static final int SEGMENT_CACHE_SIZE = 10;

    /**
     * Batch size of the bulk inserts in loadSegments.
     */
    private static final int MAX_BULK_INSERT = 250;
    public SegmentSource segmentSource;


    /**
     * Re-imports an HLS playlist for an asset that may already hold files: rows whose url the
     * provider already knew take the saved size, path and status and count as complete. Rows are
     * inserted in batches, and license rows start the DRM worker.
     */
    @Override
    public void loadSegments(Context context, DownloadMarker marker) {
        PlaylistEntry mf = (PlaylistEntry) marker;
        targetDuration = mf.getTargetDuration();
        String baseString = "";
        // Relative urls join the playlist directory, as in appendSegments.
        if (mf.url != null) {
            baseString = mf.url.toString();
            baseString = baseString.substring(0, baseString.lastIndexOf("/"));
        }

        assetName = mf.getName();

        ArrayList<FragDescriptor> frags = (ArrayList<FragDescriptor>) parseFragments(mf, baseString, -1);

        ContentResolver resolver = context.getContentResolver();

        // Cache the state of the segments the provider already holds for this asset, keyed by URL.
        if (existingSegments == null) {
            // Only downloadable rows are read, keyed by url; a later row with the same url
            // replaces an earlier one.
            String[] projection = new String[]
                    {
                            "assetUrl",
                            "expectedSize",
                            "currentSize",
                            "filePath",
                            "errorType",
                            "httpStatusCode",
                            "contentLength",
                            "mimeType"
                    };
            Cursor c = null;
            try {
                existingSegments = new HashMap<>();

                c = resolver.query(Uri.parse(AssetConverter.getParentSegmentsUri(authority) + uuid), projection, "isRaw=0",
                        null, null);

                if (c != null & c.moveToFirst()) {
                    int cUrl = c.getColumnIndex("assetUrl");
                    int cExpected = c.getColumnIndex("expectedSize");
                    int cCurrent = c.getColumnIndex("currentSize");
                    int cFilePath = c.getColumnIndex("filePath");
                    int cErrorType = c.getColumnIndex("errorType");
                    int cHttpStatusCode = c.getColumnIndex("httpStatusCode");
                    int cContentLength = c.getColumnIndex("contentLength");
                    int cMimeType = c.getColumnIndex("mimeType");

                    do {
                        ExistingSegmentState state = new ExistingSegmentState();

                        state.expectedSize = c.getDouble(cExpected);
                        state.currentSize = c.getDouble(cCurrent);
                        state.filePath = c.getString(cFilePath);
                        state.errorType = c.getInt(cErrorType);
                        state.httpStatusCode = c.getInt(cHttpStatusCode);
                        state.contentLength = c.getDouble(cContentLength);
                        state.mimeType = c.getString(cMimeType);
                        String url = c.getString(cUrl);

                        existingSegments.put(url, state);
                    } while(c.moveToNext());
                }

            } catch (Exception ex) {
                // Any failure discards the partial map, so no saved state is reused.
                existingSegments = null;
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }


        }
        ContentValues[] segValues;
        int frCount = 0;
        int videoFrCount = 0;
        int completeFrCount = 0;
        int completeVideoFrCount = 0;
        boolean fpFound = false;

        HashMap<String, ExistingSegmentState> knownSegments = existingSegments;
        if (knownSegments == null) {
            knownSegments = new HashMap<>();
        }

        final int maxValues = MAX_BULK_INSERT;

        int startIndex = 0;
        int endIndex = Math.min(maxValues, frags.size());

        ContentProviderClient provider = null;

        try {
            provider = resolver.acquireContentProviderClient(authority);

            while (startIndex < frags.size()) {

                List<FragDescriptor> frSublist = frags.subList(startIndex, endIndex);

                segValues = new ContentValues[frSublist.size()];
                int batchFrCount = 0;
                int batchVideoFrCount = 0;
                int batchCompleteFrCount = 0;
                int batchCompleteVideoFrCount = 0;
                for (int i = 0; i < frSublist.size(); i++) {

                    ExistingSegmentState existingState = null;

                    FragDescriptor fr = frSublist.get(i);
                    if (!fr.isRaw) {
                        // Raw rows never take saved state.
                        existingState = knownSegments.get(fr.url);
                    }

                    segValues[i] = buildExistingSegmentValues(fr,  existingState, context);


                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    	CnCLogger.Log.d("AssetUuid" + uuid.toString() + " addSegmentDescriptors: Adding Segment Values: " + segValues[i].toString());
					}

                    if (!(frSublist.get(i).isRaw)) {
                        batchFrCount++;
                        // Any saved state counts as complete, whatever its stored errorType.
                        if (existingState != null) {
                            batchCompleteFrCount++;
                        }
                        // file type 2: video fragment
                        if (frSublist.get(i).fileType == 2) {
                            batchVideoFrCount++;
                            if (existingState != null) {
                                batchCompleteVideoFrCount++;
                            }
                        }
                    }

                    // file type 7: fastplay fragment
                    if (fr.fileType == 7)
                    {
                        fpFound = true;
                    }


                }
                // Advances by the number of rows the provider reports as inserted, so the next
                // batch starts right after the last inserted row. A batch with no rows inserted
                // stops the loop.
                int inserted = provider.bulkInsert(AssetConverter.getSegmentsUri(authority), segValues);
                if (inserted <= 0) {
                    break;
                }
                startIndex += inserted;

                // a batch only counts once it has been inserted
                frCount += batchFrCount;
                videoFrCount += batchVideoFrCount;
                completeFrCount += batchCompleteFrCount;
                completeVideoFrCount += batchCompleteVideoFrCount;

                endIndex = Math.min(startIndex + maxValues, frags.size());
            }
        } catch (Exception ex) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR)) {
                CnCLogger.Log.e("failure bulk insert on fragment list", ex);
            }
        } finally {
            if (provider != null) {
                provider.release();
            }
        }

        // Totals grow even after a partial import, by the batches that went in.
        segmentState.fragmentCount += frCount;
        segmentState.videoFragmentCount += videoFrCount;
        segmentState.completeFragments.addAndGet(completeFrCount);
        segmentState.completeVideoFragments.addAndGet(completeVideoFrCount);
        
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
        	CnCLogger.Log.d("AssetUuid" + uuid.toString() + " addUpdateSegmentDescriptors: " + "Added total frags " + frCount + " of which video are " + videoFrCount);		
		}

        notifySegmentsUpdated();

        // License rows start the DRM worker for this asset.
        if (fpFound) {
        	DrmRefreshWorker.updateAssetUuid(CommonUtil.appContext, uuid);
        }
    }
    
    /** Notifies interested parties that this file (and therefore its segments) have been updated. */
    public final void notifySegmentsUpdated() {
        CommonUtil.getSettings().fileEvents.onFileChanged(this);
    }

    /**
     * @return the hlsCodecs
     */
    @Override
    public String getKeyUri() {
        return hlsCodecs;
    }

    /*
     * Refills the pending segment cache with segments that still require downloading,
     * sorted by error type, segment index and id. Segments whose ids are in the given set
     * are skipped; when every returned segment was skipped the query limit is widened,
     * up to eight times.
     */
    public final void refreshCursor(Context cntxt, Set<Integer> set) {

        // A null context throws.
        if (cntxt == null) {
            throw new IllegalArgumentException("Invalid Context");
        }
        ContentResolver cr = cntxt.getContentResolver();

        // Only a debug warning; the cache is cleared before each query anyway.
        if (pendingSegments.size() > 0) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("ERROR ERROR ERROR Download Cache should be empty!!!!!!!!!! ");
            }
        }

        VirtuosoFileSegment jbs;
        Cursor c = null;
        int depth = 1;
        int maxdepth = 8;

        try {
            boolean finished = false;
            do {
                pendingSegments.clear();

                // The limit grows with depth: "LIMIT 0, 10", then "0, 20", and so on.
                String limitEnd = " LIMIT 0, " + (SEGMENT_CACHE_SIZE * depth);

                // Lower errorType sorts first, then segIndx and id.
                String clause = "errorType ASC, segIndx ASC, _id ASC" + limitEnd;

                //TODO should the sorting  criteria be on errors or on index?
                c = cr.query(Uri.parse(AssetConverter.getSegmentsUri(authority) + "/parent/" + uuid),
                        null,
                        "isRaw=0 AND fastplay!=2 AND errorType<>10 AND pending=1",
                        null, clause);

                if (c != null && c.moveToFirst()) {
                    int idPos = c.getColumnIndex("_id");
                    int rejectCount = 0;

                    do {
                        int nextid = c.getInt(idPos);
                        // Ids already held elsewhere are skipped and counted.
                        if (set.contains(nextid)) {
                            ++rejectCount;
                            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
                                CnCLogger.Log.v("segment : " + nextid + " for [" + uuid + "] already loaded!! discarding...");
                            }
                            continue;
                        }
                        jbs = new VirtuosoFileSegment(c, this);
                        pendingSegments.add(jbs);

                    } while (c.moveToNext() && pendingSegments.size() < SEGMENT_CACHE_SIZE);

                    // The window widens only when every row returned was rejected, up to depth 8:
                    // ten of ten rejected makes the next query fetch twenty.
                    if (rejectCount == c.getCount() && depth < maxdepth) {
                        // all the segments found were already in the downloader
                        ++depth;
                        // The old cursor is closed before the next query.
                        c.close();
                    } else {
                        finished = true;
                    }

                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("Reject count / returned on download cursor: " + rejectCount + " / " + pendingSegments.size());
                    }
                } else {
                    finished = true;
                }

            } while (!finished);

        } catch (Exception ex) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR)) {
                CnCLogger.Log.e("problem refreshCursor for [" + uuid + "]", ex);
            }
        } finally {
        	if (c != null && !c.isClosed()) {
                c.close();
            }
        }
    }

    @Override
    public ISegment findSegment(Context context, String where, String[] clause) {
        // A null context throws before the try; query errors return null.
        ContentResolver cr = context.getContentResolver();
        Cursor c = null;
        VirtuosoFileSegment jbs = null;

        try {
            c = cr.query(Uri.parse(AssetConverter.getSegmentsUri(authority) + "/parent/" + uuid),
                    null,
                    where, clause,
                    "_id ASC LIMIT 1");

            if (c != null && c.getCount() > 0)
            {
                c.moveToFirst();
                jbs = new VirtuosoFileSegment(c, this);
            }
        } catch (Exception ex) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR)) {
                CnCLogger.Log.e("problem retrieving fragments for [" + uuid + "]", ex);
            }
        } finally {
        	if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return jbs;
    }

    /**
     * Checks whether the licenses of all DRM segments are in place.
     * @param context Valid application {@link Context}
     * @return true if all licenses are present or the asset is not protected, false otherwise.
     */
    @Override
    public boolean checkLicenses(Context context) {
        // Unsupported protection fails before any query.
        if (unsupportedDrm) {
            return false;
        }
        if (protectedContent && !hasAllLicenses) {
            try {
                List<ISegment> drm = querySegmentsByType(context,"7", null);
                int count = 0;
                int drmCount = drm.size();
                for (ISegment i: drm) {
                    // Status 10 marks a licensed row; the cast requires rows to be media segments.
                    if (((MediaSegment) i).getErrorType()==10) {
                        ++count;
                    }
                }
                // Zero license rows makes the count match, so the asset counts as fully licensed.
                hasAllLicenses = (count==drmCount);
            } catch (Exception ex) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR)) {
                    CnCLogger.Log.e("Problem checking Licenses.", ex);
                }
            }
        } else {
            return true;
        }
        
        return hasAllLicenses;
    }

    @Override
    public void updateSegmentRange(int video, int audio) {
        // Overwrites both bitrates.
        bitrate = video;
        audioBitrate = audio;
    }

    @Override
    public void finishSegments() {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
        	CnCLogger.Log.d(" INITIALIZING SEGMENT PROVIDER");
		}
        // Creates the pending cache with room for SEGMENT_CACHE_SIZE rows.
        if (pendingSegments == null) {
            pendingSegments = new ArrayList<>(SEGMENT_CACHE_SIZE);
        }
        // An active asset with isPaused and isCompleted set, stored as fastplay and fastPlayReady,
        // in state 8 is checked for finished normal rows.
        if (active && isPaused && isCompleted && state == 8) {
            Context context = CommonUtil.appContext;
            if (context != null)
            {
                ContentResolver resolver = context.getContentResolver();
                Cursor c = null;
                try {
                    Uri dashSegSelector = Uri.parse(AssetConverter.getSegmentsUri(authority) + "/parent/" + uuid);
                    c = resolver.query(dashSegSelector, new String[]{"_id"}, "isRaw=0 AND fastplay=0 AND errorType=10 AND pending=0", null, null);
                    if (c != null && c.getCount() == 0) {
                        // no standard segment is marked done yet, so put the fastplay segments back to pending
                        ContentValues cvPending = new ContentValues();
                        // With none finished, every fast-play row goes back to pending with
                        // unknown sizes, counters and progress are zeroed, and the asset becomes
                        // downloadable again.
                        cvPending.put("pending", 1);
                        cvPending.put("errorType", 1);
                        cvPending.put("expectedSize", -1);
                        cvPending.put("contentLength", -1);
                        resolver.update(dashSegSelector, cvPending, "isRaw=0 AND fastplay!=0", null);

                        segmentState.completeVideoFragments.set(0);
                        segmentState.completeFragments.set(0);
                        segmentState.averageProgress.set(0);
                        segmentState.progress.set(0);
                        CommonUtil.getSettings().fileEvents.getAssetManager().setDownloadable(this, true);
                    }
                } catch (Exception e) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.WARN)) {
                        CnCLogger.Log.w("Issue with checking segments on fastplay DASH asset prior to download" + e.getMessage());
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }

            }
        }
    }

    @Override
    public int getFragmentCount() {
        return segmentState.fragmentCount;
    }

    @Override
    public EmptyMarkerTwo getSegmentSummary(Context context) {
        return getSegmentMeta(context, "isRaw=0 AND fastplay!=2", null);
    }

    @Override
    public void deleteSegments(Context context, String selection, String[] selections) {

        if (context == null) {
            throw new IllegalArgumentException("Invalid Context");
        }

        ContentResolver cr = context.getContentResolver();
        try {
            // Totals are recounted from the provider after a delete, so they match what remains;
            // observers hear even when nothing was deleted.
            int count = cr.delete(Uri.parse(AssetConverter.getSegmentsUri(authority) + "/parent/" + uuid),
                    selection, selections);

            if (count > 0)
            {
                segmentState.fragmentCount = countSegments(context,"isRaw=0",null);
                segmentState.videoFragmentCount = countSegments(context,"isRaw=0 AND fileType=2",null);
            }

            notifySegmentsUpdated();

        } catch (Exception ex) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR)) {
                CnCLogger.Log.e("failed removing segments", ex);
            }
        }
    }

    @Override
    public String toString() {
        return "VirtuosoSegmentedFile:["
                + " asset: " + assetId
                + ", curr_size: " + currentSize.longValue()
                + ", expected_size: " + ((long)expectedSize)
                + ", frags: [ total: " + segmentState.fragmentCount + ", complete: " + segmentState.completeFragments.get() + "]"
                + ", videofrags: [ total: " + segmentState.videoFragmentCount + ", complete: " + segmentState.completeVideoFragments.get() + "]"
                + "]"
                ;
    }
    /**
     * The same value the constructors pass as the first base-class argument.
     */
    public static final int TYPE_ID = 4;
    /**
     * Saved in the parcel and read from the hlsdownloadEncryptionKeys column by the Cursor
     * constructor; hasLocalKeys returns it.
     */
    public boolean downloadEncryptionKeys = true;
    /**
     * Plain manifest text from the provider or parseSegments; getManifestString prefers assetName
     * over it.
     */
    public String manifest = "";
    /**
     * Gzipped manifest from the provider; writeToParcel fills it when null before writing.
     */
    public byte[] manifestBytes = null;
    /**
     * Saved in the feedUuid column.
     */
    public String filePath;

    public VirtuosoSegmentedFile(String aAssetId, String aDescription, int aContentType) {
        this(aContentType);
        // An empty id throws. The version "2" replaces the "3" set by the int constructor, and
        // segmentState is replaced with a fresh one.
        if (TextUtils.isEmpty(aAssetId))
            throw new IllegalArgumentException("aAssetId must be provided");
        assetId = aAssetId;
        metadata = aDescription;
        downloadEncryptionKeys = false;
        hlsVersion = "2";
        segmentState = new SegmentedFileState();
    }

    public VirtuosoSegmentedFile(Cursor cursor) {
        // The subContentType column becomes the content type handed on to the base class.
        this(cursor.getInt(cursor.getColumnIndex("subContentType")));
        segmentState = new SegmentedFileState();
        setAssetId(cursor.getString(cursor.getColumnIndex("assetId")));
        setCurrentSize(cursor.getLong(cursor.getColumnIndex("currentSize")));
        setExpectedSize(cursor.getLong(cursor.getColumnIndex("expectedSize")));
        estimatedSize = cursor.getLong(cursor.getColumnIndex("contentLength"));
        metadata = cursor.getString(cursor.getColumnIndex("description"));
        this.assetUrl = cursor.getString(cursor.getColumnIndex("assetUrl"));
        state = (int) cursor.getLong(cursor.getColumnIndex("errorType"));
        filePath = cursor.getString(cursor.getColumnIndex("feedUuid"));
        uuid = cursor.getString(cursor.getColumnIndex("uuid"));
        short numericSetting = cursor.getShort(cursor.getColumnIndex("pending"));
        setPending(numericSetting == 1);
        numericId = cursor.getInt(cursor.getColumnIndex("_id"));
        assetSize = cursor.getLong(cursor.getColumnIndex("completeTime"));
        authority = cursor.getString(cursor.getColumnIndex("clientAuthority"));
        hlsVersion = cursor.getString(cursor.getColumnIndex("hlsVersion"));
        playlistType = cursor.getString(cursor.getColumnIndex("playlistType"));
        segmentState.fragmentCount = cursor.getInt(cursor.getColumnIndex("hlsFragmentCount"));
        segmentState.videoFragmentCount = cursor.getInt(cursor.getColumnIndex("hlsVideoFragmentCount"));
        retryCount = cursor.getInt(cursor.getColumnIndex("hlsRetryCount"));
        segmentState.completeFragments.set(cursor.getInt(cursor.getColumnIndex("hlsFragmentCompletedCount")));
        segmentState.completeVideoFragments.set(cursor.getInt(cursor.getColumnIndex("hlsVideoFragmentCompletedCount")));
        bitrate = cursor.getLong(cursor.getColumnIndex("bitrate"));
        audioBitrate = cursor.getLong(cursor.getColumnIndex("audio_bitrate"));
        resolution = cursor.getString(cursor.getColumnIndex("resolution"));
        targetDuration = cursor.getLong(cursor.getColumnIndex("targetDuration"));
        durationSeconds = cursor.getLong(cursor.getColumnIndex("durationSeconds"));
        try {
            // A null or too short blob throws here and is only logged, leaving both manifest
            // fields unset.
            byte[] textBytes = cursor.getBlob(cursor.getColumnIndex("manifest_string"));
            // gzip magic header
            boolean isGzipped = textBytes[0] == 31 && textBytes[1] == -117;
            if (isGzipped) {
                manifestBytes = textBytes;
            } else {
                manifest = cursor.getString(cursor.getColumnIndex("manifest_string"));
            }
        } catch (Exception ignore) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR)) CnCLogger.Log.e("Could not recover manifest in asset refresh");
        }

        downloadEncryptionKeys = (cursor.getInt(cursor.getColumnIndex("hlsdownloadEncryptionKeys")) == 1);
        contentState = cursor.getInt(cursor.getColumnIndex("contentState"));
        setErrorCount(cursor.getLong(cursor.getColumnIndex("errorCount")));
        this.startOffset = cursor.getLong(cursor.getColumnIndex("startWindow"));
        expiryTime = cursor.getLong(cursor.getColumnIndex("endWindow"));
        setDeadline(cursor.getLong(cursor.getColumnIndex("eap")));
        setDownloadExpiry(cursor.getLong(cursor.getColumnIndex("ead")));
        lastModified = cursor.getLong(cursor.getColumnIndex("firstPlayTime"));
        headersJson = cursor.getString(cursor.getColumnIndex("customHeaders"));
        setHttpStatusCode(cursor.getInt(cursor.getColumnIndex("httpStatusCode")));
        baseUrl = cursor.getString(cursor.getColumnIndex("filePath"));
        isEncrypted = cursor.getInt(cursor.getColumnIndex("autoCreated")) == 1;
        isStreaming = cursor.getInt(cursor.getColumnIndex("subscribed")) == 1;
        retryCount = cursor.getInt(cursor.getColumnIndex("hlsRetryCount"));
        hlsCodecs = cursor.getString(cursor.getColumnIndex("hlsCodecs"));
        width = cursor.getInt(cursor.getColumnIndex("width"));
        height = cursor.getInt(cursor.getColumnIndex("height"));
        segmentState.segmentErrorCount.set(cursor.getInt(cursor.getColumnIndex("segmentErrorCount")));
        downloadPermissionCode = cursor.getInt(cursor.getColumnIndex("downloadPermissionCode"));
        assetDownloadLimit = cursor.getInt(cursor.getColumnIndex("assetDownloadLimit"));
        setAdSupport(cursor.getInt(cursor.getColumnIndex("adSupport")));
        protectedContent = cursor.getInt(cursor.getColumnIndex("protected")) == 1;
        unsupportedDrm = cursor.getInt(cursor.getColumnIndex("unsupportedProtection")) == 1;
        protectionUuid = cursor.getString(cursor.getColumnIndex("protectionUuid"));
        hasAllLicenses = cursor.getInt(cursor.getColumnIndex("hasAllLicenses")) == 1;
        String jsonString = cursor.getString(cursor.getColumnIndex("downloadPermissionResponse"));
        permission = (IAssetPermission) AssetConverter.deserialize(jsonString);
        isPaused = cursor.getInt(cursor.getColumnIndex("fastplay")) == 1;
        isCompleted = cursor.getInt(cursor.getColumnIndex("fastPlayReady")) == 1;
        isCacheable = cursor.getInt(cursor.getColumnIndex("addedToQueue")) == 1;
    }

    /**
     * The base class gets 4 and the content type; expected size starts at 0, estimate at -1,
     * playlist type "VOD" and version "3".
     */
    public VirtuosoSegmentedFile(int aContentType) {
        super(4, aContentType);

        expectedSize = 0.0;
        estimatedSize = -1.0;
        currentSize.set(0.0);
        playlistType = "VOD";
        hlsVersion = "3";
        segmentState = new SegmentedFileState();
        clock = ((ServiceComponent) CommonUtil.getDiComponent()).settingsProvider.get();
    }

    public VirtuosoSegmentedFile(Parcel in) {
        // segmentState must exist before readFromParcel, which writes counters into it.
        segmentState = new SegmentedFileState();
        readFromParcel(in);
        clock = ((ServiceComponent) CommonUtil.getDiComponent()).settingsProvider.get();
    }

    /**
     * Builds in-memory segments for the playlist's downloadable descriptors without storing rows,
     * and adds their counts to the totals.
     */
    @Override
    public List<ISegment> parseSegments(DownloadMarker entry, int bitrate, String hlsCodec) {
        this.bitrate = bitrate;
        hlsCodecs = hlsCodec;
        PlaylistEntry playlistEntry = (PlaylistEntry) entry;
        targetDuration = playlistEntry.getDuration();
        String baseUrl = "";
        if (playlistEntry.url != null) {
            String burl = playlistEntry.url.toString();
            baseUrl = burl.substring(0, burl.lastIndexOf("/"));
        }
        manifest = playlistEntry.getName();
        List<FragDescriptor> fragDescriptors = parseFragments(playlistEntry, baseUrl, -1);
        List<ISegment> segments = new ArrayList<>();
        int fragCount = 0;
        int videoFragCount = 0;
        for (int i = 0; i < fragDescriptors.size(); i++) {
            FragDescriptor descriptor = fragDescriptors.get(i);
            if (!descriptor.isRaw) {
                segments.add(new VirtuosoFileSegment(descriptor, this));
                fragCount++;
                if (descriptor.fileType == 2) {
                    videoFragCount++;
                }
            }
        }
        // add on to any existing
        segmentState.fragmentCount += fragCount;
        segmentState.videoFragmentCount += videoFragCount;
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) CnCLogger.Log.d("AssetUuid" + uuid.toString() + " addSegmentDescriptors: Added total frags " + fragCount + " of which video are " + videoFragCount);

        return segments;

    }

    @Override
    public long getTargetDuration() {
        return targetDuration;
    }

    @Override
    public boolean validateSegments(Context context, MediaSegment segment) {
        // A segment marked live has the flag cleared and, if video, counts as a completed video;
        // it is then saved, returning whether the row changed.
        if (segment.isLive()) {
            segment.setHidden(false);

            if (segment.getType() == 2) {
                segmentState.completeVideoFragments.getAndIncrement();
            }
        }
        return segment.deleteFile(context, false);
    }

    public final void sendLicenseUpdateBroadcast(Context context, boolean didFail) {
        Bundle args = new Bundle();
        args.putParcelable("notification_file", this);
        args.putBoolean("did_fail", didFail);
        // The action name is prefixed with the authority so each client receives only its own
        // updates.
        CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers(authority + "." + "virtuoso.intent.action.ASSET_LICENSE_UPDATE", args, null, context, VirtuosoContentBox.ClientMessageReceiver.class);
    }

    @Override
    public void updateCurrentSize(double size) {
        // Writes the raw bits directly, replacing rather than adding.
        currentSize.bits.set(Double.doubleToRawLongBits(size));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order readFromParcel reads.
        super.writeToParcel(dest, flags);
        writeString(dest, baseUrl);
        dest.writeInt(segmentState.fragmentCount);
        dest.writeInt(segmentState.videoFragmentCount);
        dest.writeInt(segmentState.completeFragments.get());
        dest.writeInt(segmentState.completeVideoFragments.get());
        dest.writeLong(bitrate);
        dest.writeLong(audioBitrate);
        writeString(dest, resolution);
        // The manifest is compressed once and the bytes kept for later writes.
        if (manifestBytes == null) {
            try {
                manifestBytes = gzip(getManifestString());
            } catch (IOException ignore) {

            }
        }
        dest.writeInt(manifestBytes.length);
        dest.writeByteArray(manifestBytes);
        dest.writeLong(targetDuration);
        dest.writeInt(downloadEncryptionKeys ? 1 : 0);
        writeString(dest, hlsVersion);
        writeString(dest, playlistType);
        writeString(dest, hlsCodecs);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(protectedContent ? 1 : 0);
        dest.writeInt(unsupportedDrm ? 1 : 0);
        dest.writeInt(hasAllLicenses ? 1 : 0);
        writeString(dest, protectionUuid);
        dest.writeLong(durationSeconds);
        dest.writeInt(segmentState.segmentErrorCount.get());
    }

    @Override
    public EmptyMarkerTwo getSegmentMeta(Context context, String inCacheOnlySelection, String[] selectionArgs) {
        if (context == null) throw new IllegalArgumentException("Invalid Context");
        return new SegmentQueryResult(this, context, this.authority, inCacheOnlySelection, selectionArgs);
    }

    /**
     * Returns the folder part of aRef after removing the path parts it shares with aBase. Base
     * "v1/seg-$Number$.m4s" and ref "v1/hd/seg-5.m4s" share "v1/", leaving "hd/seg-5.m4s" and the
     * result "hd"; ref "v1/seg-5.m4s" gives "". Parts are compared position by position, even
     * after a mismatch.
     */
    public String getRelativeSubfolder(String aBase, String aRef) {
        aBase = TextUtils.isEmpty(aBase) ? "" : aBase;
        aRef = TextUtils.isEmpty(aRef) ? "" : aRef;
        String subfolders = "";
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) CnCLogger.Log.v("base: " + aBase);
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) CnCLogger.Log.v("ref: " + aRef);
        if (!aBase.equals(aRef)) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) CnCLogger.Log.v("base and ref differ");
            String base = aBase;
            if (!TextUtils.isEmpty(aBase)) {
                String[] baseParts = aBase.split("/");
                String[] refParts = aRef.split("/");
                StringBuilder commonBase = new StringBuilder();
                for (int i = 0; i < baseParts.length; i++) {
                    if (i >= refParts.length) break;
                    if (baseParts[i].equals(refParts[i])) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
                            CnCLogger.Log.v("COMMON ELEMENTS [" + i + "]: b= " + baseParts[i] + ", r= " + refParts[i]);
                        commonBase.append(baseParts[i]).append("/");
                    }
                }
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
                    CnCLogger.Log.v("COMMON BASE: " + commonBase);
                base = commonBase.toString();
            }

            String remainder = aRef.replace(base, "");
            int tail = remainder.lastIndexOf("/");
            if (tail > -1) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
                    CnCLogger.Log.v("without_base [" + remainder + "] has subfolder in path");
                subfolders = remainder.substring(0, tail);
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE))
                    CnCLogger.Log.v("subfolders: " + subfolders);
            }
        }
        return subfolders;
    }

    // Reloads the stored error type of this file from the content provider
    public final void refreshErrorType(Context context) {
        // A missing row sets state 0; errors leave state unchanged.
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(AssetConverter.filesContentUri(authority) + "/cid/" + uuid), new String[]{"_id", "errorType"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                state = (int) cursor.getLong(cursor.getColumnIndex("errorType"));
            } else {
                state = 0;
            }
        } catch (Exception e) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR)) CnCLogger.Log.e("Could not update download status", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    public static class SegmentSizeStats {
        /**
         * One permit, fair ordering; updateSizeInfo only tries to take it, so a second caller
         * skips rather than waits.
         */
        public final Semaphore lock = new Semaphore(1, true);
        /**
         * Time of the last accepted estimate; 0 forces a refresh on the next check.
         */
        public long startTime = 0;
        public double estimate;
        public long knownTotalBytes = -1;
        public HashMap<Integer, SizeData> sizeDataByType;
        /**
         * Set by the first trusted estimate; later low-size results face the stricter test in
         * updateSizeInfo.
         */
        public boolean estimateReady = false;
        /**
         * Consecutive checks where bytes ran ahead of segments; reset whenever a calculation
         * starts.
         */
        public int sampleCount = 0;
        /** How often the size estimate is refreshed, in milliseconds; below 0 until read from the settings. */
        public long refreshInterval = -1;

        /**
         * Per-type figures read from the provider; proportion holds the type's estimated bytes.
         */
        public class SizeData {
            public int formatType;
            public int totalCount;
            public int completedCount;
            public int pendingCount;
            public double averageSize;
            public double currentSize;
            public double extendedAverageSize;
            public double proportion;

            public SizeData(int inFormatType, int inTotalCount) {
                formatType = inFormatType;
                totalCount = inTotalCount;
            }

            @Override
            public String toString() {
                String ret = "FT: " + formatType +
                        " tot: " + totalCount +
                        " comp: " + completedCount +
                        " avg: " + averageSize +
                        " avgEx: " + extendedAverageSize +
                        " cur: " + currentSize;
                return ret;
            }
        }

        /**
         * Groups file types: 9 as 4, 2 or 3 as 2, 4 or 5 as 1, others 0. Only types with an
         * estimate of one byte or less are checked. Groups 1 and 2 are trusted early (under 10% of
         * fragments), or when bytes run ahead (over 75% bytes with under 25% fragments), or near
         * the end (over 98%); group 4 is not trusted. Two or more checked types give false.
         */
        public boolean trustEstimate(VirtuosoSegmentedFile aFile) {
            boolean doTrust = true;
            int videoFragCount = aFile.segmentState.fragmentCount;
            double videoProgress = aFile.currentSize.get() / aFile.expectedSize;
            int numberTrustworthy = 0;

            for (SizeData data : sizeDataByType.values()) {

                // Check we haven't been supplied with an unfeasible proportion
                if (data.proportion <= 1) {

                    // Trust checks are different for different formats
                    int group;
                    if (data.formatType == 9) {
                        group = 4;
                    } else if (data.formatType == 2 || data.formatType == 3) {
                        group = 2;
                    } else if (data.formatType == 4 || data.formatType == 5) {
                        group = 1;
                    } else {
                        group = 0;
                    }

                    if (group > 0) {
                        if (group < 3 && (group <= 2 || data.totalCount != 1)) {

                            float fragmentCompletion = (float) data.totalCount / videoFragCount;

                            // Trust early on, when time progress is well ahead of fragment completion,
                            // or when nearly complete
                            if (fragmentCompletion < 0.1 || videoProgress > 0.75 && fragmentCompletion < 0.25 || videoProgress > 0.98) {
                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                    CnCLogger.Log.dev("trusting estimate as current complete % high");
                                }
                                doTrust = true;
                            } else {
                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                    CnCLogger.Log.dev("Not trusting estimate on proportion / percentage: " + fragmentCompletion + " / " + videoProgress);
                                }
                                doTrust = false;
                            }

                        } else {

                            doTrust = false;

                        }
                        numberTrustworthy++;
                    }
                }
            }

            doTrust = numberTrustworthy <= 1 ? doTrust : false;

            return doTrust;

        }

    }
	
	public static final int BATCH_SIZE = 1000;
	/**
	 * Provider row of this asset held in memory, built from a cursor or a descriptor. Several
	 * interface getters return fields under other names, such as getSizeBytes for errorType,
	 * getSegmentIndex for httpStatusCode, getStartTime for current size and getEndTime for
	 * expected size, and copyFrom relies on these pairings. Size changes flow into the parent's
	 * shared progress value and state.
	 */
	public static class VirtuosoFileSegment implements MediaSegment
	{
		/**
		 * 0 when new, 1 after setDownloaded (isPlayable and isDownloaded), 2 after setActive or
		 * when restored by loadSegments (isFinished).
		 */
		public int containsAd;
		public String assetKey;
		public int fastplay;
		public String filePath = null;
		public String assetUrl = null;
		public String baseDir;
		public int rowId = -1;
		public String contentAuthority;
		/**
		 * -1 while unknown; markComplete then leaves the current size as it is.
		 */
		public double expectedSize = -1;
		public double contentLength = -1;
		public double currentSize = 0;
		/**
		 * 10 marks a finished row, matching the selections used across this class.
		 */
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
		/**
		 * Saved as the raw long bits of the double and restored the same way.
		 */
		public Double lastPercentContribution = new Double(0.0);
		public PlaybackCursor timeSource;
		/**
		 * The parent's progress value, shared by every segment of the asset.
		 */
		public CommonUtil.AtomicDouble parentProgress;
		public SegmentedFileState fileState;
		public String customHeaders;
		/**
		 * -1 until markComplete; toContentValues writes it only once above 1.
		 */
		public long completeTime = -1;
		@Override
		public void reset()
		{
			// Rebuilds the local path from the row id and subtype; it becomes null when the url is
			// empty or malformed.
			filePath = buildSegmentPath(assetUrl, rowId, baseDir, fileSubtype, encFragment, fastplay, containsAd == 1 ? true : false);
		}
		public final void updateFraction()
		{
			
			// Turns the fraction of this segment into a fraction of the parent: 500,000 of
			// 2,000,000 bytes is 0.25, times a 1/40 weight is 0.00625. The change since the last
			// call is computed, and lastPercentContribution ends equal to the new fraction.
			double fragFrac = expectedSize > 0.0 ? currentSize / expectedSize : 0.0;
			double segmentWeight = getProgress(fileState);
			// 1 % of the segment is computed once and then cached in the shared state
			double onePercentOfSegment = 0.0;
			// One percent of a segment's weight is computed once and cached in the shared state.
			if (fileState.averageProgress.get() > 0.0)
			{
				onePercentOfSegment = fileState.averageProgress.get();
			}
			else if (fileState.fragmentCount != 0)
			{
				onePercentOfSegment = getProgress(fileState) / 100;
				fileState.averageProgress.getAndSet(onePercentOfSegment);
			}
			double fractionFrag = fragFrac * segmentWeight;
			
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)){
				
				CnCLogger.Log.v("Segment "+rowId+" Calculating fraction complete for Parent: segmentWeight = "+segmentWeight);
				CnCLogger.Log.v("Segment "+rowId+" Calculating fraction complete for Parent: mCurrentSize = "+currentSize);
				CnCLogger.Log.v("Segment "+rowId+" Calculating fraction complete for Parent: mExpectedSize = "+expectedSize);
				CnCLogger.Log.v("Segment "+rowId+" Calculating fraction complete for Parent: 1 % of segment = "+onePercentOfSegment);
				CnCLogger.Log.v("Segment "+rowId+" Calculating fraction complete for Parent: fraction of segment = "+fragFrac);
				CnCLogger.Log.v("Segment "+rowId+" Calculating fraction complete for Parent: fraction of parent = "+fractionFrag);
				
				
				
			}
			double percentContribution = fractionFrag - lastPercentContribution ;
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)){
				
				CnCLogger.Log.v("Current Percentage contributed by segment "+rowId+" is "+lastPercentContribution);
				CnCLogger.Log.v("Current Fraction of Parent upd by segment "+rowId+" is "+fractionFrag);
				CnCLogger.Log.v("new contribution %  to Parent  by segment "+rowId+" is "+percentContribution);
				
			
				
				
			}
			lastPercentContribution += percentContribution;
			
			if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)){
				
				CnCLogger.Log.v("CNew Calc Percentage contributed by segment "+rowId+" is "+lastPercentContribution);
				CnCLogger.Log.v("applying new contribution to ongoing");
				
			
				
				
			}
			
		}
		public final synchronized void updateCurrentSize(double newCurrentSize)
		{
			// Tiny positive changes under 0.00001 are dropped; others, decreases included, are
			// added to the parent total by compare-and-set, retrying if another thread changed it
			// in between. Growing from 1,000 to 3,500 adds 2,500.
			double increment = newCurrentSize - currentSize;
			if (increment < 0.00001 && increment > 0)
				return;
			// add the size change to the parent's progress without locking
			double oldVal, newVal;
			do     
			{    
				oldVal = parentProgress.get();     
				newVal = oldVal + increment;     
			} while (!parentProgress.value.compareAndSet(         
					Double.doubleToRawLongBits(oldVal),         
					Double.doubleToRawLongBits(newVal)));     
			// A total pushed below zero is clamped to 0.
			if (newVal < 0)
			{
				parentProgress.set(0.0);
			}
			currentSize = newCurrentSize;
		}
		
		/**
		 * Reads every segment column by name, taking shared state and the clock from the parent.
		 */
		public VirtuosoFileSegment(Cursor cursor, VirtuosoSegmentedFile parent)
		{	
			assetKey = parent.uuid;
			baseDir = parent.getBaseUrl();
			contentAuthority = parent.authority;
			fileState = parent.segmentState;
			parentProgress = parent.progressValue;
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
			// With a path, the current size is refreshed from the file's length (0 if the file is
			// missing) and the change is added to the parent.
			if (TextUtils.isEmpty(filePath))
			{
				return currentSize;
			}
			else
			{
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
			// A fast-play row counts as valid only once it has a positive expected size.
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
			// The size is applied first, so the fraction uses the new value.
			updateCurrentSize(size);
			updateFraction();
		}		
		@Override
		public void copyFrom(Context ctxt, MediaSegment frag)
		{
			// Take over the other segment's details and store them
			filePath = frag.getKeyUrl();
			// Values come from the getters this class maps onto each field; filePath above comes
			// from getKeyUrl, which here returns null without asset permission. The row is updated
			// by id, and a count other than one is only logged.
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
				if (res.update(ContentUris.withAppendedId(AssetConverter.segmentsUri(contentAuthority),rowId), cVs, null, null) != 1)
				{
					if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.WARN))
					{
						CnCLogger.Log.w("Failed to save fragment update on copy");
					}
				}
			} 
			catch (Exception e) 
			{
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR))
				{
					CnCLogger.Log.e("failed copy fragment", e);
				}
			}
		}

		@Override
		public String getKey()
		{
			// Folder key before the marker: "0/audio-enTEMPLATED_CNC_SUBFOLDERhd" gives
			// "0/audio-en". A subtype that is only the marker splits into nothing and is returned
			// whole.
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
			// Marks the row finished, fills the current size from the expected size when known,
			// and adds one to the shared completed total.
			completeTime = timeSource.getLength();
			errorType = 10;
			pending = false;
			complete = true;
			if (expectedSize > -1) {
				updateCurrentSize(expectedSize);
			}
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
		@Override
		public boolean deleteFile(Context ctxt, boolean terminate)
		{
			if (ctxt == null)
			{
				throw new IllegalArgumentException("Invalid Context");
			}
			// Updates this segment's row by id with its download fields (false) or url and headers
			// (true); returns whether a row changed, false on error.
			ContentResolver res = ctxt.getContentResolver();
			int upd = 0;
			try 
			{
				upd = res.update(ContentUris.withAppendedId(AssetConverter.segmentsUri(contentAuthority), rowId), toContentValues(terminate), null, null);
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
				{
					CnCLogger.Log.dev("updated records " + upd);
				}
				
			} 
			catch (Exception e) 
			{
				if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR))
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
			
			// The local path is returned only when the asset permission check gives 1.
			if (new PermissionChecker().checkAssetPermission(assetKey) == 1)
				return filePath;
			return null;
		}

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
				// completeTime is written only after markComplete has set it.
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
		public VirtuosoFileSegment(FragDescriptor fd, VirtuosoSegmentedFile parent)
		{
			// Builds an unsaved segment with row id -1; downloadable ones start pending with
			// status 1. segIndx takes the descriptor's flags counter, not its segmentIndex.
			assetKey = parent.uuid;
			baseDir = parent.getBaseUrl();
			contentAuthority = parent.authority;
			fileState = parent.segmentState;
			parentProgress = parent.progressValue;
			assetUrl = fd.url;
			duration = fd.duration;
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
			segIndx = fd.flags;
			timeSource = parent.clock;
		} 

		// Members of MediaSegment the segment did not hold.
		@Override
		public boolean isStored() {
			// Rows read from the provider have ids of 0 or more.
			return rowId > -1;
		}
		@Override
		public String getFileName() {
			return filePath;
		}
		@Override
		public void setFilePath(String path) {
			filePath = path;
		}
		/** Records a key fetch result: 10 when the key is stored, the error code otherwise. */
		@Override
		public void setRetries(int result) {
			errorType = result;
		}
		@Override
		public void setUrl(String url) {
			rawData = url;
		}
		@Override
		public void setStatus(int status) {
			errorType = status;
		}
		@Override
		public void setDownloadStatus(int status) {
			errorType = status;
		}
		@Override
		public int getDownloadStatus() {
			return errorType;
		}
		@Override
		public int getErrorType() {
			return errorType;
		}
		@Override
		public void setRequired(boolean required) {
			pending = required;
		}
		@Override
		public void setName(String name) {
			encMethod = name;
		}
		@Override
		public String getAssetId() {
			return assetKey;
		}
		@Override
		public String getParentUuid() {
			return assetKey;
		}
		@Override
		public MediaPlaylist getPlaylist() {
			return null;
		}
		@Override
		public boolean isDownloaded() {
			return containsAd == 1;
		}
		@Override
		public String getTag() {
			return rawTag;
		}
		@Override
		public String getTagName() {
			return rawTag;
		}
		@Override
		public int getNodeId() {
			return rawId;
		}
		@Override
		public String getAttributes() {
			return rawAttribs;
		}
		@Override
		public String getRemoteUrl() {
			return assetUrl;
		}
		@Override
		public String getContents() {
			return rawData;
		}
		@Override
		public boolean isElement() {
			return isRaw;
		}
		@Override
		public boolean isRaw() {
			return isRaw;
		}
		@Override
		public String getRawData() {
			return rawData;
		}
		@Override
		public String getRawAttribs() {
			return rawAttribs;
		}
		@Override
		public int getRawId() {
			return rawId;
		}
		@Override
		public int getRawParent() {
			return rawParent;
		}
		@Override
		public String getEncryptionData() {
			return encData;
		}
		@Override
		public String getEncryptionMethod() {
			return encMethod;
		}
		@Override
		public boolean isKey() {
			return encFragment;
		}
		@Override
		public String getKeyMethod() {
			return encMethod;
		}
		@Override
		public boolean isExcluded() {
			return fastplay == 2;
		}
		@Override
		public boolean isIgnored() {
			return isRaw && TextUtils.isEmpty(rawTag);
		}
		@Override
		public SegmentEntry toEntry() {
			return toSegmentRecord();
		}
		@Override
		public boolean persist(Context context, boolean terminate) {
			return deleteFile(context, terminate);
		}
		/** The DRM scheme of a license row. */
		public String getDrmSchemeUuid() {
			return rawData;
		}
	}

	/**
	 * Forward iterator over matching rows, 1000 per query, that moves to the next page when a
	 * cursor runs out; hasRows turns false once a page comes back empty.
	 */
	public  static class SegmentQueryResult implements EmptyMarkerTwo {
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
				CnCLogger.Log.e("problem retrieving fragments for [" + parent.uuid + "]", e);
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
				// When the cursor is spent the next page is loaded and read by recursion; an empty
				// page ends with null.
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
			// The LIMIT rides on the sort clause; "%1d" and "%2d" are minimum widths, so values
			// print in full, e.g. "LIMIT 2000, 1000".
			cursor = resolver.query(Uri.parse(AssetConverter.segmentsUri(authority) + "/parent/" + file.uuid), null, selection, selectionArgs, String.format("segIndx ASC, _id ASC LIMIT %1d, %2d", offset, 1000));
			offset += 1000;
			hasRows = cursor != null && cursor.getCount() > 0;
			// All three flags mirror hasRows after each page.
			hasData = c = hasMore = hasRows;
		}

		/** Whether rows may follow, under the names the readers use. */
		public boolean hasData;
		public boolean c;
		public boolean hasMore;

		public boolean hasNext() {
			return hasResults();
		}

		public ISegment next() {
			ISegment segment = nextSegment();
			hasData = c = hasMore = hasRows;
			return segment;
		}
	}
	
	

	/**
	 * Like SegmentQueryResult, but projects ten columns and returns plain records; setTotalCount
	 * caps the rows read across pages.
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
				CnCLogger.Log.e("problem retrieving fragments for [" + parent.uuid + "]", e);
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
				// A total caps the pages: 2500 reads 1000, 1000 and 500, then a zero-size page
				// sets no cursor.
				int rem = totalCount - offset;
				segmentToQuery = rem < 1000 ? rem: 1000;
			}
			if (segmentToQuery > 0)
			{
				cursor = resolver.query(Uri.parse(AssetConverter.segmentsUri(authority) + "/parent/" + file.uuid), projection, selection, selectionArgs, 
						String.format("segIndx ASC, _id ASC LIMIT %1d, %2d", offset, segmentToQuery));
				offset += segmentToQuery;
			}
			else{
				cursor = null;
			}
			hasRows = (cursor != null && cursor.getCount() > 0);
			hasData = hasRows;
			if (hasRows){
				// Column positions are cached per page and read by index in nextFragment.
				for (int i = 0; i < 10; i++) {
					columns[i] = cursor.getColumnIndex(projection[i]);
				}
			}
		}
		public void setTotalCount(int totalCount) {
			this.totalCount = totalCount;
		}

		/** Whether rows may follow, under the name the proxy reads it by. */
		public boolean hasData;
		/** Rows read per page by loadPage. */
		public int pageSize = 1000;

		public boolean hasNext() {
			return hasResults();
		}

		public SegmentEntry next() {
			SegmentRecord record = nextFragment();
			hasData = hasRows;
			return record;
		}

		public void setLimit(int limit) {
			setTotalCount(limit);
		}

		/** Reads the next page of pageSize rows. */
		public void loadPage() {
			// Reads pageSize rows from the current offset, ignoring any total set by setLimit.
			close();
			cursor = resolver.query(Uri.parse(AssetConverter.segmentsUri(authority) + "/parent/" + file.uuid), projection, selection,
					selectionArgs, String.format(Locale.US, "segIndx ASC, _id ASC LIMIT %1d, %2d", offset, pageSize));
			offset += pageSize;
			hasData = hasRows = cursor != null && cursor.getCount() > 0;
			if (hasRows) {
				for (int i = 0; i < 10; i++) {
					columns[i] = cursor.getColumnIndex(projection[i]);
				}
			}
		}
	}
    // ------------------------------------------------------------------
    // Members of the engine interfaces the pieces above do not hold.
    // ------------------------------------------------------------------

    /** The fragment descriptors of an HLS playlist (see parseHlsSegments). */
    public final List<FragDescriptor> parseFragments(PlaylistEntry entry, String urlBase, int maxSegments) {
        return parseHlsSegments(entry, urlBase, maxSegments);
    }

    /** The manifest text: as parsed, as read from the provider (gzipped) or as parcelled. */
    public String getManifestString() {
        if (!TextUtils.isEmpty(assetName)) {
            return assetName;
        }
        if (!TextUtils.isEmpty(manifest)) {
            return manifest;
        }
        if (manifestBytes != null) {
            try {
                return gunzip(manifestBytes);
            } catch (IOException e) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.ERROR))
                    CnCLogger.Log.e("Could not decompress manifest");
            }
        }
        // Falls back to getManifestContent, which also tries cachedBytes.
        return getManifestContent();
    }

    @Override
    public String getSmoothManifest() {
        return getManifestString();
    }

    public String readParcelString(Parcel parcel) {
        return readNullableString(parcel);
    }

    public void writeString(Parcel parcel, String value) {
        writeNullableString(parcel, value);
    }

    public final void notifyLicenseStatus(Context context, boolean didFail) {
        sendLicenseUpdateBroadcast(context, didFail);
    }

    public final int updateFragments(List<FragDescriptor> fragments) {
        return updateFastPlay(fragments);
    }

    public final int addFragments(List<FragDescriptor> fragments, boolean reportBackplane, SegmentCallback callback) {
        return addSegmentDescriptors(fragments, reportBackplane, callback);
    }

    /** Quality levels of a Smooth Streaming track, highest bandwidth first. */
    public final List<Representation> copySegments(List<Representation> representations) {
        // Copies before sorting so the track's own list keeps its order.
        List<Representation> copy = new ArrayList<>(representations);
        Collections.sort(copy, new java.util.Comparator<Representation>() {
            @Override
            public int compare(Representation a, Representation b) {
                return Long.compare(b.bandwidth, a.bandwidth);
            }
        });
        return copy;
    }

    /** Keeps a fast-play playlist written next to the asset as a raw manifest row. */
    public final void registerFastPlayManifest(PlaylistEntry entry, String fileName) {
        insertSubManifest(entry, fileName);
    }

    public String getLocalBaseDir() {
        return getBaseUrl();
    }

    public static String buildTypeSelection(String type, String subtype) {
        return buildSelection(type, subtype);
    }

    public static String[] buildTypeSelectionArgs(String type, String subtype) {
        // Same order as buildSelection: both give {type, subtype}, otherwise the non-empty one,
        // and type when both are empty.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(subtype)) {
            return new String[]{type, subtype};
        }
        return new String[]{!TextUtils.isEmpty(subtype) ? subtype : type};
    }

    @Override
    public int getSegmentedFileType() {
        // Returns the subtype set by setSubtype; 6, 7 and 8 choose the playback url form and the
        // mime type.
        return flags;
    }

    @Override
    public String getMediaType() {
        switch (getSegmentedFileType()) {
            case 6:
                return "application/x-mpegURL";
            case 7:
                return "application/vnd.ms-sstr+xml";
            default:
                return "application/dash+xml";
        }
    }

    @Override
    public URL getUrl() throws MalformedURLException {
        return getPlaybackUrl();
    }

    @Override
    public String getLocalPath() {
        return assetUrl;
    }

    @Override
    public String getLocalPath2() {
        return getBaseUrl();
    }

    @Override
    public String getManifestPath() {
        return getBaseUrl();
    }

    @Override
    public String getManifestUrl() {
        return assetUrl;
    }

    @Override
    public String getClientPackageName() {
        return authority;
    }

    @Override
    public long getBitrate() {
        return bitrate;
    }

    @Override
    public long getAudioBitrate() {
        return audioBitrate;
    }

    @Override
    public String getResolution() {
        return resolution;
    }

    @Override
    public String getDrmSchemeUuid() {
        return protectionUuid;
    }

    @Override
    public boolean isDrmProtected() {
        return protectedContent;
    }

    @Override
    public boolean hasDrmLicense() {
        return hasAllLicenses;
    }

    @Override
    public boolean isFastPlay() {
        return isPaused;
    }

    @Override
    public boolean hasLocalKeys() {
        return downloadEncryptionKeys;
    }

    @Override
    public void setHlsPlaylistInfo(String type, String version) {
        playlistType = type;
        hlsVersion = version;
    }

    @Override
    public void setDurationSeconds(double duration) {
        durationSeconds = (long) duration;
    }

    @Override
    public void setSubtype(int value) {
        flags = value;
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
    public double getDownloadRatio() {
        return getDownloadProgress();
    }

    @Override
    public long getSegmentDuration() {
        return targetDuration;
    }

    @Override
    public long getLastSegmentTime() {
        return durationSeconds;
    }

    @Override
    public long getLastModified() {
        return lastModified;
    }

    @Override
    public boolean isLive() {
        // A null playlist type is not live.
        return playlistType != null && !"VOD".equalsIgnoreCase(playlistType);
    }

    @Override
    public int getVersion() {
        return SEGMENT_VERSION;
    }

    @Override
    public int getTotalSegmentCount() {
        return segmentState.fragmentCount;
    }

    public int getCompletedSegmentCount() {
        return segmentState.completeFragments.get();
    }

    @Override
    public int getDownloadedSegments() {
        return getCompletedSegmentCount();
    }

    @Override
    public int getDownloadedCount() {
        return getCompletedSegmentCount();
    }

    @Override
    public int getVariantCount() {
        // 1 once any video fragment is counted, else 0.
        return segmentState.videoFragmentCount > 0 ? 1 : 0;
    }

    @Override
    public int getStreamCount() {
        return getVariantCount();
    }

    /** The segments that are downloadable files. */
    @Override
    public List<ISegment> getSegments(Context ctx) {
        return querySegments(ctx, "isRaw=0", null);
    }

    @Override
    public List<AncillaryFile> getAncillaryFilesFor(Context ctx, String mimeType) {
        // A null mime type keeps every file; the match ignores case.
        List<AncillaryFile> files = new ArrayList<>();
        List<AncillaryFile> ancillaryFiles = getAncillaryFiles(ctx);
        if (ancillaryFiles == null) {
            return files;
        }
        for (AncillaryFile file : ancillaryFiles) {
            if (mimeType == null || mimeType.equalsIgnoreCase(file.mimeType)) {
                files.add(file);
            }
        }
        return files;
    }

    /** Whether the asset's permissions let it play now. */
    @Override
    public boolean canPlay(Context ctx) {
        return new PermissionChecker().check(uuid) == 1;
    }

    /** No segment file left to download. */
    @Override
    public boolean isComplete(Context context) {
        // True when no downloadable row lacks status 10, including when there are none or the
        // count fails.
        return countSegments(context, "isRaw=0 AND errorType!=10", null) == 0;
    }

    @Override
    public void prepare() {
        loadSegments(CommonUtil.appContext, null);
    }

    @Override
    public void resetSegments() {
        clearPendingSegments();
    }

    /** A segment failed past its retries: the asset is stopped with a download error. */
    @Override
    public void setSegmentsInError() {
        // Each call adds one to the error count and sets flag value 20.
        segmentState.segmentErrorCount.incrementAndGet();
        setFlags(20);
    }

    @Override
    public EmptyMarkerTwo getPlaylistSegments(Context context, String type, String subtype) {
        return getSegmentQuery(context, type, subtype);
    }

    @Override
    public EmptyMarkerTwo getSegmentInfo(Context context, String selection, String selectionArgs) {
        // A single selection argument is wrapped in an array.
        return getSegmentMeta(context, selection, selectionArgs == null ? null : new String[]{selectionArgs});
    }

    @Override
    public EmptyMarker getSegmentStatus(Context context, String selection, String[] selectionArgs) {
        return getPlaybackInfo(context, selection, selectionArgs);
    }

    /** The fast-play chunks of a Smooth Streaming request (see addFastPlaySegments). */
    @Override
    public void addHlsSegments(PlaylistRequest request, int startIndex, int count, int lastCount, boolean eof,
            SegmentCallback callback) throws AssetCreationFailedException {
        addFastPlaySegments(request, startIndex, count, lastCount, eof, callback);
    }

    /** Fast-play segments of an HLS playlist. */
    @Override
    public void downloadSegments(DownloadMarker marker, int requestedSegment, boolean inOrder, SegmentCallback callback)
            throws AssetCreationFailedException {
        populateFastPlay(marker, requestedSegment, inOrder, (Listener) callback);
    }
}
