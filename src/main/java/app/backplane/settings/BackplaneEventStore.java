/*
 * Stores backplane events in the events table of a content provider and reads them back.
 * getEventUri gates each event on the settings, broadcasts it as a parcel to receivers under an
 * action built from the authority and event type, then inserts its values with the current
 * backplane user. getEvents rebuilds VirtuosoEvent objects from the rows, while clearEvents and
 * removeEventsBefore delete rows. All table access goes through the resolver and the events URI of
 * the stored authority, and the static logEvent formats a row's values for debug logging.
 */
package app.backplane.settings;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.download.api.EventSource;
import app.download.api.SettingsRegistry;
import app.vending.AssetConverter;
import com.briridor.virtuososdk.exceptions.UnsupportedException;
import com.briridor.virtuososdk.interfaces.toolkit.Event;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoEvent;
import com.briridor.virtuososdk.internal.interfaces.IEngVEvent;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoEvent;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;
import java.util.List;

public final class BackplaneEventStore implements EventSource {

    public final IInternalBackplaneSettings settings;
    public ContentResolver resolver;
    public String authority;
    public final SettingsRegistry eventSink;

    public BackplaneEventStore(Context context, String authority, IInternalBackplaneSettings settings, SettingsRegistry eventSink) {
        resolver = context.getContentResolver();
        this.authority = authority;
        this.settings = settings;
        this.eventSink = eventSink;
    }

