package com.briridor.virtuososdk.client;

import android.content.Context;

import java.util.List;

/**
 * A segmented asset is one that consists of multiple downloadable segments. This API allows
 * for the query of segmented assets.
 *
 */
public interface ISegmentedAsset extends IAsset {	
	
	/**
	 * Prepares the asset so that it contains information about the associated content (e.g. its duration,
	 * number of segments and segments themselves).
	 */
    public void prepare();
    
    /**
	 * Returns an array of all the segments associated with this asset and their stored state.
	 * @param ctx The context to use for the operation.
	 * @return The list of segments.
	 */
	public List<ISegment> getSegments(Context ctx);
	
	/**
	 * The duration of the entire asset.
	 * @return the duration in seconds.
	 */
	public long getDuration();

	/**
	 * The target time for each segment (as defined by the source manifest) or 0 if not set.
	 * @return the time in seconds
	 */
	public long getSegmentDuration();
	
	/**
	 * The number of segments in this asset.
	 * @return the number of segments
	 */
	public int getSegmentCount();
	
	/**
	 * The number of segments downloaded in this asset.
	 * @return the number of downloaded segments
	 */
	public int getDownloadedSegments();
	
	/**
	 * The timestamp of the last segment. This can be useful for live streams.
	 * @return the last segment time
	 */
	public long getLastSegmentTime();
	
	/**
	 * Returns the url of the asset manifest.
	 * @return Asset manifest url
	 */
	public String getManifestUrl();
	
	/**
	 * Returns the last-modified date/time from the http headers as retrieved when the manifest was downloaded.
	 * @return the last modified time of the manifest
	 */
	public long getLastModified();
	
	/**
	 * Returns if the asset is an encrypted stream.
	 * @return true if the stream is encrypted.
	 */
	public boolean isEncrypted();
	
	/**
	 * Returns the base url for the files which compose this asset.
	 * @return the base url.
	 */
	public String getBaseUrl();
	
	/**
	 * Returns the local path to the directory that contains the actual segment downloads and the manifest.
	 * @return the path.
	 */
	public String getManifestPath();
	
	/**
	 * Returns whether the stream is a live stream.
	 * @return true if the stream is live.
	 */
	public boolean isLive();
	
	/** 
	 * Provides the total number of stream combinations for this variant asset.
	 * @return the number of stream combinations - 0 if not applicable.
	 */
	public int getStreamCount();
	
	/** 
	 * Provides the version as defined in the asset manifest.
	 * @return the version - 0 if not applicable.
	 */
	public int getVersion();
	
	/**
	 * Provides the download progress of the stream.
	 * @return progress ratio as defined by segments downloaded against the total segments
	 */
	@Override
    public double getDownloadRatio();

	/**
	 * Returns a list of ancillary files (such as subtitle tracks) that belong to this asset.
	 * @return A list of ancillary files.
	 */
	public List<AncillaryFile> getAncillaryFiles(Context ctx);

	/**
	 * Returns a list of ancillary files that belong to this asset, filtered for the given mimetype.
	 * @param mimeType the filter mime type
	 * @return A filtered list of ancillary files.
	 */
	public List<AncillaryFile> getAncillaryFilesFor(Context ctx, String mimeType);
	
	/**
	 * returns the current status to determine if the asset can be played.
	 * @return true if the asset is playable.
	 */
	public boolean canPlay(Context ctx);

	/** The DRM scheme of the protected content, null when clear. */
	String getDrmSchemeUuid();
	boolean isDrmProtected();
	/** Whether every license the content needs is stored. */
	boolean hasDrmLicense();
	long getBitrate();
	long getAudioBitrate();
	String getResolution();
	long getTargetDuration();
	int getFragmentCount();
	/** Whether the asset may start playing from its first segments while it downloads. */
	boolean isFastPlay();
	/** The manifest kind: 6 HLS, 7 Smooth Streaming, 8 DASH. */
	int getSegmentedFileType();
}
