/*
 * Groups the ads of one ad break, loaded from database rows and written back to them, and builds
 * the cue points that mark where the break sits in the content. The cursor constructor reads every
 * row, takes the package-level fields from the first row, splits real ads into breaks or multiAds,
 * and merges overlapping breaks into cuePoints. save deletes any expiredAds from their content
 * provider, stamps the package-level fields onto every entry in breaks and saves each one. commit
 * only delegates to save.
 */
package ads.cue;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;

import com.briridor.virtuososdk.client.ads.IServerDAICuePoint;
import com.briridor.virtuososdk.client.ads.IServerDAIPackage;
import com.briridor.virtuososdk.internal.interfaces.IEngVAdManager;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;
import java.util.List;

import app.vending.AssetConverter;

/// <summary>
/// The ad break is a grouping object that can be used to hold a collection of cues forming
/// a single instance of an ad break.
/// </summary>
public class AdBreakPackage implements IServerDAIPackage
{
    /**
     * Ads saved by save and used to build cue points; entries flagged allowMulti go to multiAds
     * instead and take part in neither.
     */
    public ArrayList<ServerAd> breaks = new ArrayList<ServerAd>();
    public ArrayList<CuePoint> cuePoints = new ArrayList<CuePoint>();
    public ArrayList<ServerAd> expiredAds = new ArrayList<>();
    public ArrayList<ServerAd> multiAds = new ArrayList<>();
    public String breakId;
    public long totalOffset;
    public long contentOffset;
    public long expiry;
    public int position;
    public IEngVAdManager adManager;
    public String adSource;
    public String sourceId;
    public String error;
    public boolean allowMulti = false;


    public AdBreakPackage()
    {
    }

    /**
     * Copies the cue point references into a new list typed to the interface, so changes to the
     * returned list leave cuePoints untouched.
     */
    public List<IServerDAICuePoint> getCuePoints()
    {
        List<IServerDAICuePoint> list = new ArrayList<IServerDAICuePoint>();
        list.addAll(cuePoints);
        return list;
    }

    /**
     * Deletes the expired ads and saves every ad of the package.
     */
    public void save()
    {

        // A placeholder must be added before the expiry fallback below, because that fallback
        // reads breaks.get(0).
        if(breaks.isEmpty()) {
            // No breaks: store a single placeholder entry carrying the source details
            ServerAd item = new ServerAd("INTERNAL", 0, "INTERNAL", "INTERNAL", "INTERNAL", adSource, sourceId, "INTERNAL", 0, 0);
            breaks.add(item);
        }
        if (expiry == 0) {
            CnCLogger.Log.w("Failed to parse expiry, defaulting to fixed interval");
            // The first break, which may be the placeholder, supplies the fallback through its
            // expiryTime().
            expiry = breaks.get(0).expiryTime();
        }

        for (ServerAd item : expiredAds)
        {
            // Only ads with a database id are deleted
            if (item.dbId > 0)
            {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                {
                    CnCLogger.Log.d("Deleting id " + item.dbId);
                }
                // The row URI is built from the ad's own authority with its dbId appended. A row
                // count other than one is only logged and does not stop the loop.
                Uri del = ContentUris.withAppendedId(AssetConverter.contentUri(item.authority), item.dbId);
                int rows = item.resolver.delete(del, null, null);
                if (rows != 1)
                {
                    // unexpected row count. log message.
                    CnCLogger.Log.w("Deleted " + rows + " rows");
                }
            }
        }
        // Cleared so that a later save does not try to delete the same rows again.
        expiredAds.clear();


        // The package fields overwrite whatever each ad held, so every saved row of the break
        // carries the same position, expiry, break id, error, offsets and multi flag.
        for(ServerAd item : breaks)
        {
            item.assetId = position;
            item.refreshTime = expiry;
            item.breakId = breakId;
            item.error = error;
            item.totalOffset = totalOffset;
            item.contentOffset = contentOffset;
            item.allowMulti = allowMulti;
            item.save();
        }
    }

    /**
     * The first row supplies the package fields whether or not it is a placeholder. A row whose
     * adId is "INTERNAL" adds no ad of its own.
     */
    public AdBreakPackage(int pos, Cursor cursor, IEngVAdManager adMgr, boolean allowMultipleParsing)
    {
        this();
        ServerAd currentInfo = null;
        position = pos;
        adManager = adMgr;
        allowMulti = allowMultipleParsing;
        ServerAd latest = null;

        for (boolean moved = cursor.moveToFirst(); moved; moved = cursor.moveToNext())
        {
            latest = new ServerAd(cursor);
            if (currentInfo == null)
            {
                currentInfo = latest;
            }
            if (!"INTERNAL".equals(latest.adId)) {
                if (latest.allowMulti == true) {
                    multiAds.add(latest);
                } else {
                    breaks.add(latest);
                }
            }
        }

        breakId = currentInfo.breakId;
        totalOffset = currentInfo.totalOffset;
        contentOffset = currentInfo.contentOffset;
        adSource = currentInfo.url;
        sourceId = currentInfo.sourceId;
        error = currentInfo.error;
        expiry = currentInfo.refreshTime;

        cuePoints.clear();
        CuePoint previous = null;
        // Merging compares each break only with the last cue point, so breaks are expected in
        // ascending start order. For example, breaks at 0 ms for 30000 ms and at 20000 ms for
        // 15000 ms give one cue of 35000 ms ending at 35000 ms.
        for (ServerAd item : breaks)
        {
            long startTime = item.startTime;
            // A break starting within the previous cue point extends it
            if (previous != null && startTime <= previous.getEndTime())
            {
                previous.extendWith(startTime, item.duration);
            }
            else
            {
                CuePoint cue = new CuePoint(startTime, item.duration);
                cuePoints.add(cue);
                previous = cue;
            }
        }
    }

    /** Stores the package (see save). */
    public void commit()
    {
        save();
    }
}
