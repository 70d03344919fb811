package com.briridor.virtuososdk.client;

import android.os.Bundle;

/**
 * Objects implementing this interface describe individual download segments in a {@link ISegmentedAsset}.
 *
 */
public interface ISegment {
	
	/**
	 * A unique identifier for the segment, which reflects the segments position in its parent asset.
	 * @return the identifier.
	 */
	public int getId();

	/**
	 * A link to the downloadable segment.
	 * @return the link.
	 */
	public String getUri();
	
	/**
	 * The starting time position of the asset for this segment.
	 * @return the time in seconds
	 */
	public double getStartTime();
	
	/**
	 * The end time position of the asset for this segment.
	 * @return the time in seconds
	 */
	public double getEndTime();
	
	/**
	 * The duration of the segment.
	 * @return the duration in seconds
	 */
	public double getDuration2();
	
	/**
	 * The size of the segment in bytes.
	 * @return the size in bytes
	 */
	public int getSizeBytes();
	
	/**
	 * If the segment is encrypted this method returns a link to the
	 * encryption key. Otherwise this is null.
	 * @return the link to the encryption key or null.
	 */
	public String getKeyUrl();
	
	/**
	 * Returns the byterange for the segment. Null if the segment
	 * is not a byterange segment.
	 * @return the byterange or null.
	 */
	public String getByteRange();
	
	/**
	 * If true then the segment is before or after an EXT-X-DISCONTINUITY tag.
	 * @return true if the segment is bounded by an EXT-X-DISCONTINUITY tag.
	 */
	public boolean isDiscontinuous();
	
	/**
	 * If true then the segment is an initialisation segment.
	 * @return true if it's an init segment
	 */
	public boolean isInitSegment();
	
	/**
	 * Returns any arbitrary data set by the parser or app
	 * @return A Bundle. If not set, this will be null.
	 */
	public Bundle getExtras();

	/**
	 * Returns the index of this segment within the asset
	 * @return Index
	 */
	int getSegmentIndex();

	/** The remote location of the segment. */
	default String getAssetUrl() {
		return getUri();
	}

	/** The download status of the segment (10 downloaded). */
	int getDownloadStatus();

	/** The uuid of the asset the segment belongs to. */
	String getAssetId();
}
