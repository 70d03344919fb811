package ads.impression;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.backplane.settings.ImpressionColumns;
import app.download.api.PlaybackCursor;
import app.vending.AssetConverter;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import inject.ServiceComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * One stored ad impression. A dbId of -1 means no row exists yet, so save inserts and delete does
 * nothing.
 */
public class AdImpression {

    public int impressionId;
    public int dbId = -1;
    public int type;
    public long sentTime;
    public String url;

    public ContentResolver resolver;
    public String authority;

    /**
     * Reads one row. Every named column must be present in the cursor's projection.
     */
    public AdImpression(Cursor c, ContentResolver r, String auth) {
        resolver = r;
        authority = auth;
        this.dbId = c.getInt(c.getColumnIndex("_id"));
        this.type = c.getInt(c.getColumnIndex("impType"));
        this.impressionId = c.getInt(c.getColumnIndex("impId"));
        this.sentTime = c.getLong(c.getColumnIndex("senttime"));
        this.url = c.getString(c.getColumnIndex("url"));
    }

    /**
     * Builds a new impression with no url. sendImpression looks the url up from the type and
     * impressionId on first send.
     */
    public AdImpression(int type, int impressionId, ContentResolver r, String auth) {
        resolver = r;
        authority = auth;
        this.type = type;
        this.impressionId = impressionId;
        PlaybackCursor cursor = (PlaybackCursor)((ServiceComponent)CommonUtil.getDiComponent()).settingsProvider.get();
        this.sentTime = cursor.getPosition();
        this.url = null;
    }

    /**
     * Returns an empty list when the query yields null or no rows. The cursor is closed even if
     * building an impression throws.
     */
    public static List<AdImpression> loadAll() {
        List<AdImpression> impressions = new ArrayList<AdImpression>();
        Context ctx = CommonUtil.appContext;
        ContentResolver resolver = ctx.getContentResolver();
        String authority = CommonUtil.getClientPackageName(ctx);
        Cursor c = null;
        try{
            c = resolver.query(AssetConverter.adImpressionsUri(authority), ImpressionColumns.columns, null, null, null);
            if(c!= null){
                boolean moved = c.moveToFirst();
                while(moved){
                    impressions.add(new AdImpression(c, resolver, authority));
                    moved = c.moveToNext();
                }
            }
        }finally{
            if(c != null && !c.isClosed()){
                c.close();
            }
        }
        return impressions;
    }

    public void delete() {
        if(dbId > 0) {
            Uri uri = ContentUris.withAppendedId(AssetConverter.adImpressionsUri(authority), dbId);
            int result = resolver.delete(uri, null, null);
            // A row count other than one is only logged; the object's dbId is left as is.
            if(result != 1) {
                CnCLogger.Log.w("Could not delete ad impression");
            }
        }
    }

    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        // _id is left out for unsaved impressions so the provider assigns one on insert.
        if(dbId > 0) {
            cv.put("_id", dbId);
        }
        cv.put("impType", type);
        cv.put("impId", impressionId);
        cv.put("senttime", sentTime);
        cv.put("url", url);
        return cv;
    }

    public void save() {
        if(dbId > 0) {
            // perform an update
            Uri uri = ContentUris.withAppendedId(AssetConverter.adImpressionsUri(authority), dbId);
            int result = resolver.update(uri, toContentValues(), null, null);
            if(result != 1) {
                CnCLogger.Log.w("Could not update ad impression");
            }
        } else {
            // perform an insert
            try{
                Uri uri = resolver.insert(AssetConverter.adImpressionsUri(authority), toContentValues());
                if(uri != null) {
                    // Takes the second path segment of the returned uri as the row id. If parsing
                    // fails, dbId stays -1 and the next save inserts again.
                    dbId = Integer.parseInt(uri.getPathSegments().get(1));
                }
            } catch (NumberFormatException ex) {
                CnCLogger.Log.w("Caught error parsing dbid from ad impression");
            }
        }
    }
}
