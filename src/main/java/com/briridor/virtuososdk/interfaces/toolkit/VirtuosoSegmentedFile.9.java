package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import app.download.api.EmptyMarkerTwo;
import app.download.api.MediaSegment;
import app.download.api.PlaybackCursor;
import app.download.model.DownloadMarker;
import app.hls.playlist2.PlaylistEntry;
import app.vending.AssetConverter;
import com.briridor.virtuososdk.client.IAssetPermission;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import inject.ServiceComponent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Segmented asset of type 4. Holds playlist metadata and per-fragment progress, restored from a
 * provider row or a Parcel and written back to a Parcel.
 */
public class VirtuosoSegmentedFile extends VirtuosoAsset implements IEngVSegmentedFile {
    public static final int TYPE_ID = 4;

    public PlaybackCursor clock;
    public boolean hasAllLicenses;

    public boolean protectedContent;
    public String protectionUuid;
    /**
     * True only until the asset-id constructor turns it off or the cursor constructor reads it
     * from the row.
     */
    public boolean downloadEncryptionKeys = true;
    public boolean unsupportedDrm;
    public String manifest = "";
    public byte[] manifestBytes = null;
    public long bitrate = 0;
    public long audioBitrate = 0;
    public String resolution = null;
    public long targetDuration = 0;
    public long durationSeconds = -1;
    public int width = -1;
    public int height = -1;
    public String hlsVersion;
    public String playlistType;
    public String hlsCodecs;
    public String filePath;
    public SegmentedFileState segmentState;

    /**
     * Runs after the int constructor, so the values set here override its defaults: keys are not
     * downloaded and hlsVersion becomes "2" instead of "3".
     */
    public VirtuosoSegmentedFile(String aAssetId, String aDescription, int aContentType) {
        this(aContentType);
        if (TextUtils.isEmpty(aAssetId))
            throw new IllegalArgumentException("aAssetId must be provided");
        assetId = aAssetId;
        description = aDescription;
        downloadEncryptionKeys = false;
        hlsVersion = "2";
        segmentState = new SegmentedFileState();
    }

