/*
 * Downloads a VMAP or plain VAST document on a background thread, parses it, and stores each
 * usable ad in the content provider, then reports the outcome to a listener on the UI thread.
 * VastParseTask.doInBackground marks the asset's current ad rows inactive, then passes each inline
 * ad list to processAdBreak. That method reconciles each ad with its stored row, tracking,
 * creatives and media file, writes them, and collects the stored breaks. vastUrl and the error
 * fields are written during the background run and read later by processAdBreak and onPostExecute.
 * The tasks are inner classes, so they are created through a loader instance and share its single
 * parser.
 */
package ads.cache;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.vending.AssetConverter;
import com.briridor.virtuososdk.ads.AdBreak;
import ads.vast.xml.VastAdList;
import ads.vast.xml.VmapBreak;
import ads.vast.xml.VmapDocument;
import ads.vast.xml.VmapParser;
import com.briridor.virtuososdk.ads.vast.VirtuosoAdMediaFile;
import com.briridor.virtuososdk.ads.vast.parser.VastParserException;
import app.backplane.settings.AdColumns;
import app.backplane.settings.AssetDownloadColumns;
import inject.BackplaneContext;
import inject.ServiceComponent;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import app.hls.playlist.HttpUtil;
import app.download.api.EngineSettings;
import app.download.api.SettingsRegistry;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VastAdLoader {

    /**
     * The vmap parser to use for the document
     */
    public VmapParser parser;

    /**
     * Create a new VastAdLoader
     */
    public VastAdLoader()
    {
        // One parser per loader; every VastParseTask made from this loader parses with this same
        // instance.
        parser = new VmapParser();
    }

    /**
     * Interface for passing vast load results to interested subscribers
     */
    public interface VastLoadListener
    {
        /**
         * Codes used in this class: 1 when cancelled, 2 on an I/O failure, 3 on a parse failure or
         * when nothing usable was stored, and 4 when the result list is null.
         */
        void onLoadError(int code, String message, IEngVAsset asset);
        /**
         * The list holds the CachedAdBreak objects that were stored during this run.
         */
        void onAdsLoaded(URL vastUrl, IEngVAsset asset, List<?> ads);
    }

    /**
     * MediaFile comparator - will compare media files based on width, height
     * then bitrate to determine which should be selected for loading.
     */
    public class MediaFileComparator implements Comparator
    {
        /**
         * Sorts in descending order, so the widest file comes first, with ties broken by height
         * and then by bitrate. For example, with lhs width 640 and rhs width 1280, the result is
         * 1280 - 640 = 640. That is positive, so lhs sorts after rhs and the 1280-wide file is
         * picked.
         */
        @Override
        public int compare(Object lhs, Object rhs) {
            int ret = 0;
            VmapBreak.Creative.MediaFile mLhs = (VmapBreak.Creative.MediaFile)lhs;
            VmapBreak.Creative.MediaFile mRhs = (VmapBreak.Creative.MediaFile)rhs;

            ret = mRhs.width - mLhs.width;

            if(ret == 0)
            {
                ret = mRhs.height - mLhs.height;
                if(ret == 0)
                {
                    ret = mRhs.bitrate - mLhs.bitrate;
                }
            }
            return ret;
        }
    }

    /**
     * Where vast document loading and parsing takes place within a background thread.
     */
    public class VastParseTask extends AsyncTask<URL, Void, List<?>>
    {
        /**
         * Setup of parameter entities
         */
        public URL vastUrl;
        /**
         * errorCode stays 0 on success. doInBackground sets it and errorMessage on failure, and
         * onPostExecute checks it before looking at the result.
         */
        public String errorMessage;
        public int errorCode = 0;
        public Context context;
        public ContentResolver resolver;
        /**
         * Authority built from the client package name. It is used for the ad break, tracking,
         * creative and media-file insert URIs.
         */
        public String authority;
        public IEngVAsset asset;
        public VastLoadListener listener;

        /**
         * Construct and set dependencies
         */
        public VastParseTask(Context c, IEngVAsset a, VastLoadListener v)
        {
            context = c;
            // The context must be non-null, because the resolver is taken from it straight away.
            resolver = c.getContentResolver();
            authority = CommonUtil.getClientPackageName(context);
            asset = a;
            listener = v;
        }

        /**
         * Method to run in the background.
         *
         * @param params - first URI object from supplied array (will be url of VMAP doc)
         * @return CachedAdBreak list if successful otherwise an empty list.
         */
        @Override
        public List<?> doInBackground(URL... params){
            // Total of inline ads across all VMAP breaks, counted before anything is written.
            int advertCount = 0;
            // Only the first URL is used; any further URLs are ignored. vastUrl is kept for
            // building new breaks and for the success callback.
            vastUrl = params[0];
            List<CachedAdBreak> ret = new ArrayList<CachedAdBreak>();

            // A null URL skips all work and returns the empty list, which onPostExecute reports as
            // code 3.
            if(vastUrl != null) {
                HttpURLConnection conn = null;
                try {
                    conn = HttpUtil.openConnection(vastUrl);
                    //TODO need to check status of response

                    VmapDocument doc = parser.parseDocument(new InputStreamReader(conn.getInputStream()));
                    // A document either holds one top-level ad list or a set of VMAP ad breaks,
                    // and each shape has its own branch below.
                    VastAdList inlineList = doc.adList;
                    if(inlineList != null)
                    {
                        //advert declared explicitly
                        List<VmapBreak> ads = inlineList.ads;
                        // Existing ads are deactivated only when the document actually holds ads,
                        // so an empty response leaves the cached ads active.
                        if((ads != null) && (ads.size() > 0))
                        {
                            //clean existing
                            markAdsInactive(asset);
                        }
                        // A null parent means the ad ids get no break suffix and the stored break
                        // has no VMAP tracking.
                        processAdBreak(inlineList, asset, null, ret);
                    }
                    else
                    {
                        //scan and process each ad break
                        for(VmapDocument.AdBreak2 ab : doc.adBreaks)
                        {
                            // In this first pass nothing is stored; it only counts ads. That way
                            // the deactivation update, which hits every active row of the asset,
                            // runs once before any row from this document is written.
                            VastAdList list = ab.adSource.inlineVast;
                            if(list != null)
                            {
                                List<VmapBreak> ads = list.ads;
                                if(ads != null) advertCount += ads.size();
                            }
                        }
                        if(advertCount > 0) markAdsInactive(asset);
                        for(VmapDocument.AdBreak2 ab : doc.adBreaks)
                        {
                            VmapDocument.AdSource2 as = ab.adSource;
                            // Breaks without inline VAST data are skipped; nothing is fetched for
                            // them.
                            if(as.inlineVast == null)
                            {
                                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                    CnCLogger.Log.d("Not adding AdBreak to VMAP set, missing VAST data");
                                }
                                continue;
                            }
                            // Copies the VMAP break attributes into an AdBreak. This object
                            // becomes the tracking of each break stored from this source, and its
                            // sourceId or breakId is added to the ad ids.
                            AdBreak adb = new AdBreak();
                            adb.timeOffset = ab.timeOffset;
                            adb.breakType = ab.breakType;
                            adb.breakId = ab.breakId;
                            adb.repeatAfter = ab.repeatAfter;
                            adb.sourceId = as.id;
                            adb.allowMulti = as.allowMultipleAds;
                            adb.followRedirects = as.followRedirects;
                            // VMAP tracking is serialised to JSON only when the break has tracking
                            // events; otherwise the field is left unset.
                            if(ab.trackingEvents.size() > 0) {
                                adb.vmapTracking = ab.toJsonString();
                            }

                            processAdBreak(ab.adSource.inlineVast, asset, adb, ret);
                        }
                    }

                } catch (IOException e) {
                    // Ads stored before the failure remain in ret and in the provider. However,
                    // onPostExecute reports only the error, because errorCode is now non-zero.
                    errorCode = 2;
                    errorMessage = e.getMessage();
                } catch (VastParserException e) {
                    errorCode = 3;
                    errorMessage = e.getMessage();
                } finally {
                    // The connection is closed on every path, including after a parse exception.
                    if (conn != null) conn.disconnect();
                }
            }
            return ret;
        }

        /**
         * For each ad in the list, derives a stable id and finds the stored break or creates one.
         * It then moves matching stored tracking rows, creatives and creative events into fresh
         * lists, and chooses and prepares a media file per linear creative. Finally it writes
         * everything to the provider, deletes stored children that were not matched, and appends
         * the break to ret. A break with no usable creative is neither written nor returned.
         */
        public final void processAdBreak(VastAdList ads, IEngVAsset a, AdBreak parent, List<?> ret)
        {
            for(VmapBreak ad : ads.ads)
            {
                int assetId = a.getId();
                //ads without inline data cannot be stored
                if(ad.parser == null) {
                    continue;
                }
                // A missing ad id is built from the asset id and the hash of the inline id. For
                // example, asset 42 with a hash of -1234 gives "42-1234". The same input therefore
                // yields the same id on every run, which lets the lookup below find the stored
                // row.
                if(ad.id == null)
                {
                    if(ad.parser.id == null) {
                        CnCLogger.Log.w("Vast Ad definition missing adId and inLine title. Cannot store.");
                        continue;
                    }
                    //generate a unique id based on the asset id and the inline title
                    ad.id = Integer.toString(assetId) + Integer.toString(ad.parser.id.hashCode());
                }

                //Now add any break information that will be used to distinguish different ad sources or break ids
                if(parent != null)
                {
                    // Only one suffix is added, and sourceId wins over breakId. For example,
                    // "42-1234" with sourceId "pre" becomes "42-1234pre". This separates the same
                    // ad when it appears in different breaks.
                    if(parent.sourceId != null) {
                        ad.id = ad.id + parent.sourceId;
                    } else if(parent.breakId != null) {
                        ad.id = ad.id + parent.breakId;
                    }
                }

                //see if this ad already exists - if it is then don't recreate
                String adSel = "adid=? AND assetid=? AND seq=?";
                // A stored break is matched by ad id, asset id and sequence. When a row matches,
                // it is rebuilt from the cursor, so it keeps its database id and is updated rather
                // than inserted.
                String[] adSelArgs = { ad.id, Integer.toString(assetId), Integer.toString(ad.sequence) };
                CachedAdBreak b;
                Cursor c = null;
                try {
                    c = resolver.query(AssetConverter.adBreaksUri(authority), AdColumns.columns, adSel, adSelArgs, null);
                    if ((c != null) && (c.getCount() > 0)){
                        c.moveToFirst();
                        // Only the first matching row is used.
                        b = new CachedAdBreak(c);
                    } else {
                        VmapBreak.VastAdInfo inLine = ad.parser;
                        // A new break is built from the inline data and the document URL. It is
                        // inserted further down when its dbId is negative.
                        b = new CachedAdBreak(ad.id, assetId, ad.sequence, ad.timeOffset, inLine.id, inLine.title, inLine.description, vastUrl.toString());
                        b.loadAds();
                    }
                } finally {
                    if((c != null) && !c.isClosed()) c.close();
                }

                // The VMAP break data is replaced on every run, even for a break that was already
                // stored.
                b.tracking = parent;

                //we now need to update the tracking stuff with the new or updated entries
                ArrayList<CachedAdBreak.CompanionAd> existing = b.companionAds;
                ArrayList<CachedAdBreak.CompanionAd> nCs = new ArrayList<CachedAdBreak.CompanionAd>();

                //check the top level tracking events here
                for(VmapBreak.TrackingEvent t : ad.parser.trackingEvents)
                {
                    boolean matched = false;
                    if((existing != null) && (existing.size() > 0)) {
                        for (CachedAdBreak.CompanionAd e : existing) {
                            // A stored entry matches on a case-insensitive event name, or failing
                            // that on URL. t.url must be non-null for the URL comparison.
                            if ((!TextUtils.isEmpty(t.event) && t.event.equalsIgnoreCase(e.name)) ||
                                    t.url.equalsIgnoreCase(e.url)) {
                                // Removing the entry and then breaking out at once keeps the loop
                                // from continuing over a list that has just been changed.
                                existing.remove(e);
                                nCs.add(e);
                                matched = true;
                                break;
                            }
                        }
                    }
                    if(!matched){
                        // A new entry is written later: it is inserted if its id is negative,
                        // otherwise updated.
                        nCs.add(new CachedAdBreak.CompanionAd(t.url, t.event, ad.id));
                    }
                }
                b.companionAds = nCs;

                // Stored creatives use the same pool approach. Any left in this list after
                // matching are deleted once the break is saved.
                List<CachedAdBreak.CreativeAd> creatives = b.creatives;
                ArrayList<CachedAdBreak.CreativeAd> nCreatives = new ArrayList<CachedAdBreak.CreativeAd>();
                List<CachedAdBreak.TrackingEvent> nEvents = new ArrayList<CachedAdBreak.TrackingEvent>();

                //now for the creative stuff
                int creativeCount = 0;
                for(VmapBreak.BreakEntry breakEntry : ad.parser.companions)
                {
                    //right now we only handle linear ads
                    if(breakEntry.creative == null) {
                        // Entries without a linear creative are skipped. The message prints the
                        // entry's breakId and timeOffset.
                        CnCLogger.Log.w("Only supporting linear ads, skipping creative: " + breakEntry.breakId + " for ad id: " + breakEntry.timeOffset);
                        continue;
                    }
                    String breakId = breakEntry.breakId;
                    if(breakId == null) breakId = ad.id + "-" + creativeCount;

                    CachedAdBreak.CreativeAd creativeAd = null;
                    if((creatives != null)) {
                        for (CachedAdBreak.CreativeAd e : creatives) {
                            // A stored creative matches on a case-insensitive creative id and is
                            // taken out of the pool.
                            if (e.creativeId.equalsIgnoreCase(breakId)) {
                                creativeAd = e;
                                nCreatives.add(e);
                                creatives.remove(e);
                                break;
                            }
                        }
                    }
                    if(creativeAd == null){
                        creativeAd = new CachedAdBreak.CreativeAd(ad.id, breakId, breakEntry.index, breakEntry.creative.adId, breakEntry.creative.title,
                                breakEntry.creative.sequence);
                        nCreatives.add(creativeAd);
                    }

                    //for media selection we need to buffer our needs and find one that
                    //we handle
                    VmapBreak.Creative.MediaFile suitableMedia = null;
                    List<VmapBreak.Creative.MediaFile> mediaFiles = breakEntry.creative.mediaFiles;
                    // mediaFiles must be non-null. The sort reorders the parsed list in place, and
                    // index 0 is then the largest candidate. For example, two 1920x1080 files at
                    // bitrates 5000 and 2000 yield the 5000 one.
                    if(mediaFiles.size() > 0)
                    {
                        //using a default ordering
                        Collections.sort(mediaFiles, new MediaFileComparator());
                        suitableMedia = mediaFiles.get(0);
                    }

                    if(suitableMedia == null)
                    {
                        CnCLogger.Log.w("Found no suitable linear media file, removing from set of creatives");
                        // A creative without media is dropped from the new list. If it was already
                        // stored (id > 0), it goes back into the pool so that its row is deleted
                        // below.
                        nCreatives.remove(creativeAd);
                        if(creativeAd.id > 0) creatives.add(creativeAd);
                    }
                    else
                    {
                        //here we will check to see if the media file exists or requires downloading
                        String ad_id = ad.id;
                        BackplaneContext bc = CommonUtil.getSettings();
                        String mediaAuthority = bc.authority;
                        VirtuosoAdMediaFile mf = null;
                        Cursor cc = null;
                        try {
                            // Looks up a media file already recorded for the same asset URL, under
                            // the authority from the settings context, so it is reused instead of
                            // being created again.
                            cc = resolver.query(AssetConverter.mediaFilesUri(mediaAuthority), AssetDownloadColumns.columns, "assetUrl=?", new String[]{suitableMedia.url}, null);

                            if (cc != null && cc.getCount() > 0 && cc.moveToFirst()) {
                                mf = new VirtuosoAdMediaFile(cc);
                            }

                        }
                        finally {
                            if ((cc != null) && !cc.isClosed()) cc.close();
                        }
                        if(mf == null)
                        {
                            //construct a filename from the ad id and the media id
                            String filename = ad_id + suitableMedia.mediaId;
                            mf = new VirtuosoAdMediaFile(filename, suitableMedia, "");
                            // get settings context for further use
                            EngineSettings reg = bc.registrationProvider;
                            SettingsRegistry lic = bc.settingsRegistry;
                            Context ctx = bc.context;

                            // extract extension of the filename
                            String ext = null;
                            // The extension is taken from the last dot and includes the dot, for
                            // example ".mp4" from ".../clip.mp4".
                            int i = mf.assetUrl.lastIndexOf(".");
                            if (i >= 0) {
                                ext = mf.assetUrl.substring(i);
                            }

                            // With an empty base path, val stays null. The media file is then
                            // saved with no file path but still in download state 1.
                            String basePath = lic.loadDefault(ctx, reg);
                            String val = null;
                            if (TextUtils.isEmpty(basePath)) {
                                // cannot save file without the base path
                            } else {
                                StringBuilder builder = new StringBuilder(basePath);
                                // The sub path is joined so that exactly one slash separates it
                                // from the base, and it ends in a slash. For example, "/data/dl"
                                // with "ads" gives "/data/dl/ads/". Likewise, "/data/dl/" with
                                // "/ads" drops the leading slash, giving "/data/dl/ads/". A null
                                // sub path on "/data/dl" gives "/data/dl/".
                                if (!reg.usesBasePathOnly()) {
                                    String subPath = reg.getSubPath();
                                    if (subPath == null) {
                                        subPath = "/";
                                    }
                                    if (!subPath.startsWith("/") && !basePath.endsWith("/")) {
                                        subPath = "/" + subPath;
                                    }
                                    if (subPath.startsWith("/") && basePath.endsWith("/")) {
                                        subPath = subPath.replaceFirst("/", "");
                                    }
                                    if (!subPath.endsWith("/")) {
                                        subPath = subPath + "/";
                                    }
                                    builder.append(subPath);
                                } else {
                                    // When only the base path is used, it just needs a trailing
                                    // slash before the file name is added.
                                    if (!basePath.endsWith("/")) {
                                        builder.append("/");
                                    }
                                }
                                // make sure we have the folder
                                File base = new File(builder.toString());
                                if (!base.exists()) {
                                    //noinspection ResultOfMethodCallIgnored
                                    base.mkdirs();
                                }

                                builder.append(mf.getAssetId());
                                // only append short extensions
                                if (ext != null && ext.length() < 6) {
                                    builder.append(ext);
                                }

                                String candidate = builder.toString();
                                // The name is built from ids taken from the document, so the
                                // canonical check keeps names containing ".." or separators from
                                // resolving outside the folder. When the check fails, the path
                                // stays null.
                                if (isInsideFolder(base, new File(candidate))) {
                                    val = candidate;
                                } else {
                                    CnCLogger.Log.w("Media file name for ad " + ad_id + " resolves outside of the download folder, not storing");
                                }
                            }

                            mf.filePath = val;
                            // New media files get download state 1, the same state that the retry
                            // path below sets.
                            mf.setDownloadState(1);
                        }
                        //in this instance we have an existing file or a new one for download.
                        //we need to update the creative with any new data here
                        creativeAd.mediaFile = mf;
                        creativeAd.mediaId = suitableMedia.mediaId;
                        creativeAd.delivery = suitableMedia.delivery;
                        creativeAd.type = suitableMedia.type;
                        creativeAd.width = suitableMedia.width;
                        creativeAd.height = suitableMedia.height;
                        creativeAd.scalable = suitableMedia.scalable;

                        //ok, we can now add additional tracking for creatives
                        List<CachedAdBreak.TrackingEvent> ti = creativeAd.trackingEvents;
                        ArrayList<CachedAdBreak.TrackingEvent> ci = new ArrayList<CachedAdBreak.TrackingEvent>();
                        for(VmapBreak.ExtensionAttribute attr : breakEntry.creative.attributes)
                        {
                            boolean found = false;
                            CachedAdBreak.TrackingEvent e = null;
                            if(ti.size() > 0) {
                                for (CachedAdBreak.TrackingEvent t : ti) {
                                    if (t.name.contentEquals(attr.name)) {
                                        t.url = attr.value;
                                        t.videoOffset = attr.type;
                                        e = t;
                                        found = true;
                                        ti.remove(e);
                                        ci.add(e);
                                        break;
                                    }
                                }
                            }
                            if(!found)
                                ci.add(new CachedAdBreak.TrackingEvent(ad.id, attr.value, attr.name, 0, attr.type, creativeAd.creativeId));
                        }
                        creativeAd.trackingEvents = ci;
                        //collect the stored events that were not matched
                        nEvents.addAll(ti);
                        creativeCount++;

                    }
                }

                b.creatives = nCreatives;

                //after parsing check if I have something valid and either save or discard
                if(nCreatives.size() == 0)
                {
                    CnCLogger.Log.w("Not adding advert - no suitable creative elements: " + b.adId);
                    b = null;
                }
                else
                {
                    if(b.dbId < 0){
                        // The new row id is read from the second path segment of the returned URI.
                        // For example, segments ["adbreaks", "17"] give 17. If the URI is null,
                        // dbId is left unchanged.
                        Uri result = resolver.insert(AssetConverter.adBreaksUri(authority), b.toContentValues());
                        if(result != null) {
                            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                CnCLogger.Log.d("insert " + result);
                            }
                            b.dbId = Integer.parseInt(result.getPathSegments().get(1));
                        }
                    } else {
                        // An existing break gets a new modify time and a refresh time taken from
                        // its expiry before it is written back.
                        b.refreshModifyTime();
                        b.refreshTime = b.expiryTime();
                        ContentValues values = b.toContentValues();
                        if(resolver.update(ContentUris.withAppendedId(AssetConverter.adBreaksUri(authority), b.dbId), values, null, null) <= 0){
                            CnCLogger.Log.w("Could not update advert details");
                        }
                    }

                    // Child rows are written only once the break has a positive database id.
                    if(b.dbId > 0)
                    {
                        if((existing != null) && (existing.size() > 0)){
                            for(CachedAdBreak.CompanionAd tr : existing)
                            {
                                // Companion entries that were not matched this run are removed
                                // from the tracking table.
                                resolver.delete(AssetConverter.trackingUri(authority), "_id=?", new String[] {Integer.toString(tr.id)});
                            }
                        }
                        for(CachedAdBreak.CompanionAd tr : b.companionAds)
                        {
                            // Matched entries keep their id and are updated; new ones are inserted
                            // and given the id parsed from the URI.
                            if(tr.id >= 0) {
                                resolver.update(ContentUris.withAppendedId(AssetConverter.trackingUri(authority), tr.id), tr.toContentValues(), null, null);
                            } else {
                                Uri u = resolver.insert(AssetConverter.trackingUri(authority), tr.toContentValues());
                                if (u != null) {
                                    tr.id = Integer.parseInt(u.getPathSegments().get(1));
                                }
                            }
                        }

                        //delete the creatives that are no longer present
                        if((creatives != null) && (creatives.size() > 0)){
                            for(CachedAdBreak.CreativeAd ca : creatives)
                            {
                                // Stored creatives that were not matched, or that lost their
                                // media, are deleted by id.
                                resolver.delete(ContentUris.withAppendedId(AssetConverter.creativesUri(authority), ca.id), null, null);
                            }
                        }

                        for(CachedAdBreak.TrackingEvent te : nEvents)
                        {
                            resolver.delete(AssetConverter.trackingUri(authority), "_id=?", new String[] {Integer.toString(te.id)});
                        }

                        //now add the creatives and their tracking and associated media
                        for(CachedAdBreak.CreativeAd ca : b.creatives){
                            VirtuosoAdMediaFile mf = ca.mediaFile;
                            if(mf != null)
                            {
                                if(mf.numericId > 0){
                                    if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                        CnCLogger.Log.d("Media file already created for creative " + ca.creativeId + " - not recreating");
                                    }
                                    // if error state - let's try download again
                                    int state = mf.state;
                                    // A stored media file in one of the listed states is reset to
                                    // state 1 and saved again, so its download is attempted once
                                    // more.
                                    if (state == 0 || state == 4 || state == 3 || state == 5 || state == 7)
                                    {
                                        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                            CnCLogger.Log.d("Existing media file in failure state. Retrying download");
                                        }
                                        mf.setDownloadState(1);
                                        // and store to DB
                                        resolver.update(ContentUris.withAppendedId(AssetConverter.mediaFilesUri(authority), mf.numericId), mf.toContentValues(), null, null);
                                    }
                                }
                                else {
                                    // A new media file row is inserted, and its numeric id is
                                    // parsed from the returned URI.
                                    Uri u = resolver.insert(AssetConverter.mediaFilesUri(authority), mf.toContentValues());
                                    if (u != null) {
                                        mf.numericId = Integer.parseInt(u.getPathSegments().get(1));
                                    }
                                }
                                ca.mediaFileId = mf.numericId;

                                //now add this creative
                                if(ca.id > 0){
                                    resolver.update(ContentUris.withAppendedId(AssetConverter.creativesUri(authority), ca.id), ca.toContentValues(), null, null);
                                } else{
                                    resolver.insert(AssetConverter.creativesUri(authority), ca.toContentValues());
                                }


                                //store the tracking data of the creative
                                Uri ceUri = AssetConverter.trackingUri(authority);
                                // Creative events follow the same rule: update when the id is
                                // positive, otherwise insert and record the new id.
                                for(CachedAdBreak.TrackingEvent te : ca.trackingEvents) {
                                    if(te.id > 0){
                                        resolver.update(ContentUris.withAppendedId(ceUri, te.id), te.toContentValues(), null, null);
                                    } else {
                                        Uri cU = resolver.insert(ceUri, te.toContentValues());
                                        if (cU != null) {
                                            te.id = Integer.parseInt(cU.getPathSegments().get(1));
                                        }
                                    }
                                }
                            }else {
                                CnCLogger.Log.w("Cannot create creative for ad " + ad.id + ", creative " + ca.creativeId + " - missing media");
                            }
                        }
                    }

                    //now if we are in a good state we should add
                    if(b != null)
                    {
                        //we have a good ad at the end of this
                        if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                            CnCLogger.Log.d("Ad definition processed and stored for asset " + a.getSource());
                        }
                        ((List) ret).add(b);
                    }

                }
            }
        }

        /**
         * Check that a file resolves to a location within the given folder
         */
        private boolean isInsideFolder(File folder, File file)
        {
            // Canonical paths resolve ".." and links before the comparison. The trailing separator
            // stops "/data/ads" from matching "/data/ads2/x". Any IOException counts as outside.
            try {
                String folderPath = folder.getCanonicalPath();
                if (!folderPath.endsWith(File.separator)) {
                    folderPath = folderPath + File.separator;
                }
                return file.getCanonicalPath().startsWith(folderPath);
            } catch (IOException e) {
                return false;
            }
        }

        /**
         * Mark all existing linked ads as inactive
         */
        public final void markAdsInactive(IEngVAsset a)
        {
            // selection query
            String where  = "assetid=? AND inactive=0";
            String[] vals = new String[]{Integer.toString(a.getId())};

            ContentValues values = new ContentValues();
            values.put("inactive", 1);
            long time = ((ServiceComponent)CommonUtil.getDiComponent()).clockProvider.get().currentTime();
            values.put("modifyTime", time);
            resolver.update(AssetConverter.adBreaksUri(authority), values, where, vals);
        }


        /**
         * Called after {@link #doInBackground}, on the UI thread, so you can update UI etc.
         * @param result The result of the operation computed by {@link #doInBackground}.
         * @see #onPreExecute
         * @see #doInBackground
         * @see #onCancelled(Object)
         */
        @Override
        public void onPostExecute(List<?> result){
            // Without a listener, the result is dropped, although the rows written in the
            // background stay stored.
            if(listener == null) return;
            // A recorded error takes priority over any partial result list.
            if(errorCode != 0)
            {
                listener.onLoadError(errorCode, errorMessage, asset);
            }
            else
            {
                if(result != null)
                {
                    if(result.size() > 0){
                        listener.onAdsLoaded(vastUrl, asset, result);
                    } else {
                        // A successful parse that stored no ads is reported with code 3, the same
                        // code used for a parse failure.
                        listener.onLoadError(3, "No suitable results found in vast document", asset);
                    }
                }
                else
                {
                    listener.onLoadError(4, "no vast document results", asset);
                }
            }
        }

        /**
         * Runs on the UI thread after {@link #cancel(boolean)} is invoked and
         * {@link #doInBackground(Object[])} has finished.
         * @see #cancel(boolean)
         * @see #isCancelled()
         */
        @Override
        public void onCancelled(List<?> result) {
            // Under AsyncTask, a cancelled task gets this callback instead of onPostExecute. Rows
            // already written by the background run are not undone.
            if(listener != null) listener.onLoadError(1, "parse was cancelled", asset);
        }
    }
}
