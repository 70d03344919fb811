package com.briridor.virtuososdk.interfaces.toolkit;

import okio.RealBufferedSink;
import okio.Sink;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import app.vending.AssetConverter;
import app.dash.mpd.AdaptationSet;
import app.dash.mpd.Initialization;
import app.dash.mpd.MediaPresentation;
import app.dash.mpd.Period;
import app.dash.mpd.Representation2;
import app.dash.mpd.SegmentBase;
import app.dash.mpd.SegmentList;
import app.dash.mpd.SegmentTemplate;
import app.dash.mpd.SegmentUrl;
import app.dash.mpd.XmlNode;
import app.download.model.AssetInfo;
import app.download.model.DownloadMarker;
import app.hls.playlist2.HlsPlaylistParser;
import app.media.engine.playlist.HlsSegmentLoader;
import app.hls.playlist2.MediaRendition;
import app.hls.playlist2.PlaylistEntry;
import app.hls.playlist2.VariantStream;
import com.briridor.virtuososdk.client.drm.ILicenseManager;
import com.briridor.virtuososdk.client.drm.LicenseManager;
import com.briridor.virtuososdk.client.drm.UUIDS;
import com.briridor.virtuososdk.drm.DrmRefreshWorker;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.CommonUtil.CnCLogLevel;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import okio.Okio;

/**
 * Asset made of separately downloaded segments, either from a DASH manifest or from an HLS media
 * playlist. It also tracks display size, expected download size and protection state.
 */
public class VirtuosoSegmentedFile extends VirtuosoAsset implements IEngVSegmentedFile {

    public String assetName = "";
    public byte[] cachedBytes = null;
    public long bitrate = 0;

    public String hlsCodecs;

    public String resolution = null;

    public long targetDuration = 0;
    /**
     * Stays at -1 until something sets a duration, and expectedSize is derived from it in
     * appendSegments.
     */
    public long durationSeconds = -1;
    public boolean protectedContent;
    /**
     * Width and height stay at -1 unless an HLS resolution of exactly two "x"-separated numbers is
     * parsed.
     */
    public int width = -1;
    public int height = -1;

    public String protectionUuid;

    public boolean unsupportedDrm;

    public SegmentSizeStats segmentSizeStats = new SegmentSizeStats();


    /**
     * One downloadable file. In the code shown, fileType is 6 for an init segment, 7 for a DRM
     * entry, and otherwise the adaptation set's content type. fastplay is 1 when the
     * representation also exists in the fast-play presentation and 2 when it does not. startOffset
     * of -1 means unset.
     */
    public static class FragDescriptor{
        public String url;
        public long duration;
        public boolean encrypted;
        public String encData;
        public String encMethod;
        public int fileType;
        public String rawData;
        public int rawId;
        public String rawTag;
        public boolean isRaw = false;
        public int fastplay = 0;
        public int errorCount = 0;
        public long startOffset = -1;
        public int flags = 0;
        public String fileSubtype;
        public int rawParent;
        public String rawAttribs;

    }

