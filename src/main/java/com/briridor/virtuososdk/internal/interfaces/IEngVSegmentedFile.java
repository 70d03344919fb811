package com.briridor.virtuososdk.internal.interfaces;

import android.content.Context;

import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.client.ISegmentedAsset;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import com.briridor.virtuososdk.client.AncillaryFile;
import java.util.Set;

import app.dash.mpd.MediaPresentation;
import app.download.api.EngineSettings;
import app.download.api.MediaSegment;
import app.download.api.EmptyMarkerTwo;
import app.download.api.EmptyMarker;
import app.download.api.SettingsRegistry;
import app.download.model.DownloadMarker;
import app.hls.playlist2.HlsPlaylistParser;
import app.hls.playlist2.PlaylistRequest;

/**
 * The SegmentedAsset interface is used to update the contents of, or retrieve information about, a segmented asset.
 *
 */
public interface IEngVSegmentedFile extends ISegmentedAsset, IEngVAsset {

    /**
     * Segment callback
     */
    public interface SegmentCallback {
    }

    /**
     * Told when enough of the asset is stored for its download to start.
     */
    public interface ReadyToStartListener extends Listener {
        void onReadyToStart();
    }

    /**
     * Gets the progress of adding fast-play segments.
     */
    public interface Listener extends SegmentCallback {
    }

    /**
     * Initialize the asset.
     *
     * @param settings EngineSettings object
     * @param settingsRegistry SettingsRegistry object
     * @param context the Android context
     */
    void initialize(EngineSettings settings, SettingsRegistry settingsRegistry, Context context);

    /**
     * The duration in seconds of this asset
     * @param duration the duration in seconds
     */
    void setDurationSeconds(double duration);

    /**
     * Gets the variant count
     * @return the variants count
     */
    public int getVariantCount();

    /**
     * Clears all the segments.
     */
    public void clearSegments();

    /**
     * Resets any segments this asset might have.
     */
    public void resetSegments();

    /**
     * Updates a range of segments.
     *
     * @param startIndex The start index.
     * @param count      The count
     */
    public void updateSegmentRange(int startIndex, int count);

    /**
     * Sets the range of segments to be active.
     *
     * @param startIndex The start index.
     * @param count      The count
     */
    public void setSegmentRange(int startIndex, int count);

    /**
     * Delete the segment with the given index.
     *
     * @param index Index of the segment to be deleted
     */
    void removeSegment(int index);

    /**
     * Tells the asset to update its segment summary after a change has occurred.
     */
    public void finishSegments();

    /**
     * Deletes segment files from the local file storage on the device
     *
     * @param context
     * @param where selection string
     * @param selectionArgs selection arguments
     */
    public void deleteSegments(Context context, String where, String[] selectionArgs);

    /**
     * Updates the manifest url
     */
    public void replaceUrl(String url, String path);

    /**
     * Sets the total number of segments in the segment list.
     *
     * @param count The number of segments
     */
    public void setSegmentCount(int count);

    /**
     * Sets the segment size measurement.
     *
     * @param size        Size of a segment.
     * @param sizeMeasure The unit of the size.
     */
    public void setSegmentSize(int size, int sizeMeasure);

    /**
     * Adds multiple segments to the segment list with common properties.
     *
     * @param meta       The first media presentation metadata
     * @param lastMeta   The last media presentation metadata
     * @param startIndex Where to start writing to in the segment list
     * @param count      The count of segments to write.
     * @param duration   The duration of the segments.
     * @param isComplete Whether or not this is the last set of segments.
     * @param callback   Callback used for segment writing processes.
     */
    public void addSegmentRange(MediaPresentation meta, MediaPresentation lastMeta, int startIndex, int count, int duration, boolean isComplete, SegmentCallback callback) throws AssetCreationFailedException;

    /**
     * Adds a segment entry to the segment list.
     *
     * @param meta       The media presentation metadata
     * @param index      Where in the segment list to add this segment
     * @param duration   The duration of the segment
     * @param path       The path to the file.
     * @param callback   Callback used for segment writing processes.
     */
    public void addSegment(MediaPresentation meta, int index, int duration, String path, SegmentCallback callback) throws AssetCreationFailedException;

    /**
     * Inserts an entry into the segment list.
     *
     * @param request PlaylistRequest
     * @param index   Where in the segment list to add this segment
     * @param duration The duration of the segment.
     * @param ext      The extension of the segment.
     * @param callback Callback used for segment writing processes.
     */
    public void insertSegment(PlaylistRequest request, int index, int duration, String ext, SegmentCallback callback) throws AssetCreationFailedException;