    /**
     * Builds a multi-line text of the event's fields and logs it at debug level together with the
     * broadcast action. The timeStamp, custom and hasNumericData keys must be present, since their
     * boxed values are converted with toString or unboxed; other fields print as null when absent.
     */
    public static void logEvent(final ContentValues cv, final String broadcastAuth) {
        final StringBuilder builder = new StringBuilder("{\r\n");
        String s = cv.getAsString("eventName");
        builder.append("name").append(": ").append(s).append("\r\n");
        s = cv.getAsLong("timeStamp").toString();
        builder.append("timestamp").append(": ").append(s).append("\r\n");
        s = cv.getAsString("assetId");
        builder.append("asset_id").append(": ").append(s).append("\r\n");
        s = cv.getAsString("assetUuid");
        builder.append("asset_uuid").append(": ").append(s).append("\r\n");
        s = cv.getAsString("eventUuid");
        builder.append("uuid").append(": ").append(s).append("\r\n");
        s = cv.getAsString("appState");
        builder.append("app_state").append(": ").append(s).append("\r\n");
        s = cv.getAsString("bearer");
        builder.append("bearer").append(": ").append(s).append("\r\n");
        s = cv.getAsInteger("custom").toString();
        builder.append("custom").append(": ").append(s).append("\r\n");
        // A hasNumericData of 1 prints numericData as the data field; any other value prints
        // stringData.
        if (cv.getAsInteger("hasNumericData") == 1) {
            s = cv.getAsLong("numericData").toString();
        } else {
            s = cv.getAsString("stringData");
        }
        builder.append("data").append(": ").append(s).append("\r\n");
        s = cv.getAsString("user_id");
        builder.append("user_id").append(": ").append(s).append("\r\n").append("\r\n}");
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("Adding Event: " + cv.getAsString("eventName")
                    + " action(" + broadcastAuth + cv.getAsString("eventName")
                    + ") Data: " + builder.toString());
        }
    }

    @Override
    public List<IVirtuosoEvent> getEvents() {
        Cursor cur = null;
        List<IVirtuosoEvent> eventList = new ArrayList<IVirtuosoEvent>();
        try {
            // Rows are read in ascending _id order and mapped one to one onto events; a null
            // cursor yields an empty list.
            cur = resolver.query(AssetConverter.eventsUri(authority), null, null, null, "_id" + " ASC");
            if (null != cur) {
                // Column indexes are looked up once before the loop and reused for every row.
                final int idIdx = cur.getColumnIndex("_id");
                final int timestampCol = cur.getColumnIndex("timeStamp");
                final int eventNameCol = cur.getColumnIndex("eventName");
                final int assetIdCol = cur.getColumnIndex("assetId");
                final int stringDataCol = cur
                        .getColumnIndex("stringData");
                final int numericDataCol = cur
                        .getColumnIndex("numericData");
                final int hasNumericDataCol = cur
                        .getColumnIndex("hasNumericData");
                final int bearerCol = cur.getColumnIndex("bearer");
                final int customCol = cur.getColumnIndex("custom");
                final int userIdCol = cur.getColumnIndex("user_id");
                final int assetUuidCol = cur.getColumnIndex("assetUuid");
                final int appStateCol = cur.getColumnIndex("appState");
                final int eventUuidCol = cur.getColumnIndex("eventUuid");

                while (cur.moveToNext()) {

                    // custom and hasNumericData are stored as integers, with any nonzero value
                    // meaning true.
                    final boolean isCustom = cur.getInt(customCol) != 0;
                    final int _id = cur.getInt(idIdx);
                    final boolean hasNumeric = cur.getInt(hasNumericDataCol) != 0;
                    IEngVEvent event;
                    try {
                        // A numeric event passes numericData to the constructor and, if stringData
                        // is non-empty, sets that text as its source; a string event passes
                        // stringData instead and sets no source.
                        if (hasNumeric) {
                            event = new VirtuosoEvent(String.valueOf(_id),
                                    cur.getLong(timestampCol), cur.getString(eventNameCol),
                                    cur.getString(assetIdCol),
                                    cur.getLong(numericDataCol),
                                    cur.getString(bearerCol),
                                    isCustom,
                                    cur.getString(userIdCol),
                                    cur.getString(assetUuidCol),
                                    cur.getString(appStateCol),
                                    cur.getString(eventUuidCol));
                            String data = cur.getString(stringDataCol);
                            if (data != null && data.length() > 0) {
                                event.setSource(data);
                            }

                        } else {
                            event = new VirtuosoEvent(String.valueOf(_id),
                                    cur.getLong(timestampCol), cur.getString(eventNameCol),
                                    cur.getString(assetIdCol),
                                    cur.getString(stringDataCol),
                                    cur.getString(bearerCol),
                                    isCustom,
                                    cur.getString(userIdCol),
                                    cur.getString(assetUuidCol),
                                    cur.getString(appStateCol),
                                    cur.getString(eventUuidCol));
                        }
                    } catch (UnsupportedException e) {
                        // A single UnsupportedException aborts the whole listing as an unchecked
                        // exception; the finally block still closes the cursor.
                        throw new RuntimeException("Backplane Events are not supported should not be any need to get a listing of them");
                    }
                    eventList.add(event);
                }

            }
        } finally {
            // Closing in finally releases the cursor on both normal return and exception.
            if (null != cur) {
                cur.close();
            }
        }
        return eventList;
    }

    @Override
    public void clearEvents() {
        // A null selection deletes every row in the events table.
        final int rows = resolver.delete(AssetConverter.eventsUri(authority), null, null);
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            CnCLogger.Log.i("Deleted: " + rows);
        }
    }

    @Override
    public void removeEventsBefore(long timeStamp) {
        // The comparison is inclusive: removeEventsBefore(1000) deletes a row stamped 1000 and
        // keeps one stamped 1001.
        int rows = resolver.delete(AssetConverter.eventsUri(authority), "timeStamp" + "<=" + timeStamp, null);
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
            CnCLogger.Log.i("Deleted: " + rows);
        }
    }

    @Override
    public Uri getEventUri(IVirtuosoEvent event) {
        // The cast requires a VirtuosoEvent; any other IVirtuosoEvent implementation throws
        // ClassCastException here.
        VirtuosoEvent realEvent = (VirtuosoEvent) event;
        Uri uri = null;
        // Events whose name equals "reset" in any case skip both checks below, so they are always
        // broadcast and stored.
        if (!realEvent.eventName.equalsIgnoreCase("reset")) {
            // When N() is true, or x() is zero or negative, a non-reset event is neither broadcast
            // nor stored and null is returned.
            if (settings.N()) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Discarding Event: " + realEvent.eventName + " - Backplane Disabled.");
                }
                return null;
            } else if (settings.x() <= 0) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                    CnCLogger.Log.d("Discarding Event: " + realEvent.eventName + " - Backplane not started.");
                }
                return null;
            }
        }

        Event notification = new Event(event);
        Intent i = new Intent(authority + notification.eventType);
        Bundle b = new Bundle();

        i.setExtrasClassLoader(Event.class.getClassLoader());
        b.putParcelable("notification_event", notification);
        // Receivers get the event parcel under the key "notification_event" with action authority
        // plus eventType; this runs before the insert, so they are notified even if storing fails.
        CommonUtil.ReceiverBroadcaster.sendBroadcastToReceivers(authority + notification.eventType, b, null, null);

        ContentValues values = realEvent.toContentValues();
        // user_id comes from the settings at the time of the call and replaces any user_id already
        // in the values, so the stored row carries the current backplane user.
        values.put("user_id", settings.getBackplaneUser());
        logEvent(values, authority);
        // An insert failure is logged and swallowed, leaving uri null, so a null result means the
        // event was discarded, the insert threw, or the provider returned null.
        try {
            uri = resolver.insert(AssetConverter.eventsUri(authority), values);
        } catch (Exception e) {
            CnCLogger.Log.e("Failed to insert event in to db.", e);
        }
        return uri;
    }
}