    /**
     * Walks every source period and builds descriptors for DRM entries, init segments and media
     * segments. Representations matched in the destination presentation go to the fast-play list,
     * and the rest go to the non-fast-play list. Both lists are handed to addFastPlayFragments,
     * base URLs are rewritten, and the source presentation is written to "fastplay_manifest". With
     * no source periods it returns before any file is written.
     */
    @Override
    public void addSegmentRange(MediaPresentation mediaPresentationSrc, MediaPresentation mediaPresentationDst, int startPeriod, int endPeriod, int segmentCount, boolean fastplay, SegmentCallback callback) throws AssetCreationFailedException {

        if (mediaPresentationSrc.periods == null || mediaPresentationSrc.periods.isEmpty()) {
            if (CnCLogger.Log.shouldLog(CnCLogLevel.warn)) {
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
            // Destination periods are read by the source index, so the destination needs at least
            // as many periods as the source, or this throws.
            Period destPeriod = mediaPresentationDst.periods.get(j);
            for (AdaptationSet sourceAdaptationSet : sourcePeriod.adaptationSets) {
                AdaptationSet destAdaptationSet = null;
                for (AdaptationSet set : destPeriod.adaptationSets) {
                    // Matching uses equals, and no match leaves destAdaptationSet null. Every
                    // representation in the set then counts as non-fast-play.
                    if (set.equals(sourceAdaptationSet)) {
                        destAdaptationSet = set;
                        break;
                    }
                }
                boolean protectedContent = sourceAdaptationSet.hasContentProtection();
                boolean widevineProtected = sourceAdaptationSet.hasWidevineProtection();
                String pssh = sourceAdaptationSet.getPssh();

                // For example, period 1 with an audio set in "en" gives "1/audio-en" plus the
                // marker suffix. Content type 2 gets no type segment, so it stays "1" plus the
                // suffix.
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
                    // These writes change the source presentation, which is later serialized into
                    // the manifest file.
                    base.presentationUrl = r.tag;
                    base.segmentStartIndex = r.bandwidth;


                    Initialization i = base.initialization;
                    String url = base.getInitializationUrl();
                    // The Widevine entry is only created for representations without a fast-play
                    // match. It also needs bit 1 of the license manager version, and without that
                    // no type-7 entry is queued even though the asset is still marked protected.
                    if ((widevineProtected || r.hasWidevineProtection()) && destRepresentation == null) {
                        this.protectedContent = true;
                        this.protectionUuid = UUIDS.WIDEVINE.toString();
                        if (CnCLogger.Log.shouldLog(CnCLogLevel.debug)) {
                            CnCLogger.Log.d("Content is widevine protected AS level: " + widevineProtected);
                            CnCLogger.Log.d("init url : " + url);
                        }
                        String drmUrl = url;
                        // With no init URL from the segment base, the entry falls back to the
                        // initialization's resolved URL.
                        if (i != null && TextUtils.isEmpty(url)) {
                            drmUrl = i.resolvedUrl();
                            if (CnCLogger.Log.shouldLog(CnCLogLevel.debug)) {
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
                    } else if (protectedContent || (r.hasContentProtection() && destRepresentation == null)) {
                        if (CnCLogger.Log.shouldLog(CnCLogLevel.warn)) {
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
                        if (CnCLogger.Log.shouldLog(CnCLogLevel.debug)) {
                            CnCLogger.Log.d("Got Initialization URL: " + url);
                        }
                        FragDescriptor descriptor = new FragDescriptor();
                        descriptor.fileType = 6;
                        if (r.segmentBase instanceof SegmentTemplate) {
                            if (CnCLogger.Log.shouldLog(CnCLogLevel.debug)) {
                                CnCLogger.Log.d("isTemplated");
                            }
                            descriptor.fileSubtype = subfolder + getRelativeSubfolder(r.segmentBase.getMediaTemplate(), url);
                        } else {
                            descriptor.fileSubtype = subfolder;
                        }
                        descriptor.isRaw = false;
                        descriptor.encrypted = false;
                        descriptor.url = url;
                        descriptor.fastplay = (destRepresentation == null) ? 2 : 1;

                        // rewrite url if within manifest
                        if (!(r.segmentBase instanceof SegmentTemplate) && i != null) {
                            i.baseUrl = null;
                            i.url = descriptor.url;
                        }
                        if (destRepresentation != null) {
                            fastPlayList.add(descriptor);
                        } else {
                            nonFastPlayList.add(descriptor);
                        }
                    }
                    if (r.segmentBase instanceof SegmentList) {
                        // The number of segments comes from the period duration. At most
                        // segmentCount distinct URLs are queued, since repeats are skipped before
                        // counting. A segmentCount of zero or less still lets one URL through.
                        int segCount = r.segmentBase.getSegmentNumberForTime(sourcePeriod.getDurationMillis());
                        List<String> mUrls = new ArrayList<>();
                        int added = 0;
                        FragDescriptor rfd = null;
                        for (int k = 0; k < segCount; ++k) {
                            SegmentUrl seg = r.segmentBase.getSegment(k);
                            String mUrl = seg.buildMediaUrl();
                            // Byte-range segments can share one URL. rfd is built once, from the
                            // first such segment, and is queued in addition to the per-URL
                            // descriptor.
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
                            if (mUrls.contains(mUrl)) {
                                continue;
                            }
                            mUrls.add(mUrl);
                            if (CnCLogger.Log.shouldLog(CnCLogLevel.debug)) {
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
                            seg.url = descriptor.url;
                            if (++added >= segmentCount) {
                                break;
                            }
                        }
                        if (rfd != null) {
                            // Start offset is five times the bandwidth, plus the init range length
                            // when there is no init URL. For example, bandwidth 2,000,000 with an
                            // init rangeLength of 1,000 gives 10,001,000.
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
                        // Indexes run from getSegmentCount() up to the period-end index inclusive.
                        // If the first is larger, no segments are queued.
                        int idx = r.segmentBase.getIndexForTime(sourcePeriod.getDurationMillis());
                        int numSeg = r.segmentBase.getSegmentCount();
                        int count = 0;

                        for (int k = numSeg; k <= idx; ++k) {
                            String segmentUrl = r.segmentBase.getSegmentUrl(k);
                            String mUrl = AssetConverter.resolveUrl(template, segmentUrl);
                            if (CnCLogger.Log.shouldLog(CnCLogLevel.debug)) {
                                CnCLogger.Log.d("Got Segment URL: " + mUrl);
                            }
                            FragDescriptor descriptor = new FragDescriptor();
                            descriptor.fileType = sourceAdaptationSet.contentType;
                            if (r.segmentBase instanceof SegmentTemplate) {
                                if (CnCLogger.Log.shouldLog(CnCLogLevel.debug)) {
                                    CnCLogger.Log.d("isTemplated");
                                }
                                descriptor.fileSubtype = subfolder + getRelativeSubfolder(r.segmentBase.getMediaTemplate(), mUrl);
                            } else {
                                descriptor.fileSubtype = subfolder;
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
                            // Without a fast-play match every segment is queued, and those from
                            // the segmentCount-th on are flagged raw. With segmentCount 3,
                            // segments one and two stay non-raw and the rest are raw. Matched
                            // representations stop after segmentCount.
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
                        // Every non-SegmentList representation forces the base URL rewrite below.
                        rebaseUrls = true;
                    }

                    String pssh1 = r.getPssh();
                    // This can queue a second type-7 entry for the same representation, next to
                    // the one from the init URL. Here url holds the PSSH text, not a URL.
                    if (!TextUtils.isEmpty(pssh1)
                            && ((widevineProtected || r.hasWidevineProtection()) && destRepresentation == null)) {
                        if (CnCLogger.Log.shouldLog(CnCLogLevel.debug)) {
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
                    // Hands the lists over early once more than 1000 descriptors are pending,
                    // instead of waiting for the end of the adaptation set.
                    if (fastPlayList.size() + nonFastPlayList.size() > 1000) {
                        addFastPlayFragments(nonFastPlayList, fastPlayList, callback);
                    }
                }
                // Adaptation-level PSSH is only used when the whole set has no destination match.
                if (widevineProtected && !TextUtils.isEmpty(pssh) && destAdaptationSet == null) {
                    if (CnCLogger.Log.shouldLog(CnCLogLevel.debug)) {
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
                addFastPlayFragments(nonFastPlayList, fastPlayList, callback);
            }
        }
        // Final hand-over after all periods. It also runs when the per-set calls already took
        // everything.
        addFastPlayFragments(nonFastPlayList, fastPlayList, callback);
        if (rebaseUrls) {
            // The same placeholder is set on every level, so no inner level keeps its own remote
            // base.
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
        String content = mediaPresentationSrc.toXml(0);
        if (content.length() > 0) {
            // getBaseUrl() is joined without a separator, so it has to end with one.
            File manifest = new File(getBaseUrl() + "fastplay_manifest");
            try {
                if (!manifest.exists()) {
                    manifest.createNewFile();
                }
                Sink out = Okio.sink(manifest, false);
                RealBufferedSink sink = new RealBufferedSink(out);
                sink.writeUtf8(content);
                sink.flush();
                sink.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Registration happens once per call, however many DRM entries were queued.
        if (hasDrm) {
            DrmRefreshWorker.updateAssetUuid(CommonUtil.appContext, assetUuid);
        }
    }


    @Override
    public void appendSegments(DownloadMarker manifest, int bitrate, String m3u8, IEngVSegmentedFile.SegmentCallback callback, HlsPlaylistParser.ParseState parseState) throws AssetCreationFailedException {
        Context c = CommonUtil.getSettings().context;
        if (CnCLogger.Log.shouldLog(CnCLogLevel.debug)) {
            CnCLogger.Log.d("AssetUuid: " + assetUuid.toString() + " populate HLS");
        }
        this.bitrate = bitrate;
        hlsCodecs = m3u8;
        // Throws ClassCastException for any marker that is not a PlaylistEntry.
        PlaylistEntry entry = (PlaylistEntry)manifest;


        targetDuration = entry.getTargetDuration();
        String manfestUrl = "";
        URL url = entry.url;
        if(url != null) {
            String m = url.toString();
            // Keeps everything before the last "/", so ".../video/index.m3u8" gives ".../video". A
            // URL with no "/" makes substring throw.
            manfestUrl = m.substring(0, m.lastIndexOf("/"));
        }
        assetName = entry.getName();
        int index = -1;

        List<FragDescriptor> descriptors = parseFragments(entry, manfestUrl, index);
        Object entryData = entry.streamInfo;
        // Resolution is only taken from variant streams that have no group id. A part that is not
        // a plain integer makes parseInt throw.
        if (TextUtils.isEmpty(entry.groupId) && entryData != null && entryData instanceof VariantStream) {
            String resolution = ((VariantStream) entryData).resolution;
            if (!TextUtils.isEmpty(resolution)) {
                String[] parts = resolution.split("x");
                if (parts.length == 2) {
                    width = Integer.parseInt(parts[0]);
                    height = Integer.parseInt(parts[1]);
                    this.resolution = resolution;
                }
                if (CnCLogger.Log.shouldLog(CnCLogLevel.debug)) {
                    CnCLogger.Log.d("updated HLS asset resolution " + width + "x" + height);
                }
            }
        }

        // Converts bits per second to bytes per second, with Integer.MAX_VALUE treated as 51200
        // bytes per second. For example, 4,000,000 bps at 600 seconds estimates 300,000,000 bytes.
        long bitRate = (this.bitrate == Integer.MAX_VALUE) ? 51200L : this.bitrate / 8;
        if (entry.playType == 2) {
            // A durationSeconds still at -1 gives a negative estimate here.
            expectedSize = durationSeconds * bitRate;
            if (parseState.pendingMedia != null && parseState.pendingMedia.size() > 0) {
                for (AssetInfo mediaAssetInfo : parseState.pendingMedia) {
                    // Pending media with status 4 or 5 adds 1024 bytes per second, and status 3
                    // adds 64000. For example, 600 seconds at status 3 adds 38,400,000. Other
                    // statuses add nothing.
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
        // Adds a 20% margin. When playType is not 2, the previous value is scaled again on every
        // call.
        expectedSize = expectedSize * 1.2;
        if (CnCLogger.Log.shouldLog(CnCLogLevel.debug)) {
            CnCLogger.Log.d("AssetUuid"+assetUuid.toString() + " HLS TargetDuration: " + targetDuration + " , SummedDuration: " + durationSeconds);
        }
        // This check runs after the fields above are updated, so throwing leaves them changed.
        if (c == null) {
            throw new IllegalArgumentException("Invalid Context");
        }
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
                // Variant streams keep type 2, and only renditions provide a type and a subfolder.
                type = ((MediaRendition) entryData).getRenditionType();
                subFolder = ((MediaRendition) entryData).getSubFolder();
            }
            if (!TextUtils.isEmpty(instreamId)) {
                ContentResolver resolver = c.getContentResolver();
                ContentValues data = new ContentValues();
                data.put("uuid", assetUuid);
                data.put("line", instreamId);
                data.put("lang", closedCaptionLanguage);
                data.put("sub_folder", subFolder);
                data.put("type", type);
                // A failed insert is logged and does not stop segment import.
                try {
                    if (CnCLogger.Log.shouldLog(CnCLogLevel.debug)) {
                        CnCLogger.Log.d("Inserting root manifest into " + assetUuid + " info for: " + instreamId);
                    }
                    resolver.insert(AssetConverter.buildRootManifestUri(authority), data);
                } catch (Exception e) {
                    if (CnCLogger.Log.shouldLog(CnCLogLevel.error)) {
                        CnCLogger.Log.e("Root Manifest insertion failed", e);
                    }
                }
            }
        }

        int imported = addSegmentDescriptors(descriptors, true, callback);
        // This is all-or-nothing at this point. Any shortfall throws, even when some fragments
        // were already added.
        if (imported != descriptors.size()) {
            throw new AssetCreationFailedException(this.assetUuid, "Could not add fragments to asset");
        }
        if (durationSeconds > 0) {
            // The callback is only cast when a positive duration is known, and it must then be a
            // ProgressListener.
            HlsSegmentLoader.ProgressListener listener = (HlsSegmentLoader.ProgressListener)callback;
            listener.onSegmentsAdded();
        }
        boolean hasDrm = false;
        for (FragDescriptor fd : descriptors) {
            if (fd.fileType == 7) {
                hasDrm = true;
                break;
            }
        }
        if(hasDrm) {
            // With license checking on, an incomplete asset gets error type 19 and no refresh
            // registration. A complete one gets neither.
            if (CommonUtil.getSettings().config.isDrmLicenseCheckEnabled()) {
                if (!isComplete(CommonUtil.appContext)) {
                    setErrorType(19);
                    notifySegmentsUpdated();
                }
            } else {
                DrmRefreshWorker.updateAssetUuid(CommonUtil.appContext, assetUuid);
            }
        }
        if (CnCLogger.Log.shouldLog(CnCLogLevel.debug)) {
            CnCLogger.Log.d("expected size for " + this.assetUuid + ": " + expectedSize);
        }
    }
}
