package com.briridor.virtuososdk.interfaces.toolkit;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.AncillaryFile;
import com.briridor.virtuososdk.client.drm.ILicenseManager;
import com.briridor.virtuososdk.client.drm.LicenseManager;
import com.briridor.virtuososdk.client.drm.UUIDS;
import com.briridor.virtuososdk.drm.DrmRefreshWorker;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.util.ArrayList;
import java.util.List;

import app.dash.mpd.AdaptationSet;
import app.dash.mpd.Initialization;
import app.dash.mpd.MediaPresentation;
import app.dash.mpd.Period;
import lib.media.dash.mpd.Representation;
import app.dash.mpd.SegmentList;
import app.dash.mpd.SegmentTemplate;
import app.dash.mpd.SegmentUrl;
import lib.media.download.parse.ManifestParseTask.SegmentCallback2;

/**
 * This is an asset built from a parsed DASH presentation. addSegment flattens the presentation
 * into FragDescriptor records: raw ones mirror the manifest tree, and the rest are files to
 * download. Records are handed off in batches through addMediaSegments.
 */
public class VirtuosoSegmentedFile extends VirtuosoAsset implements IEngVSegmentedFile {

    /** Structure used to hold info about a fragment */
    public static class FragDescriptor {
        /** url to a fragment */
        public String url;
        /**
         * For media this is the set's content type (2, 3 or 5). It is 6 for init segments, 7 for
         * DRM records and 9 for ancillary files. DRM records are raw but use rawId -1, outside the
         * manifest tree.
         */
        public int fileType;
        public String fileSubtype;
        public boolean isRaw = false;
        public boolean encrypted;
        public int fastplay = 0;
        public int errorCount = 0;
        // rawAttribs, rawData, rawTag and encData
        // describe a raw manifest element
        public String rawAttribs;
        public String rawData;
        public String rawTag;
        public long startOffset = -1;
        public long duration;
        public int flags = 0;
        public String encData;
        public String encMethod;
        public int rawId;
        public int rawParent;
    }

    public boolean unsupportedDrm;
    /**
     * Stays -1 until addSegment has run.
     */
    public long durationSeconds = -1;

    public String protectionUuid;
    public boolean protectedContent;
    public SegmentedFileState state;
    public SegmentSizeStats stats = new SegmentSizeStats();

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

        for ( Period p : mediaPresentation.periods )
        {
            summedDuration += p.durationSeconds;
        }

        // The manifest duration wins unless it is zero, or non-positive and below the sum. For
        // example, periods of 30000 + 30000 with a manifest value of 90000 give 90000, while
        // periods summing to 60000 with a manifest value of 0 keep 60000.
        if ( summedDuration < mpdDuration ||
                (summedDuration > mpdDuration &&
                        mpdDuration > 0))
        {
            summedDuration = mpdDuration;
        }

        // Integer division truncates, so 59999 becomes 59.
        summedDuration /= 1000; //convert to seconds

        expectedSize = 0;

