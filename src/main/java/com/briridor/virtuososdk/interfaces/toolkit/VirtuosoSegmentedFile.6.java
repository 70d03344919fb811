package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;
import app.dash.mpd.AdaptationSet;
import app.dash.manifest.DashSegment;
import app.dash.manifest.Representation;
import app.download.api.EmptyMarkerTwo;
import app.download.api.MediaSegment;
import app.download.api.PlaybackCursor;
import app.hls.playlist.EncryptionInfo;
import app.hls.playlist.MediaPlaylist;
import app.hls.playlist.PlaylistElement;
import app.hls.playlist.KeyInfo;
import app.hls.playlist2.PlaylistEntry;
import app.hls.playlist2.PlaylistRequest;
import app.vending.AssetConverter;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.client.drm.LicenseManager;
import com.briridor.virtuososdk.client.drm.UUIDS;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Segmented asset that keeps the manifest, bitrates, DRM flags and download counters, and hands
 * out pending segments one at a time.
 */
public class VirtuosoSegmentedFile extends VirtuosoAsset implements IEngVSegmentedFile {
    public static final int SEGMENT_VERSION;

    public boolean protectedContent;
    public boolean unsupportedDrm;
    public boolean hasAllLicenses;
    public String protectionUuid;

    public boolean active2 = true;
    public String assetName = "";

    public byte[] cachedBytes = null;
    public String baseUrl;

    public long durationSeconds = -1L;

    public long bitrate = 0L;
    public long audioBitrate = 0L;
    public int width = -1;
    public int height = -1;
    public String resolution = null;
    public long targetDuration = 0L;


    public String hlsVersion;
    public String playlistType;
    public String hlsCodecs;

    // for fast retrieval of download fragments;
    public List<MediaSegment> pendingSegments = null;
    public HashMap<String, ExistingSegmentState> existingSegments = null;

    public SegmentedFileState segmentState;
    public PlaybackCursor clock;

    public @Override boolean isEncrypted() {
        return this.protectedContent;
    }