    /**
     * Retrieves the segment at the given index.
     *
     * @param context The Android context
     * @param index   The index in the segment list
     * @return <code>Segment</code> segment object
     */
    public ISegment getSegment(Context context, int index);

    /**
     * Get the number of segments so far downloaded for the asset.
     *
     * @return <code>int</code> the count of downloaded segments
     */
    public int getDownloadedCount();

    /**
     * Marks the current segments for the asset as being in an error.
     */
    public void setSegmentsInError();

    /**
     * Queries for the URL for recurring segment files.
     *
     * @return <code>String</code> the base URL.
     */
    String getBaseUrl2();

    /**
     * Returns the DRM key URI.
     *
     * @return <code>String</code> the DRM key URI.
     */
    String getKeyUri();

    /**
     * Queries for valid segments for the segmented asset and returns the count.
     *
     * @return <code>int</code> the count of segments
     */
    int getSegmentTotal(Context context);

    /**
     * Validates segments.
     *
     * @param context Application context.
     * @param bm      The segments to validate.
     * @return true if all segments are validated.
     */
    boolean validateSegments(Context context, MediaSegment bm);

    /**
     * Returns the segments of the asset.
     *
     * @param context  the Android Context.
     * @return A MediaSegment object with needed results.
     */
    MediaSegment getSegmentList(Context context);

    /*
     * Returns the path used for segment files.
     *
     * @return <code>String</code> the segment files path.
     */
    String getManifestPath();

    /**
     * Sets the manifest path.
     *
     * @param path the path.
     */
    void setManifestPath(String path);

    /**
     * Returns the asset download media type.
     *
     * @return <code>String</code> the media type.
     */
    public String getMediaType();

    /**
     * Gets information about the current set of segments for this asset.
     *
     * @param context Application or receiver context.
     * @return SegmentMetadata object.
     */
    EmptyMarkerTwo getSegmentInfo(Context context, String selection, String selectionArgs);

    /**
     * Loads the segments of this asset.
     *
     * @param context  Application or receiver context.
     */
    void loadSegments(Context context, DownloadMarker base);

    /**
     * Returns whether or not this file object can be treated as a set of segments.
     *
     * @return true if the file is segmented, false otherwise.
     */
    boolean isSegmented();

    /**
     * Computes and returns a summary of segments for the asset.
     */
    public EmptyMarkerTwo getSegmentSummary(Context context);

    /**
     * Returns true when an asset does not have any outstanding segments or errors to retry.
     *
     * @return true if the asset has no further work to perform, false otherwise.
     */
    public boolean isComplete(Context context);

    /**
     * Queries the segment table and returns the resulting segments.
     * @param context Application or receiver context
     * @param selection The selection parameters.
     * @param selectionArgs The selection arguments.
     * @return A list of segment information.
     */
    List<ISegment> querySegments(Context context, String selection, String[] selectionArgs);

    /**
     * Queries the segment table for count of segment entries based upon query criteria.
     * @param context
     * @param selection
     * @param selectionArgs
     * @return <code>int</code> segment count.
     */
    int countSegments(Context context, String selection, String[] selectionArgs);

    /**
     * Queries the segment table for metadata from a segment entry based upon query criteria.
     * @param context
     * @param selection
     * @param selectionArgs
     * @return <code>SegmentMetadata</code> of the match.
     */
    EmptyMarkerTwo getSegmentMeta(Context context, String selection, String[] selectionArgs);

    /**
     * Queries the segment table for a segment that matches a query criteria and returns the segment object.
     * @param context
     * @param selection
     * @param selectionArgs
     * @return <code>Segment</code> the segment information.
     */
    ISegment findSegment(Context context, String selection, String[] selectionArgs);

    /**
     * Queries the segment table for metadata of a segment.
     * @param context
     * @param segmentId
     * @return <code>SegmentMetadata</code> of the match.
     */
    EmptyMarkerTwo getSegmentData(Context context, int segmentId, boolean ignoreHorizon);

    /**
     * Gets the remaining segments inside this asset.
     *
     * @param context Android context for querying assets
     * @param excludePending Segments to exclude.
     * @return the remaining segments.
     */
    public MediaSegment getPendingSegments(Context context, Set<Integer> excludePending);

