package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ContentValues;
import android.content.Context;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.drm.DrmRefreshWorker;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.vending.AssetConverter;
import app.hls.playlist2.PlaylistRequest;
import app.hls.playlist2.ProgressListener;
import app.smooth.manifest.Fragment;
import app.smooth.manifest.Presentation;
import app.smooth.manifest.Representation;
import app.smooth.manifest.Tag;
import app.smooth.manifest.Track;

public class VirtuosoSegmentedFile extends VirtuosoAsset implements IEngVSegmentedFile
{
    /**
     * One segment row to be stored for the asset. startOffset stays -1 until it is set.
     */
    public static class FragDescriptor
    {
        public String url;
        public String rawTag;
        public String rawData;
        public boolean isRaw = false;
        public String rawAttribs;
        public int fileType;
        public String fileSubtype;

        public int fastplay = 0;
        public int errorCount = 0;

        public long startOffset = -1;
        public long duration;

        public int rawParent;
        public int rawId;

        public int flags = 0;
        public boolean encrypted;
        public String encMethod;
        public String encData;
    }

    public boolean active2 = true;
    public String hlsVersion;
    public String playlistType;
    public String hlsCodecs;

    public SegmentedFileState segmentState;

    // playback manifest generated from the download request
    public String assetName = "";
    public long bitrate = 0L;
    public long audioBitrate = 0L;
    public String resolution = null;
    public long targetDuration = 0L;
    public long durationSeconds = -1L;
    public int width = -1;
    public int height = -1;
    public boolean protectedContent;
    public boolean unsupportedDrm;
    public String protectionUuid;
    public boolean hasAllLicenses;