    /**
     * cr is only checked for null; the count comes from segmentState.
     */
    public int getSegmentCount(ContentResolver cr) {
        if (cr == null)
            throw new IllegalArgumentException("Invalid cr");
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
        // The decompressed manifest is kept in assetName, so later calls skip gunzip. If
        // decompression fails, an empty string is returned and the next call tries again.
        if (!TextUtils.isEmpty(assetName)) {
            return assetName;
        }
        byte[] bytes = cachedBytes;
        if (bytes != null) {
            try {
                assetName = gunzip(bytes);
            } catch (IOException e) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error))
                    CnCLogger.Log.e("Could not decompress manifest");
            }
        }
        String manifest = assetName;
        return manifest == null ? "" : manifest;
    }

    @Override
    public void clearPendingSegments() {
        List<MediaSegment> segments = this.pendingSegments;
        if (segments != null) {
            segments.clear();
            // Set to null rather than only cleared, so the next getPendingSegments allocates a new
            // list.
            this.pendingSegments = null;
        }
    }

    @Override
    public void setSegmentCount(int value) {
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
        if (c == null)
            throw new IllegalArgumentException("Invalid Context");
        return getSegmentCount(c.getContentResolver());
    }

    @Override
    public List<ISegment> querySegments(Context context, String extendedWhereClause, String[] replaceArgs) {
        if (context == null)
           throw new IllegalArgumentException("Invalid Context");
        ArrayList<ISegment> resultQuery = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        int index = 0;
        Cursor c = null;
        final  int resultCount = 1000;
        try {
            StringBuilder limitSelection = new StringBuilder(index + ", " + resultCount);
            // Pages of 1000 rows are fetched by appending "offset, count" to the sort order.
            // Sorting on _id after segIndx keeps the order fixed between pages, so rows that share
            // a segIndx are neither skipped nor repeated.
            c = cr.query(Uri.parse(AssetConverter.getContentUri(_id) + "/parent/" + uuid), null, extendedWhereClause, replaceArgs, "segIndx ASC, _id ASC LIMIT " + limitSelection);
            // Stops at the first null or empty page. For example, 2500 rows give pages at offsets
            // 0, 1000 and 2000, then an empty query at 3000 ends the loop.
            do {
                if (c != null && c.getCount() > 0) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.info))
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
                    c = cr.query(Uri.parse(AssetConverter.getContentUri(_id) + "/parent/" + uuid), null, extendedWhereClause, replaceArgs, "segIndx ASC, _id ASC LIMIT " + limitSelection);
                } else
                    break;
            } while (true);
        } catch (Exception intentionallyIgnored) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error))
                CnCLogger.Log.e("problem retrieving fragments for [" + uuid + "]", intentionallyIgnored);
            // just return what we have
        } finally {
            if (c != null && !c.isClosed())
                c.close();
        }
        return resultQuery;
    }

    public @Override void setSegmentSize(int w, int h) {
        // Both sides must be positive, or resolution, width and height all keep their old values.
        // For example, 1280 and 720 give "1280x720".
        if (w > 0 && h > 0) {
            resolution = String.format("%dx%d", w, h);
            width = w;
            height = h;
        }
    }

    // for every adaptation set, builds the fastplay descriptors of the first segments at the selected
    // bitrate and, apart, those of up to two other representations
    public final void addFastPlayDescriptors(List<AdaptationSet> sets, List<List<Representation>> representations,
            long selectedBitrate, List<FragDescriptor> primary, List<FragDescriptor> secondary, int count) {
        for (int setIndex = 0; setIndex < sets.size(); setIndex++) {
            AdaptationSet set = sets.get(setIndex);
            List<Representation> setRepresentations = representations.get(setIndex);
            // Each representation list needs at least two entries. A value of -1 disables that
            // extra bitrate. For example, with a selected bitrate of 3000000 and list bandwidths
            // of 3000000 and 1500000, only 1500000 is added as secondary. When both bandwidths are
            // equal to each other, the third is dropped to avoid a duplicate.
            long secondBitrate = setRepresentations.get(0).bandwidth;
            long thirdBitrate = setRepresentations.get(1).bandwidth;
            if (secondBitrate == selectedBitrate) {
                secondBitrate = -1L;
            }
            if (thirdBitrate == selectedBitrate || thirdBitrate == secondBitrate) {
                thirdBitrate = -1L;
            }
            // Each set must hold at least count segments.
            for (int segmentIndex = 0; segmentIndex < count; segmentIndex++) {
                DashSegment segment = set.segments.get(segmentIndex);
                FragDescriptor descriptor = createFragDescriptor(segment, selectedBitrate);
                // Narrowed to int; bitrates above Integer.MAX_VALUE would wrap.
                descriptor.bitrate = (int) selectedBitrate;
                // Entries at the selected bitrate are marked 1; the extra representations are
                // marked 2.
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
        if (c == null)
            throw new IllegalArgumentException("Invalid Context");

        StringBuilder sb = new StringBuilder();
        // Builds "rawParent=? AND isRaw =1" or "rawParent=? AND isRaw=0", with index bound as the
        // rawParent argument.
        sb.append("rawParent=? AND isRaw");
        if (encrypted)
            sb.append(" =1");
        else
            sb.append("=0");

        SegmentQueryResult segq = new SegmentQueryResult(this, c, _id, sb.toString(),
                new String[]{"" + index});

        return segq;
    }

    public @Override synchronized MediaSegment getSegmentList(Context context) {
        return getPendingSegments(context, new HashSet<Integer>());
    }

    /**
     * Synchronized, so a caller stuck in the parsing wait holds this object's lock for the whole
     * wait. The list works as a queue and is refilled only when it is null or empty.
     */
    public @Override synchronized MediaSegment getPendingSegments(Context ctx, Set<Integer> qualityLevels) {

        if (pendingSegments == null ||
                pendingSegments.isEmpty()) {
            if (pendingSegments == null) {
                pendingSegments = new ArrayList<>(SEGMENT_VERSION);
            }

            // trigger load segment
            refreshCursor(ctx, qualityLevels);

            //add in a wait here since the manifest may not be fully parsed
            while (pendingSegments.isEmpty() && parsingState == -1) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug))
                    CnCLogger.Log.dev("checking in early downloading");
                try {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose))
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

        // Takes from the front; returns null if the list is still empty after refreshing.
        MediaSegment frag = pendingSegments.isEmpty() ? null : pendingSegments.remove(0);
        return frag;
    }

    // turns the elements of a parsed HLS playlist into fragment descriptors, adding key and raw entries
    public final List<FragDescriptor> parseHlsSegments(PlaylistEntry entry, String urlBase, int maxSegments) {
        MediaPlaylist playlist = entry.playlist;
        // A missing playlist yields an empty list and leaves the duration unchanged.
        List<PlaylistElement> elements = playlist == null ? new ArrayList<PlaylistElement>() : playlist.elements;
        ArrayList<FragDescriptor> descriptors = new ArrayList<>();
        float videoDuration = 0.0F;
        EncryptionInfo lastKey = null;
        List<ISegment> existing = null;
        int index = 0;
        // 0: not checked yet, 1: widevine supported, -1: not supported
        int widevineState = 0;
        for (PlaylistElement element : elements) {
            // Raw elements are only emitted on a full parse (maxSegments <= 0). They take the
            // index of the media element that follows them.
            if (element.hasRawElements() && maxSegments <= 0) {
                for (PlaylistElement raw : element.getRawElements()) {
                    FragDescriptor descriptor = new FragDescriptor();
                    descriptor.isRaw = true;
                    descriptor.rawTag = raw.getTag();
                    descriptor.rawData = raw.getData();
                    descriptor.fileType = entry.fileType;
                    descriptor.fileSubtype = entry.fileSubtype;
                    descriptor.segmentIndex = index;
                    descriptors.add(descriptor);
                    CnCLogger logger = CnCLogger.Log;
                    if (logger.shouldLog(CommonUtil.CnCLogLevel.debug)) {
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
                if (logger.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                    logger.d("AssetUuid" + uuid.toString() + " Manifest Element is encrypted");
                }
                protectedContent = true;
                EncryptionInfo encryption = element.getEncryption();
                if (encryption != null) {
                    KeyInfo key = (KeyInfo) encryption;
                    boolean sameKey;
                    if (lastKey != null) {
                        KeyInfo previous = (KeyInfo) lastKey;
                        // Keys count as the same only when iv, uri text and method are each equal
                        // or both null. Only a change of key emits new entries, so a key repeated
                        // on later elements adds nothing.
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
                            // Existing segments are loaded at most once per parse, and only when a
                            // key declares a keyFormat.
                            if (existing == null) {
                                existing = getSegments(context);
                            }
                            // The keyFormat is lowercased before matching the widevine system id.
                            // Device support is checked once per parse through bit 1 of the
                            // supported DRM flags.
                            if (key.keyFormat.toLowerCase(Locale.US).contains("urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")) {
                                if (widevineState == 0) {
                                    if ((LicenseManager.forAsset(context, this).getSupportedDrmFlags() & 1) > 0) {
                                        widevineState = 1;
                                    } else {
                                        widevineState = -1;
                                    }
                                }
                                if (widevineState == 1) {
                                    protectionUuid = UUIDS.WIDEVINE.toString();
                                    // The pssh is the key uri with its base64 data prefix removed.
                                    // A raw entry is added only when no stored segment already has
                                    // it as asset url, so parsing again adds no duplicates.
                                    String pssh = key.uri.toString().replace("data:text/plain;base64,", "");
                                    if (!TextUtils.isEmpty(pssh)) {
                                        boolean found = false;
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
                                    } else if (logger.shouldLog(CommonUtil.CnCLogLevel.warn)) {
                                        logger.w("Missing pssh for widevine declaration in HLS manifest: " + key.uri
                                                + " " + key.iv);
                                    }
                                }
                            } else {
                                // Any other keyFormat marks the asset as using an unsupported DRM.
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
            if (logger.shouldLog(CommonUtil.CnCLogLevel.debug)) {
                logger.d("AssetUuid" + uuid.toString() + " Manifest Element : u[" + uri + "] d[" + duration
                        + "] ei:{u[" + keyUrl + "] m[" + keyMethod + "]} t[" + entry.fileType + "] s["
                        + entry.fileSubtype + "]");
            }
            String url = uri.toString();
            if (!url.startsWith("http")) {
                url = (!url.startsWith("/") && !urlBase.endsWith("/") ? urlBase + "/" : urlBase) + url;
            }
            FragDescriptor descriptor = new FragDescriptor();
            descriptor.url = url;
            // Seconds become whole milliseconds by truncation, so 4.5 gives 4500.
            descriptor.duration = (long) (1000.0F * duration);
            descriptor.fileType = entry.fileType;
            descriptor.fileSubtype = entry.fileSubtype;
            descriptor.segmentIndex = index;
            if (descriptor.fileType == 2) {
                videoDuration += duration;
            }
            if (!TextUtils.isEmpty(title)) {
                descriptor.rawData = title;
            }
            descriptors.add(descriptor);
            index++;
            // With a positive maxSegments, parsing stops after that many media elements. Raw and
            // key entries do not count toward the cap.
            if (maxSegments > 0 && index >= maxSegments) {
                break;
            }
        }
        // Only a full parse updates the duration, and only upward. Seconds are truncated, so
        // 3599.8 is stored as 3599.
        if (videoDuration > durationSeconds && maxSegments <= 0) {
            durationSeconds = (long) videoDuration;
        }
        return descriptors;
    }

    @Override
    public void addFastPlaySegments(PlaylistRequest request, int first, int second, int fragmentLimit, boolean enabled,
            IEngVSegmentedFile.SegmentCallback callback) throws AssetCreationFailedException {
        List<AdaptationSet> sets = request.manifest.adaptationSets;
        LinkedList<AdaptationSet> videoSets = new LinkedList<>();
        LinkedList<List<Representation>> videoRepresentations = new LinkedList<>();
        LinkedList<AdaptationSet> audioSets = new LinkedList<>();
        LinkedList<List<Representation>> audioRepresentations = new LinkedList<>();
        LinkedList<AdaptationSet> textSets = new LinkedList<>();
        LinkedList<List<Representation>> textRepresentations = new LinkedList<>();
        try {
            // Sets are split by contentType, and other types are ignored. Text sets reuse the
            // video bitrate as their selected bitrate.
            for (AdaptationSet set : sets) {
                if (set.contentType.equals("text")) {
                    textSets.add(set);
                    textRepresentations.add(copySegments(set.representations));
                    continue;
                }
                if (set.contentType.equals("video")) {
                    videoSets.add(set);
                    videoRepresentations.add(copySegments(set.representations));
                    continue;
                }
                if (set.contentType.equals("audio")) {
                    audioSets.add(set);
                    audioRepresentations.add(copySegments(set.representations));
                }
            }
            ArrayList<FragDescriptor> updates = new ArrayList<>();
            ArrayList<FragDescriptor> additions = new ArrayList<>();
            addFastPlayDescriptors(videoSets, videoRepresentations, bitrate, updates, additions, fragmentLimit);
            addFastPlayDescriptors(audioSets, audioRepresentations, audioBitrate, updates, additions, fragmentLimit);
            addFastPlayDescriptors(textSets, textRepresentations, bitrate, updates, additions, fragmentLimit);
            // Every update must succeed. Both failure exceptions are caught below and only logged,
            // so callers see a normal return.
            if (updateFastPlay(updates) != updates.size()) {
                throw new AssetCreationFailedException(uuid, "Could not update fastplay assets on asset");
            }
            if (addSegmentDescriptors(additions, false, callback) != additions.size()) {
                throw new AssetCreationFailedException(uuid, "Could not add fastplay fragments to asset");
            }
        } catch (Exception e) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error))
                CnCLogger.Log.e("Caught exception populating manifest.  Most likely this manifest is invalid.", e);
        }
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        // Fields must be read in exactly the order they were written to the parcel. Moving one
        // line shifts every field after it.
        baseUrl = readParcelString(parcel);
        segmentState.fragmentCount = parcel.readInt();
        segmentState.videoFragmentCount = parcel.readInt();
        segmentState.completeFragments.set(parcel.readInt());
        segmentState.completeVideoFragments.set(parcel.readInt());
        bitrate = parcel.readLong();
        audioBitrate = parcel.readLong();
        resolution = readParcelString(parcel);
        // The array length is read first, and then the bytes into a new array of that length.
        parcel.readByteArray(cachedBytes = new byte[parcel.readInt()]);
        targetDuration = parcel.readLong();
        // Booleans travel as ints, and only 1 reads as true.
        active2 = parcel.readInt() == 1;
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
        segmentState.fastPlayFragmentCount.set(parcel.readInt());
    }

    public final void insertSubManifest(PlaylistEntry key, String assetUrl) {

        Context c = CommonUtil.getSettings().context;

        ContentValues values = new ContentValues();
        values.put("assetUrl", key.url.toString());
        // Replaced below by the clock length, because a second put on the same key overwrites the
        // first.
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
        values.put("completeTime", time);

        // A failed insert is only logged; nothing is thrown.
        if (c.getContentResolver().insert(AssetConverter.getContentUri(_id), values) == null) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.warn))
                CnCLogger.Log.w("Failed to add submanifest for fastplay");
        }
    }

    // simple wrapper class for fragment defs
    public static class FragDescriptor {
        public String url;

        public boolean encrypted;
        public String encMethod;
        public String encData;

        // some fragments have actual data, the raw tag should be set
        public boolean isRaw = false;
        public String rawTag;
        public String rawData;
        public int rawParent;
        public int rawId;


        public int fileType;
        public String fileSubtype;
        public int fastplay = 0;

        public int bitrate = 0;
        public long duration;
        public long startOffset = -1L;
        public String rawAttribs;

        public int segmentIndex = 0;
    }
}