    /**
     * Returns the status of the segments matching the query criteria.
     * @param context
     * @param selection
     * @param selectionArgs
     * @return
     */
    EmptyMarker getSegmentStatus(Context context, String selection, String[] selectionArgs);

    /**
     * Verify segment file items.
     *
     * @param context Android context for querying assets
     * @param filebase The segments to verify
     * @return true if all items were verified, false if there was an error
     */
    public boolean verifySegments(MediaSegment filebase, Context context);

    /**
     * Signals the asset to download its segments.
     *
     * @param context the download marker
     * @param requestedSegment The requested segment
     * @param inOrder If true download segments in order
     * @param callback Callback used for segment writing processes.
     * @throws AssetCreationFailedException if the asset cannot continue.
     */
    public void downloadSegments(DownloadMarker context, int requestedSegment, boolean inOrder, SegmentCallback callback) throws AssetCreationFailedException;

    /**
     * Adds segments from a playlist request to the asset.
     *  @param context the playlist request.
     * @param startIndex the starting segment number
     * @param count      the count of segments
     * @param lastCount  the last segment count
     * @param eof        end of file list marker
     * @param callback   Callback used for segment writing processes.
     */
    void addHlsSegments(PlaylistRequest context, int startIndex, int count, int lastCount, boolean eof, SegmentCallback callback) throws AssetCreationFailedException;

    /**
     * Appends segments to the asset.
     *
     * @param context the download marker.
     * @param segmentIdentifier The identifier for that segment.
     * @param tag The tag of the segment.
     * @param callback Callback used for segment writing processes.
     * @throws AssetCreationFailedException if the asset cannot continue.
     */
    void appendSegments(DownloadMarker context, int segmentIdentifier, String tag, SegmentCallback callback, HlsPlaylistParser.ParseState state) throws AssetCreationFailedException;

    /**
     * Parse the segments and return them as a List.
     */
    public List<ISegment> parseSegments(DownloadMarker context, int segmentIdentifier, String tag);

    /**
     * Get segments duration
     * @return Segment duration
     *
     */
    int getSegmentDuration2();

    /**
     * Height reported for this segmented asset. This interface does not fix a unit or say what is
     * returned before the segments are known, so callers should take both from the implementation.
     */
    int getHeight();

    /**
     * Width reported for this segmented asset, read alongside getHeight. The same unit and
     * not-yet-known rules apply as for the height.
     */
    int getWidth();

    int getCompletedCount();
    String getKeyUrl();
    int getDisplayStatus();
    void refreshDrmLicense();
    double getActivePercentOfDownloads();
    int getSegmentErrorCount();
    boolean fetchLicenses(Context context);
    List<ISegment> getPlayableSegments(Context context);
    long getTotalBytes();
    boolean isDrmSupported();
    String getManifestContent();
    void clearPendingSegments();
    long getAudioStartTime();
    void addFastPlaySegments(PlaylistRequest request, int first, int second, int fragmentLimit, boolean enabled,
            SegmentCallback callback) throws AssetCreationFailedException;
    void updateSizeInfo();
    List<AncillaryFile> getAncillaryFilesWithTag(Context context, String tag);
    String getProtectionUuid();
    int nextSequenceNumber();
    EmptyMarker getPlaybackInfo(Context context, String selection, String[] selectionArgs);
    String getHlsVersion();
    void populateFastPlay(DownloadMarker manifest, int variantIndex, boolean update, Listener listener)
            throws AssetCreationFailedException;
    double getExpectedSize();
    EmptyMarkerTwo getSegmentQuery(Context context, String type, String subtype);
    URL getPlaybackUrl() throws MalformedURLException;
    boolean checkLicenses(Context context);
    void updateCurrentSize(double size);
    /** The provider authority of the client the asset belongs to. */
    String getClientPackageName();
    /** The Smooth Streaming manifest written for local playback. */
    String getSmoothManifest();
    int getTotalSegmentCount();
    /** The segments (tag rows included) of one playlist of the asset, in playlist order. */
    EmptyMarkerTwo getPlaylistSegments(Context context, String type, String subtype);
    /** Whether the content keys are downloaded with the segments. */
    boolean hasLocalKeys();
    /** The HLS playlist type and version. */
    void setHlsPlaylistInfo(String type, String version);
    void setAdSupport(int adSupport);

    /** The download status. */
    default int getStatus() {
        return getDownloadStatus();
    }
}