    public VirtuosoSegmentedFile(Cursor cursor) {
        // Delegates to the int constructor for defaults and the clock. Every field read below then
        // overwrites those defaults from the row.
        this(cursor.getInt(cursor.getColumnIndex("subContentType")));
        segmentState = new SegmentedFileState();
        setAssetId(cursor.getString(cursor.getColumnIndex("assetId")));
        setCurrentSize(cursor.getLong(cursor.getColumnIndex("currentSize")));
        setExpectedSize(cursor.getLong(cursor.getColumnIndex("expectedSize")));
        estimatedSize = cursor.getLong(cursor.getColumnIndex("contentLength"));
        description = cursor.getString(cursor.getColumnIndex("description"));
        this.assetUrl = cursor.getString(cursor.getColumnIndex("assetUrl"));
        errorType = (int) cursor.getLong(cursor.getColumnIndex("errorType"));
        filePath = cursor.getString(cursor.getColumnIndex("filePath"));
        uuid = cursor.getString(cursor.getColumnIndex("uuid"));
        short numericSetting = cursor.getShort(cursor.getColumnIndex("pending"));
        setPending(numericSetting == 1);
        rowId = cursor.getInt(cursor.getColumnIndex("_id"));
        downloadTime = cursor.getLong(cursor.getColumnIndex("completeTime"));
        authority = cursor.getString(cursor.getColumnIndex("clientAuthority"));
        hlsVersion = cursor.getString(cursor.getColumnIndex("hlsVersion"));
        playlistType = cursor.getString(cursor.getColumnIndex("playlistType"));
        segmentState.fragmentCount = cursor.getInt(cursor.getColumnIndex("hlsFragmentCount"));
        segmentState.videoFragmentCount = cursor.getInt(cursor.getColumnIndex("hlsVideoFragmentCount"));
        retryCount = cursor.getInt(cursor.getColumnIndex("hlsRetryCount"));
        // Completed counts are restored into the atomics, so progress resumes from the stored
        // totals.
        segmentState.completeFragments.set(cursor.getInt(cursor.getColumnIndex("hlsFragmentCompletedCount")));
        segmentState.completeVideoFragments.set(cursor.getInt(cursor.getColumnIndex("hlsVideoFragmentCompletedCount")));
        bitrate = cursor.getLong(cursor.getColumnIndex("bitrate"));
        audioBitrate = cursor.getLong(cursor.getColumnIndex("audio_bitrate"));
        resolution = cursor.getString(cursor.getColumnIndex("resolution"));
        targetDuration = cursor.getLong(cursor.getColumnIndex("targetDuration"));
        durationSeconds = cursor.getLong(cursor.getColumnIndex("durationSeconds"));
        try {
            byte[] textBytes = cursor.getBlob(cursor.getColumnIndex("manifest_string"));
            // gzip magic header
            boolean isGzipped = textBytes[0] == 31 && textBytes[1] == -117;
            // A gzipped blob is kept as raw bytes, and anything else is read back as text from the
            // same column. A null or empty blob throws on the header check and is handled by the
            // catch below, leaving both manifest fields at their initial values.
            if (isGzipped) {
                manifestBytes = textBytes;
            } else {
                manifest = cursor.getString(cursor.getColumnIndex("manifest_string"));
            }
        } catch (Exception ignore) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error)) CnCLogger.Log.e("Could not recover manifest in asset refresh");
        }

        downloadEncryptionKeys = (cursor.getInt(cursor.getColumnIndex("hlsdownloadEncryptionKeys")) == 1);
        contentState = cursor.getInt(cursor.getColumnIndex("contentState"));
        setErrorCount(cursor.getLong(cursor.getColumnIndex("errorCount")));
        this.startWindow = cursor.getLong(cursor.getColumnIndex("startWindow"));
        endWindow = cursor.getLong(cursor.getColumnIndex("endWindow"));
        setDeadline(cursor.getLong(cursor.getColumnIndex("eap")));
        setDownloadExpiry(cursor.getLong(cursor.getColumnIndex("ead")));
        firstPlayTime = cursor.getLong(cursor.getColumnIndex("firstPlayTime"));
        customHeaders = cursor.getString(cursor.getColumnIndex("customHeaders"));
        setHttpStatusCode(cursor.getInt(cursor.getColumnIndex("httpStatusCode")));
        feedUuid = cursor.getString(cursor.getColumnIndex("feedUuid"));
        autoCreated = cursor.getInt(cursor.getColumnIndex("autoCreated")) == 1;
        subscribed = cursor.getInt(cursor.getColumnIndex("subscribed")) == 1;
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
        // The permission is rebuilt from the JSON stored in the row.
        permission = (IAssetPermission) AssetConverter.deserialize(jsonString);
        fastPlay = cursor.getInt(cursor.getColumnIndex("fastplay")) == 1;
        fastPlayReady = cursor.getInt(cursor.getColumnIndex("fastPlayReady")) == 1;
        addedToQueue = cursor.getInt(cursor.getColumnIndex("addedToQueue")) == 1;
    }

    /**
     * 4 matches TYPE_ID. Sizes start at expected 0, estimated -1 and current 0. The clock comes
     * from the dependency-injection component, as in the Parcel constructor.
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

    /**
     * segmentState is created before readFromParcel because the parcel carries its counters, as
     * writeToParcel shows.
     */
    public VirtuosoSegmentedFile(Parcel in) {
        segmentState = new SegmentedFileState();
        readFromParcel(in);
        clock = ((ServiceComponent) CommonUtil.getDiComponent()).settingsProvider.get();
    }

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
            // Raw descriptors produce no segment and are left out of both counts.
            if (!descriptor.isRaw) {
                segments.add(new VirtuosoFileSegment(descriptor, this));
                fragCount++;
                // fileType 2 counts as video, the same type validateSegments checks when counting
                // completed video fragments.
                if (descriptor.fileType == 2) {
                    videoFragCount++;
                }
            }
        }
        // add on to any existing
        segmentState.fragmentCount += fragCount;
        segmentState.videoFragmentCount += videoFragCount;
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)) CnCLogger.Log.d("AssetUuid" + uuid.toString() + " addSegmentDescriptors: Added total frags " + fragCount + " of which video are " + videoFragCount);

        return segments;

    }

    @Override
    public long getTargetDuration() {
        return targetDuration;
    }

    @Override
    public boolean validateSegments(Context context, MediaSegment segment) {
        // Only live segments are unhidden and counted. Every segment's file is deleted through
        // deleteFile(context, false), and its result is returned.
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
        // Parceling this asset runs writeToParcel, which gzips and caches the manifest if it is
        // not cached yet.
        args.putParcelable("notification_file", this);
        args.putBoolean("did_fail", didFail);
        // The action is prefixed with the asset's authority, so the broadcast is addressed per
        // authority.
        CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers(authority + "." + "virtuoso.intent.action.ASSET_LICENSE_UPDATE", args, null, context, VirtuosoContentBox.ClientMessageReceiver.class);
    }

    @Override
    public void updateCurrentSize(double size) {
        // Writes the raw IEEE-754 bits of size straight into currentSize's backing long, so
        // decoding them with Double.longBitsToDouble gives size back exactly.
        currentSize.bits.set(Double.doubleToRawLongBits(size));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format. readFromParcel must read the same fields in the
        // same order after the superclass fields.
        super.writeToParcel(dest, flags);
        writeString(dest, filePath);
        dest.writeInt(segmentState.fragmentCount);
        dest.writeInt(segmentState.videoFragmentCount);
        dest.writeInt(segmentState.completeFragments.get());
        dest.writeInt(segmentState.completeVideoFragments.get());
        dest.writeLong(bitrate);
        dest.writeLong(audioBitrate);
        writeString(dest, resolution);
        // The gzipped manifest is cached in manifestBytes, so later parcels reuse it without
        // gzipping the manifest again.
        if (manifestBytes == null) {
            try {
                manifestBytes = gzip(getManifestString());
            } catch (IOException ignore) {

            }
        }
        // Parcel.writeByteArray writes its own length prefix after this one, so the reader must
        // consume both ints before the bytes.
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
        return new SegmentQueryResult(this, context, this.authority, inCacheOnlySelection, null);
    }

    /**
     * Returns the folder path of aRef below what it shares with aBase, without a trailing slash.
     * Equal inputs, or a remainder with no '/', give an empty result.
     */
    public String getRelativeSubfolder(String aBase, String aRef) {
        aBase = TextUtils.isEmpty(aBase) ? "" : aBase;
        aRef = TextUtils.isEmpty(aRef) ? "" : aRef;
        String subfolders = "";
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose)) CnCLogger.Log.v("base: " + aBase);
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose)) CnCLogger.Log.v("ref: " + aRef);
        if (!aBase.equals(aRef)) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose)) CnCLogger.Log.v("base and ref differ");
            String base = aBase;
            // With an empty aBase the common base stays empty and the replace below leaves aRef
            // whole. The result is then aRef up to its last '/', so "d/f.ts" gives "d".
            if (!TextUtils.isEmpty(aBase)) {
                String[] baseParts = aBase.split("/");
                String[] refParts = aRef.split("/");
                StringBuilder commonBase = new StringBuilder();
                // Parts are compared index by index and each equal pair is appended, so matches
                // after a first difference also join the common base.
                for (int i = 0; i < baseParts.length; i++) {
                    if (i >= refParts.length) break;
                    if (baseParts[i].equals(refParts[i])) {
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose))
                            CnCLogger.Log.v("COMMON ELEMENTS [" + i + "]: b= " + baseParts[i] + ", r= " + refParts[i]);
                        commonBase.append(baseParts[i]).append("/");
                    }
                }
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose))
                    CnCLogger.Log.v("COMMON BASE: " + commonBase);
                base = commonBase.toString();
            }

            // Every occurrence of base is removed from ref, not only a leading one. Example: base
            // "a/b/c" and ref "a/b/d/e/f.ts" give common base "a/b/", remainder "d/e/f.ts" and
            // subfolders "d/e".
            String remainder = aRef.replace(base, "");
            int tail = remainder.lastIndexOf("/");
            if (tail > -1) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose))
                    CnCLogger.Log.v("without_base [" + remainder + "] has subfolder in path");
                subfolders = remainder.substring(0, tail);
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose))
                    CnCLogger.Log.v("subfolders: " + subfolders);
            }
        }
        return subfolders;
    }

    // Reloads the stored error type of this file from the content provider
    public final void refreshErrorType(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(AssetConverter.filesContentUri(authority) + "/cid/" + uuid), new String[]{"_id", "errorType"}, null, null, null);
            // No matching row resets errorType to 0. A query failure leaves it unchanged.
            if (cursor != null && cursor.moveToFirst()) {
                errorType = (int) cursor.getLong(cursor.getColumnIndex("errorType"));
            } else {
                errorType = 0;
            }
        } catch (Exception e) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error)) CnCLogger.Log.e("Could not update download status", e);
        } finally {
            // Closed in finally so the cursor is released on every path, including exceptions.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    public static class FragDescriptor {
        public String url;
        public long duration;
        public boolean encrypted;
        public String encData;
        public String encMethod;
        public String fileSubtype;
        public String rawTag;
        public int fileType;
        public String rawData;
        public String rawAttribs;
        public int rawId;
        public int rawParent;
        public boolean isRaw = false;
        public int fastplay = 0;
        public int errorCount = 0;
        public long startOffset = -1;
        public int flags = 0;
    }

    public static class SegmentSizeStats {
        /**
         * One permit with fairness on, so waiting threads acquire it in arrival order.
         */
        public final Semaphore lock = new Semaphore(1, true);
        public long startTime = 0;
        public double estimate;
        public long knownTotalBytes = -1;
        public HashMap<Integer, SizeData> sizeDataByType;
        public boolean estimateReady = false;
        public int sampleCount = 0;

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

        public boolean trustEstimate(VirtuosoSegmentedFile aFile) {
            boolean doTrust = true;
            // This is the count of all non-raw fragments, not videoFragmentCount, despite the
            // local name.
            int videoFragCount = aFile.segmentState.fragmentCount;
            // Double division, so an expectedSize of 0 gives NaN or Infinity rather than an
            // exception.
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
                        // The inner test reduces to group < 3, so formatType 9 (group 4) always
                        // sets doTrust to false, while groups 1 and 2 go through the progress
                        // check below.
                        if (group < 3 && (group <= 2 || data.totalCount != 1)) {

                            // The cast makes this float division, so a fragmentCount of 0 yields
                            // Infinity or NaN instead of throwing. The fragment thresholds below
                            // then fail, leaving only videoProgress > 0.98 to trust it.
                            float fragmentCompletion = (float) data.totalCount / videoFragCount;

                            // Trust early on, when time progress is well ahead of fragment completion,
                            // or when nearly complete
                            if (fragmentCompletion < 0.1 || videoProgress > 0.75 && fragmentCompletion < 0.25 || videoProgress > 0.98) {
                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                                    CnCLogger.Log.dev("trusting estimate as current complete % high");
                                }
                                doTrust = true;
                            } else {
                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)) {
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

            // numberTrustworthy counts every type that reached the group check, trusted or not.
            // With two or more such types the answer is false. With exactly one, it is that type's
            // verdict. With none, it stays true.
            doTrust = numberTrustworthy <= 1 ? doTrust : false;

            return doTrust;

        }

    }

    /**
     * Completion and error counters are atomics, so increments such as the one in validateSegments
     * need no lock. The totals are plain ints, added to in parseSegments.
     */
    public static final class SegmentedFileState {
        public int fragmentCount = 0;
        public int videoFragmentCount = 0;
        public AtomicInteger completeFragments = new AtomicInteger(0);
        public AtomicInteger completeVideoFragments = new AtomicInteger(0);
        public AtomicInteger segmentErrorCount = new AtomicInteger(0);
        public CommonUtil.AtomicDouble progress = new CommonUtil.AtomicDouble();
        public CommonUtil.AtomicDouble averageProgress = new CommonUtil.AtomicDouble();
    }

}
