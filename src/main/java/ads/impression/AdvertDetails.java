package ads.impression;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.vending.AssetConverter;
import app.download.api.PlaybackCursor;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import inject.ServiceComponent;

/**
 * One advert's details row plus its break tracking fields. A dbId of -1 marks an unsaved row.
 */
public class AdvertDetails {

    public int dbId;
    public int assetId;
    public String adId;
    public int sequence;
    public String adSystem;
    public String title;
    public String description;
    public String url;
    public long modifyTime;
    public long refreshTime;
    public boolean inactive;
    public AdBreak2 tracking;

    public ContentResolver resolver;
    public String authority;

    public AdvertDetails() {
        Context ctx = CommonUtil.appContext;
        resolver = ctx.getContentResolver();
        authority = CommonUtil.getClientPackageName(ctx);
        tracking = new AdBreak2();
        dbId = -1;
    }

    /**
     * modifyTime plus 86400000 ms, which is 24 hours. For example, a modifyTime of 1000 expires at
     * 86401000.
     */
    public long expiryTime() {
        // valid for one day after the last modification
        return modifyTime + 86400000L;
    }

    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        // Left out when unsaved so the provider assigns the id on insert.
        if(dbId > 0) {
            cv.put("_id", dbId);
        }
        cv.put("adid", adId);
        cv.put("assetid", assetId);
        cv.put("seq", sequence);
        cv.put("adsystem", adSystem);
        cv.put("title", title);
        cv.put("descript", description);
        cv.put("url", url);
        cv.put("modifyTime", modifyTime);
        cv.put("refreshTime", refreshTime);
        cv.put("inactive", inactive ? 1 : 0);
        // With null tracking the break columns are not written at all, so an update leaves their
        // stored values unchanged.
        if(tracking != null) {
            cv.put("timeOffset", tracking.timeOffset);
            cv.put("breakType", tracking.breakType);
            cv.put("breakId", tracking.breakId);
            cv.put("repeatAfter", tracking.repeatAfter);
            cv.put("sourceId", tracking.sourceId);
            cv.put("allowMulti", tracking.allowMulti);
            cv.put("followRedirects", tracking.followRedirects);
            cv.put("vmapTracking", tracking.vmapTracking);
        }
        return cv;
    }

    public void save() {
        // Only updates refresh modifyTime; an insert stores whatever modifyTime the caller set.
        if(dbId > 0) {
            // perform an update
            refreshModifyTime();
            Uri uri = ContentUris.withAppendedId(AssetConverter.advertDetailsUri(authority), dbId);
            int result = resolver.update(uri, toContentValues(), null, null);
            // Any positive row count counts as success; zero is only logged.
            if(result <= 0) {
                CnCLogger.Log.w("Could not update advert details");
            }
        } else {
            // perform an insert
            Uri uri = resolver.insert(AssetConverter.advertDetailsUri(authority), toContentValues());
            if(uri != null) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("insert " + uri);
                }
                // Takes the second path segment as the row id. A non-numeric segment throws
                // NumberFormatException to the caller.
                dbId = Integer.parseInt(uri.getPathSegments().get(1));
            }
        }
    }

    /**
     * Needs tracking to be non-null, which the constructor ensures. Every named column must be in
     * the cursor.
     */
    public void readFromCursor(Cursor c){
        dbId = c.getInt(c.getColumnIndex("_id"));
        assetId = c.getInt(c.getColumnIndex("assetid"));
        adId = c.getString(c.getColumnIndex("adid"));
        sequence = c.getInt(c.getColumnIndex("seq"));
        adSystem = c.getString(c.getColumnIndex("adsystem"));
        title = c.getString(c.getColumnIndex("title"));
        description = c.getString(c.getColumnIndex("descript"));
        url = c.getString(c.getColumnIndex("url"));
        modifyTime = c.getLong(c.getColumnIndex("modifyTime"));
        refreshTime = c.getLong(c.getColumnIndex("refreshTime"));
        // Only a stored 1 reads as true; any other value reads as false.
        inactive = c.getInt(c.getColumnIndex("inactive")) == 1;
        tracking.timeOffset = c.getString(c.getColumnIndex("timeOffset"));
        tracking.breakType = c.getString(c.getColumnIndex("breakType"));
        tracking.breakId = c.getString(c.getColumnIndex("breakId"));
        tracking.repeatAfter = c.getString(c.getColumnIndex("repeatAfter"));
        tracking.sourceId = c.getString(c.getColumnIndex("sourceId"));
        tracking.allowMulti = c.getInt(c.getColumnIndex("allowMulti")) == 1;
        tracking.followRedirects = c.getInt(c.getColumnIndex("followRedirects")) == 1;
        tracking.vmapTracking = c.getString(c.getColumnIndex("vmapTracking"));
    }

    /**
     * Called by save before an update, so the stored row carries a fresh time and expiryTime moves
     * forward.
     */
    public void refreshModifyTime(){
        PlaybackCursor cursor = (PlaybackCursor)((ServiceComponent)CommonUtil.getDiComponent()).settingsProvider.get();
        modifyTime = cursor.getPosition();
    }
}