    /**
     * Adds fastplay fragments, then applies fastplay updates. Each step must account for every
     * entry or the asset creation fails. A list is cleared only after its own step succeeds, so on
     * a throw its entries remain.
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
     * Merges audio and video fragments into fragments in alternating order and adds them in one
     * call. Returns the number added, which is 0 when both lists are empty. All three lists are
     * cleared on success; on a throw they keep their entries.
     */
    public final int addMediaSegments(List<FragDescriptor> fragments, List<FragDescriptor> mediaFragments, List<FragDescriptor> audioFragments, SegmentCallback callback) throws AssetCreationFailedException {
        int audioSize = audioFragments.size();
        int mediaSize = mediaFragments.size();
        int added = 0;
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug))
            CnCLogger.Log.d("Adding "+(audioSize+mediaSize)+" media segments.");
        // A negative diff means more video than audio, so audio pairs with the earliest video. A
        // positive diff means more audio, so the first diff audio fragments stand alone and video
        // joins after them. With 5 audio and 3 video the order is a0 a1 a2 m0 a3 m1 a4 m2.
        int diff = audioSize - mediaSize;
        if (diff < 0) {
            // we have more videos so use video size and join up
            for (int i = 0; i < mediaSize; i++) {
                if (i < audioSize) {
                    fragments.add(audioFragments.get(i));
                }
                fragments.add(mediaFragments.get(i));
            }
        } else if (diff > 0) {
            // use audio size and join up
            for (int i = 0; i < audioSize; i++) {
                fragments.add(audioFragments.get(i));
                if (i >= diff) {
                    fragments.add(mediaFragments.get(i-diff));
                }
            }
        } else {
            // same size. Add in audio then video
            for (int i = 0; i < audioSize; i++) {
                fragments.add(audioFragments.get(i));
                fragments.add(mediaFragments.get(i));
            }
        }
        if (fragments.size()>0) {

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
        // Schedules the refresh for this asset's uuid using the application-wide context.
        DrmRefreshWorker.updateAssetUuid(CommonUtil.appContext, uuid);
    }


    @Override
    public double getActivePercentOfDownloads()
    {
        if(state == 10)
            return 1.0;
        if(state == -2)
            return 0.0;
        if(state == -1)
            return 0.001; // show some intial progress
        double retVal;
        // A zero expected size reports no progress rather than dividing by zero.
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
    	return segmentState.activeSegments.get();
    }

    @Override
    public void insertSegment(PlaylistRequest pRequest, int maxBitRate, int maxAudioBitrate, String codecs, SegmentCallback callback) throws AssetCreationFailedException {
        bitrate = maxBitRate;
        audioBitrate = maxAudioBitrate;
        hlsCodecs = codecs;
        Presentation request = pRequest.request;

        targetDuration = request.targetDuration;
        // The duration in seconds is targetDuration divided by timescale, using integer division
        // on longs. For example, 1200000000 / 10000000 = 120 seconds.
        long summedDuration = request.targetDuration / request.timescale;
        durationSeconds = summedDuration;

        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug))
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
            // Text always takes its highest bandwidth. textBitrate keeps the value from the last
            // text track.
            for(Track track : tracks) {
                if (track.mediaType.equals("text")) {
                    text.add(track);
                    Representation temp = null;
                    for (Representation r : track.representations) {
                        if (temp == null || r.bandwidth > temp.bandwidth)
                            temp = r;
                    }
                    textReps.add(temp);
                    textBitrate = temp.bandwidth;
                } else if (track.mediaType.equals("video")) {
                    media.add(track);
                    Representation temp = null;
                    Representation higher = null;
                    // Keeps the highest bandwidth at or below maxBitRate in temp, and tracks the
                    // lowest bandwidth in higher as a fallback. With 500k, 1M and 2M and a max of
                    // 800k, 500k is chosen. With a max of 300k none qualify, so the 500k fallback
                    // is used.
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
                        // Overwritten per video track, so with several video tracks the last one
                        // decides bitrate and the size estimate.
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
                        // Same rule as video, with maxAudioBitrate as the cap.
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
                for (Fragment f : t.fragments) {
                    // mediaReps is filled in the same order as media, so the track's index picks
                    // its chosen representation. The two lists must stay aligned.
                    fragments.add(createFragDescriptor(f, mediaReps.get(media.indexOf(t)).bandwidth));
                }
            }
            int interleavePos = 0;
            int inserted = 0;
            for (Track t : audio) {
                for (Fragment f : t.fragments) {
                    fragments.add(interleavePos, createFragDescriptor(f, audioReps.get(audio.indexOf(t)).bandwidth));
                    // Interleaves audio into the video list: each insert steps past one more entry
                    // than the last wrap, and once the position runs past the end it restarts at
                    // the next offset. With 3 video and 3 audio fragments the result is a0 m0 a1
                    // m1 a2 m2.
                    interleavePos += inserted + 2;
                    if (interleavePos > fragments.size()) {
                        inserted += 1;
                        interleavePos = inserted;
                    }
                }
            }
            for (Track t : text) {
                for (Fragment f : t.fragments) {
                    // Text continues from the audio's interleavePos and inserted, so it is spread
                    // through the same combined list rather than started afresh.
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
            for (int aIndex = 0; aIndex < audioReps.size(); aIndex++) {
                audioRep = audioReps.get(aIndex);
                if(audioBitrate == audioRep.bandwidth) {
                    int mChannels;
                    if(audioRep.channelCount > 0)
                        mChannels = audioRep.channelCount;
                    else
                        mChannels = 2; // default to 2 channels if it can't be determined
                    
                    // Audio bytes are bitrate/8 times channels times seconds. For example, 128000
                    // bps with 2 channels over 120 s gives 16000 * 2 * 120 = 3,840,000 bytes.
                    tempESize = ((audioBitrate / 8) * mChannels) * summedDuration;
                    break;
                }
            }
            // no matching audio representation: estimate without channel count
            if(tempESize <= 0)
            {
                tempESize = summedDuration * (((double)audioBitrate) / 8);
            }
            // Assuming the bitrate tag is in bits so divide by 8
            expectedSize = summedDuration * (bitrate / 8) + tempESize + (summedDuration * textBitrate);
            // 10% margin for expected size
            expectedSize *= 1.1;

            // The first 50 fragments are added on their own so onFragmentsAdded fires before the
            // remainder is stored. Both halves are subList views over fragments.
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
                // At 50 fragments or fewer, everything is added in one call and progress is
                // reported once at the end.
                int added = addSegmentDescriptors(fragments, true, callback);
                if (added != fragments.size()) {
                    throw new AssetCreationFailedException(uuid, "Could not add fragments to asset");
                }
                ((ProgressListener.Callback) callback).onFragmentsAdded();
            }
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.verbose))
            {
                for(FragDescriptor f : fragments)
                    CnCLogger.Log.v(f.fileType + "");
            }

            // Now need to create a new sanitised presentation for playback. This keeps one representation
            // per track.
            Presentation newPlayPres = request.copy();
            LinkedList<Tag> tags = new LinkedList<Tag>();
            List<Tag> reqTags = pRequest.request.tags;
            if (!reqTags.isEmpty()) {
                for (Tag tag : reqTags) {
                    tags.add(tag.copy());
                }
            }

            List<Track> allTracks = pRequest.request.tracks;
            for (Track track : allTracks) {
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
                        // The track's dimensions follow the representation actually chosen for
                        // playback.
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
            assetName = newPlayPres.toString();
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug))
                CnCLogger.Log.d("Generated playback manifest: " + "\n");
            for (String tempLine : assetName.toString().split("\n")) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.debug))
                    CnCLogger.Log.d(this.getClass().getName(), tempLine);
            }
            CnCLogger.Log.d("HSS TargetDuration: " + targetDuration + " , SummedDuration: " + summedDuration + " Initial expectedSize" + expectedSize + " A/V bitrates: " + audioBitrate / 8 + "/" + bitrate / 8);
        } catch (CloneNotSupportedException e) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.error))
                CnCLogger.Log.e("Caught exception populating manifest.  Most likely this manifest is invalid.",e);
        }
    }

    @Override
    public ISegment getSegment(Context context, int segment) {
        // The segment id is passed as the bound argument for _id.
        return findSegment(context, "_id=?", new String[] {Integer.toString(segment)});
    }

    @Override
    public ContentValues toContentValues()
    {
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
        contentValues.put("contentType", contentType);
        contentValues.put("subContentType", subContentType);

        contentValues.put("completeTime", Long.valueOf(assetSize));
        contentValues.put("feedUuid", filePath);
        contentValues.put("clientAuthority", clientAuthority);

        contentValues.put("hlsFragmentCompletedCount", segmentState.completeFragments.get());
        contentValues.put("hlsVideoFragmentCompletedCount", segmentState.completeVideoFragments.get());
        contentValues.put("hlsFragmentCount", segmentState.fragmentCount);
        contentValues.put("hlsVideoFragmentCount", segmentState.videoFragmentCount);
        contentValues.put("bitrate", bitrate);
        contentValues.put("audio_bitrate", audioBitrate);
        contentValues.put("resolution", resolution);
        try {
            // The manifest is stored gzipped. If compression fails, the plain string is stored
            // instead.
            contentValues.put("manifest_string", gzip(getManifestUrl2()));
        } catch (IOException e) {
            contentValues.put("manifest_string", getManifestUrl2());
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
        contentValues.put("segmentErrorCount", segmentState.activeSegments.get());
        contentValues.put("downloadPermissionCode", downloadPermissionCode);
        contentValues.put("downloadPermissionResponse", AssetConverter.serialize(permission));
        // Stored as the raw bits of the double, so readers must convert back with
        // Double.longBitsToDouble.
        contentValues.put("activePercentOfDownloads", Double.doubleToRawLongBits(getActivePercentOfDownloads()));
        contentValues.put("assetDownloadLimit", downloadErrorCode);
        contentValues.put("fastplay", isPaused);
        contentValues.put("fastPlayReady", isCompleted);
        contentValues.put("addedToQueue", isCacheable); 

        return contentValues;
    }

}
