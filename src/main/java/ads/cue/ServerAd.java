/*
 * Describes one server-inserted ad: its timing, break id, source, error and multi flag on top of
 * the base advert details. It converts these to and from a database row, packing the two offsets
 * into a single JSON text column.
 */
package ads.cue;

import android.content.ContentValues;
import android.database.Cursor;

import com.briridor.virtuososdk.utility.logger.CnCLogger;

import org.json.JSONException;
import org.json.JSONObject;

import ads.impression.AdvertDetails;

public class ServerAd extends AdvertDetails {

    public long startTime;
    public long duration;
    public String breakId;
    public long totalOffset;
    public long contentOffset;
    public String error;
    public boolean allowMulti;
    public String sourceId;

    /**
     * Adds this class's columns to the base values. If JSON encoding fails, the timeOffset column
     * is left out, but the other values are still returned.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        values.put("startTime", startTime);
        values.put("duration", duration);
        values.put("breakId", breakId);
        values.put("error", error);
        values.put("allowMulti", allowMulti);
        values.put("sourceId", sourceId);
        JSONObject root = new JSONObject();
        try {
            root.put("total", totalOffset);
            root.put("content", contentOffset);
            values.put("timeOffset", root.toString());
        } catch (JSONException e) {
            CnCLogger.Log.w("Could not encode dai document details for server ad: " + e.getMessage());
        }

        return values;
    }

    /**
     * allowMulti is written as a boolean and read back as an integer equal to one. If the
     * timeOffset text cannot be parsed, both offsets keep their current values, and missing keys
     * default to 0.
     */
    @Override
    public void readFromCursor(Cursor cursor) {
        super.readFromCursor(cursor);
        startTime = cursor.getLong(cursor.getColumnIndex("startTime"));
        duration = cursor.getLong(cursor.getColumnIndex("duration"));
        breakId = cursor.getString(cursor.getColumnIndex("breakId"));
        error = cursor.getString(cursor.getColumnIndex("error"));
        allowMulti = cursor.getInt(cursor.getColumnIndex("allowMulti")) == 1;
        sourceId = cursor.getString(cursor.getColumnIndex("sourceId"));
        String timeOffsets = cursor.getString(cursor.getColumnIndex("timeOffset"));
        try {
            JSONObject root = new JSONObject(timeOffsets);
            totalOffset = root.optLong("total", 0);
            contentOffset = root.optLong("content", 0);

        } catch (JSONException e) {
            CnCLogger.Log.w("Could not fetch dai document details from server ad: " + e.getMessage());
        }
    }


    public ServerAd()
    {
    }

    /**
     * Reads the row the cursor is already on without moving it, so callers control iteration.
     */
    public ServerAd(Cursor cursor)
    {
        readFromCursor(cursor);
    }


    /**
     * Start and duration arrive in seconds and are rounded to whole milliseconds, so 12.3456 s
     * becomes 12346 ms. url2 is stored as tracking.breakType.
     */
    public ServerAd(String id, int sequence, String adSystem, String title, String description, String url, String sourceId, String url2, double startTime, double duration)
    {
        this.adId = id;
        this.sequence = sequence;
        this.adSystem = adSystem;
        this.title = title;
        this.description = description;
        this.url = url;
        this.sourceId = sourceId;
        this.tracking.breakType = url2;
        this.startTime = Math.round(startTime * 1000); // seconds to milliseconds
        this.duration = Math.round(duration * 1000); // as above
    }
}