        for ( Period p : mediaPresentation.periods )
        {
            long seconds = p.durationSeconds;
            // A period with no duration of its own is sized with the whole presentation's
            // duration, which is already in seconds. Other periods are divided by 1000 here.
            if(seconds == 0) {
                seconds = summedDuration;
            }
            else
            {
                seconds /= 1000;
            }

            for ( AdaptationSet aset : p.adaptationSets )
            {
                for ( Representation rep : aset.representations )
                {
                    // content types: 2 video, 3 audio, 5 text
                    switch ( aset.contentType )
                    {
                        case 2:
                            // bandwidth is integral, so /8 truncates before the multiply:
                            // 2000000/8 * 60 = 15000000 for 60 seconds of video. Audio counts
                            // double (128000/8 * 60 * 2 = 1920000), and text is a flat 512 per
                            // second (60 * 512 = 30720). Every representation in a set is added to
                            // the estimate.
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

        // This is the reconciled total in whole seconds.
        durationSeconds = summedDuration;

        // This is the presentation root record with rawId 0. Periods set rawParent 0 to sit
        // beneath it.
        FragDescriptor presentation = new FragDescriptor();
        presentation.isRaw = true;
        presentation.encrypted = false;
        presentation.rawAttribs = mediaPresentation.value;
        presentation.rawData = mediaPresentation.toXmlWithoutBaseUrl();
        presentation.encData = mediaPresentation.text;
        presentation.rawTag = mediaPresentation.tagName;
        presentation.rawId = 0;
        fragments.add(presentation);

        int addedSegmentRecords = 0;
        int totalMappedSegments = 0;
        // Each category numbers its flags from its own counter, and none of them is reset between
        // representations or periods. Video uses currentFileType, audio uses currentSubtypeNumber,
        // and text uses currentAudioFileTypes. Everything else, including init and DRM records,
        // shares currentOtherFileTypes.
        int currentFileType = 0;
        int currentAudioFileTypes = 0;
        int currentOtherFileTypes = 0;
        int currentSubtypeNumber = 0;
        boolean notifiedThreshold = false;
        boolean usesWidevine = false;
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
            // Each rawId is the record's list position plus addedSegmentRecords, the running total
            // that addMediaSegments has reported. Children store their parent's rawId in
            // rawParent, and the presentation root is always 0.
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
                // For non-video sets the id is the period index, then "/audio", "/text" or
                // "/unknown", then an optional "-<language>", then the literal
                // TEMPLATED_CNC_SUBFOLDER. For example, English audio in the second period gives
                // "1/audio-enTEMPLATED_CNC_SUBFOLDER", and video in the first period gives
                // "0TEMPLATED_CNC_SUBFOLDER".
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
                adaptation.rawParent = period.rawId;

                if(!TextUtils.isEmpty(id)) {
                    adaptation.fileSubtype = id;
                }

                fragments.add(adaptation);

                for (Representation rep : aset.representations)
                {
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
                    // Widevine at set or representation level marks the asset protected even when
                    // the license manager's lowest version bit is clear. A fileType 7 record is
                    // queued, and usesWidevine set, only when that bit is set and a url was found.
                    if(hasWideVine || rep.hasWidevineProtection()) {
                        protectedContent = true;
                        protectionUuid = UUIDS.WIDEVINE.toString();
                        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose)) {
                            CnCLogger.Log.v("Content is widevine protected AS level: " + hasWideVine);
                            CnCLogger.Log.v("init url : " + initUrl);
                        }
                        // the license request falls back to the initialization's own url
                        String licenseUrl = initUrl;
                        if(segmentInit != null && TextUtils.isEmpty(initUrl))
                        {
                            licenseUrl = segmentInit.resolvedUrl();
                            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose)){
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
                            init.flags = currentOtherFileTypes;
                            otherFragments.add(init);
                            currentOtherFileTypes++;
                            usesWidevine = true;
                            }
                    }
                    else if(hasContentProtection || rep.hasContentProtection()){
                        //TODO support other protections here...
                        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.warn)){
                            CnCLogger.Log.w("Content uses unsupported protection 1 drm_supported:" + true);
                        }
                        protectedContent = true;

                        FragDescriptor init = new FragDescriptor();
                        init.isRaw = true;
                        init.fileType = 7;
                        init.rawId = -1;
                        init.flags = currentOtherFileTypes;
                        otherFragments.add(init);
                        currentOtherFileTypes++;
                        unsupportedDrm = true;
                    }
                    // This is the init segment record, fileType 6. Without an Initialization
                    // element, rawParent stays at its default of 0, the presentation root.
                    if(!TextUtils.isEmpty(initUrl)) {
                        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose)) {
                            CnCLogger.Log.v("Got Initialization URL: " + initUrl);
                        }
                        FragDescriptor init = new FragDescriptor();
                        init.fileType = 6;
                        if (rep.segmentBase instanceof SegmentTemplate) {
                            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose))
                            {
                                CnCLogger.Log.v("isTemplated");
                            }
                            // templated init urls go into a subfolder derived from the media template
                            String templatedSubfolder = getRelativeSubfolder(rep.segmentBase.getMediaTemplate(), initUrl);
                            init.fileSubtype = new StringBuilder(id).append(templatedSubfolder).toString();
                        }
                        else {
                            init.fileSubtype = id;
                        }
                        init.isRaw = false;
                        init.encrypted = false;
                        init.url = initUrl;
                        if(initId > -1) {
                            init.rawParent = initId;
                        }
                        init.flags = currentOtherFileTypes;
                        otherFragments.add(init);
                        currentOtherFileTypes++;
                    }
                    List<String> urls = rep.segmentBase.getSegmentUrls(p.getDurationMillis());

                    // Non-SegmentList addressing creates no raw per-segment records, and each
                    // media record points straight at the segment base.
                    if(!(rep.segmentBase instanceof SegmentList)) {
                        for (String s : urls) {
                            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose)) {
                                CnCLogger.Log.v("Got Segment URL: " + s);
                            }
                            FragDescriptor media = new FragDescriptor();
                            media.fileType = aset.contentType;
                            if (rep.segmentBase instanceof SegmentTemplate) {
                                // templated media urls go into a subfolder derived from the media template
                                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose)) {
                                    CnCLogger.Log.v("isTemplated");
                                }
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
                        List<String> rawUrls = new ArrayList<>();
                        // Every SegmentUrl keeps its raw record so the list can be rebuilt in
                        // order, but a media record is made only for the first occurrence of a
                        // URL. rawUrls is created per representation, so repeats are dropped only
                        // within it. getSegment(i) must exist for every index below urls.size().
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
                                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose)) {
                                    CnCLogger.Log.v("Adding Segment URL: " + segUrl);
                                }
                                FragDescriptor media = new FragDescriptor();
                                media.fileType = aset.contentType;
                                media.fileSubtype = new StringBuilder(id).append(getRelativeSubfolder(rep.segmentBase.getMediaTemplate(), segUrl)).toString();
                                media.isRaw = false;
                                media.encrypted = false;
                                media.url = segUrl;
                                media.rawParent = segBase.rawId;

                                // This must mirror the counter mapping in the non-SegmentList
                                // branch above.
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

                    String ssh = rep.getPssh();
                    // Here url carries the pssh string rather than an address. Otherwise the
                    // record is shaped like the license record above.
                    if( (!TextUtils.isEmpty(ssh)) && (hasWideVine || rep.hasWidevineProtection())) {
                        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose)) {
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

                    int size = fragments.size() + videoFragments.size();

                    // A mid-set flush happens once raw plus media records exceed 1000 and at least
                    // 8 media records are waiting. For example, 990 raw, 5 video and 10 other
                    // records give 1005 total and 15 waiting, so a flush happens.
                    if((size + otherFragments.size() > 1000) && ((videoFragments.size() + otherFragments.size()) >= 8)) {
                        totalMappedSegments += videoFragments.size() + otherFragments.size();
                        addedSegmentRecords += addMediaSegments(fragments, videoFragments, otherFragments, cb);
                        // cb must be a SegmentCallback2, or this cast throws ClassCastException.
                        // notifiedThreshold makes notifyThreshold fire once per call: here, after
                        // a set flush, or unconditionally at the end.
                        if((!notifiedThreshold) && (addedSegmentRecords > 10)) {
                            notifiedThreshold = true;
                            ((SegmentCallback2) cb).notifyThreshold();
                        }
                    }
                }

                // Only set-level Widevine (hasWideVine) queues the set's pssh.
                // Representation-level protection alone does not.
                if(hasWideVine && !TextUtils.isEmpty(aSetSSH)) {
                    if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose)) {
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
                // Every adaptation set ends with a flush, which also carries the set-level pssh
                // record queued just above.
                int size = videoFragments.size() + otherFragments.size();
                totalMappedSegments += size;
                addedSegmentRecords += addMediaSegments(fragments, videoFragments, otherFragments, cb);
                if ( (!notifiedThreshold) && (totalMappedSegments >= 8) &&
                        (addedSegmentRecords > 10)) {
                    notifiedThreshold = true;
                    ((SegmentCallback2) cb).notifyThreshold();
                }
            }

            // increment index
            ++mpdIndex;
        }

        // This final flush takes whatever is left. Its count is not added, since no rawId is
        // assigned after it.
        addMediaSegments(fragments, videoFragments, otherFragments, cb);
        if(!notifiedThreshold)
        {
            ((SegmentCallback2)cb).notifyThreshold();
        }

        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug)) {

            StringBuilder builder = new StringBuilder("MPD TargetDuration: ")
                    .append(mpdDuration)
                    .append(" , SummedDuration: ");
            builder.append(summedDuration);
            builder.append(expectedSize);
            builder.append(" A/V bitrates: ").append(maxAudioBitRate).append("/");
            builder.append(maxVideoBitRate);
            CnCLogger.Log.d(builder.toString());
        }


        state.progress.setFraction(0.0);
        // This runs only when a Widevine record was actually queued. Without backplane, the
        // refresh worker updates the asset uuid. With backplane, an incomplete asset is given
        // error code 19 instead.
        if(usesWidevine)
        {
            if(!CommonUtil.getSettings().backplane.isEnabled()) {
                DrmRefreshWorker.updateAssetUuid(CommonUtil.appContext, DownloadEventSink);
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

        // Only the activeSegments counter is reset; no records are removed here.
        state.activeSegments.set(0);
    }

    public void addAncillaryFiles(List<AncillaryFile> mAncillaryFiles) throws AssetCreationFailedException {
        List<FragDescriptor> descriptors = new ArrayList<>();
        // Every file is checked before any is added, so a missing url leaves the asset unchanged
        // by this call. Languages are comma-joined into rawTag, and the mime type goes in rawData.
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

        // Throws unless every descriptor is reported as added.
        if(addSegmentDescriptors(descriptors,true,null) != descriptors.size()) {
            throw new AssetCreationFailedException(this.DownloadEventSink, "Could not add ancilliary fragments to asset");
        }

    }

    @Override
    public int getDisplayStatus() {
        // Status 4 is reported as 6; every other status passes through unchanged.
        return status == 4 ? 6 : status;
    }


}
