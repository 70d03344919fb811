package com.briridor.virtuososdk.interfaces.toolkit;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.IAssetManager;
import com.briridor.virtuososdk.client.IIdentifier;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVEvent;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoEvent;
import com.briridor.virtuososdk.manager.ExpiryWorker;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.download.api.PlaybackCursor;
import inject.ServiceComponent;
import app.hls.playlist.HttpUtil;

/**
 * Intermediary class that provides persistence data to classes storing and formatting event data.
 */
public class VirtuosoEvent implements IEngVEvent {

    /**
     * True for custom events
     */
    public boolean custom = false;
    /**
     * Database ID of the asset associated with the event
     */
    public int assetDbId = -1;

    /**
     * ID of the event
     */
    public String eventId;

    /**
     * Time stamp of the event
     */
    public long timeStamp;

    /**
     * Name of the event
     */
    public String eventName;
    /**
     * Asset ID of the associated asset
     */
    public String assetId;

    /**
     * database stored data
     * This is the serialized JSON string of eventData
     */
    public String stringData;

    /**
     * Network bearer the event was recorded on
     */
    public String bearer;

    /**
     * Numeric data. Boolean hasNumericData indicates if this is populated.
     */
    public long numericData;

    /**
     * True if numericData is used instead of event data, false otherwise
     */
    public boolean hasNumericData;

    /**
     * User ID associated with the event
     */
    public String userId;

    /**
     * Unique ID for the asset associated with the event
     */
    public String assetUuid;

    /**
     * State of the app when the event was created (Active or Background)
     */
    public String appState;

    /**
     * Unique id generated for each new event
     */
    public String eventUuid;

    /**
     * Key/value form of the string data
     */
    public Map<String,String> eventData = null;


    /**
     * Key that holds non-JSON source text in eventData. serializeDataMap always writes it, and
     * restoreDataMap uses its presence to tell its own output from other JSON.
     */
    private static final String STORE_IDENTIFIER = "virtuoso_sdata";

    /**
     * Builds the error message for a response with an unexpected MIME type.
     */
    public static String invalidMimeTypeMessage(String fileName, String receivedType, List<String> expectedTypes) {
        // Example: file "a.ts", type "text/html", expected [video/mp2t, audio/aac] gives "...file
        // (a.ts). Expected(video/mp2t,audio/aac) Received(text/html)  (Downloader:9)". An empty
        // list gives "Expected()".
        StringBuffer buffer = new StringBuffer("Server responded with invalid MIME type for file (");
        buffer.append(fileName);
        buffer.append("). Expected(");
        boolean first = true;
        for (String type : expectedTypes) {
            if (!first)
                buffer.append(",");
            buffer.append(type);
            first = false;
        }
        String message = buffer.append(") Received(").append(receivedType).append(") ").toString();
        return new StringBuffer(message).append(" (").append("Downloader").append(":").append(9).append(")").toString();
    }

    /**
     * Sets the string data: valid JSON is stored as is, anything else is stored as sdata.
     *
     * @param source
     */
    @Override
    public void setSource(String source) {
        JSONObject check = null;
        // Only text starting with "{" is parsed as JSON. source must not be null. eventData must
        // already exist.
        if (source.startsWith("{"))
            try {
                check = new JSONObject(source);
            } catch (JSONException e) {
                // not valid json
            }
        if (check != null) {
            //....well it spotted it as valid json at least.... good luck!
            stringData = source;
            // The JSON becomes stringData and is reloaded into the map. Without an sdata key it is
            // wrapped whole under virtuoso_internal_extra.
            restoreDataMap();
        } else {
            eventData.put(STORE_IDENTIFIER, source);
            serializeDataMap();
        }
    }

    /**
     * Null or empty stringData leaves the map untouched. JSON without the sdata key is treated as
     * foreign: it is stored whole under virtuoso_internal_extra and re-serialized, so {"a":1}
     * becomes {"virtuoso_internal_extra":"{\"a\":1}","virtuoso_sdata":""}. JSON with the key is
     * loaded entry by entry as strings.
     */
    public final void restoreDataMap() {
        if (!TextUtils.isEmpty(stringData)) {
            //validate if true json.
            try {
                JSONObject obj = new JSONObject(stringData);
                // The clear only runs after a successful parse, so unparsable stringData keeps the
                // previous map.
                eventData.clear();
                if (!obj.has(STORE_IDENTIFIER)) {
                    eventData.put("virtuoso_internal_extra",stringData);
                    serializeDataMap();
                } else {
                    for(Iterator<String> iter = obj.keys(); iter.hasNext(); ) {
                        String key = iter.next();
                        eventData.put(key,obj.getString(key));
                    }
                }
            } catch (JSONException e) {
                CnCLogger.Log.w("Could not recover string map from json storage: " + e.getMessage());
            }
        }
    }

    @Override
    public String getEventType() {
        return assetId;
    }

    /**
     * Rebuilds stringData from the whole map. Entries that throw are logged and dropped. The sdata
     * key is always present, as "" when unset, so a later restoreDataMap loads the map back
     * instead of wrapping it. Example: {a:"1"} gives {"a":"1","virtuoso_sdata":""}, in no fixed
     * key order.
     */
    public final void serializeDataMap()
    {
        JSONObject eventJson = new JSONObject();
        for(String k : eventData.keySet())
        {
            try {
                 eventJson.put(k, eventData.get(k));
            } catch (JSONException e) {
                CnCLogger.Log.e("JSONException with complex event data. key:"+ k + " value:"+eventData.get(k), e);
            }
        }

        // add an empty sdata placeholder if none is set
        if(!eventData.containsKey(STORE_IDENTIFIER)){
            try {
                eventJson.put(STORE_IDENTIFIER, "");
            } catch (JSONException e) {
                CnCLogger.Log.e("JSONException with adding placeholder sdata to event");
            }
        }

        stringData = eventJson.toString();
    }

    /**
     * retrieve the uuid of the asset associated with the event
     *
     * @return
     */
    @Override
    public String getEventSource() {
        return assetUuid;
    }


    /**
     * Null stringData, bearer and assetUuid are stored as "". userId, appState and eventUuid may
     * be stored null. Booleans become 1/0. eventId and assetDbId are not written.
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("eventName", eventName);
        cv.put("assetId", assetId);
        cv.put("stringData", (TextUtils.isEmpty(stringData)) ? "" : stringData);
        cv.put("numericData", numericData);
        cv.put("hasNumericData", (hasNumericData) ? 1 : 0);
        cv.put("bearer", (TextUtils.isEmpty(bearer)) ? "" : bearer );
        cv.put("custom", (custom) ? 1 : 0 );
        // A timeStamp of 0 or less is replaced by the playback cursor position at write time.
        long ts = (timeStamp > 0) ? timeStamp : ((PlaybackCursor) ((ServiceComponent) CommonUtil.getDiComponent()).playbackCursorProvider.get()).getPosition();
        cv.put("timeStamp", ts );
        cv.put("user_id", userId);
        cv.put("assetUuid", (!TextUtils.isEmpty(assetUuid)) ? assetUuid : "");
        cv.put("appState", appState);
        cv.put("eventUuid", eventUuid);
        return cv;
    }

    /**
     * Creates an event with no name, asset, uuid or bearer
     */
    public VirtuosoEvent() {
        this(null, null, null, null);
    }

    /*
     * Construct a VirtuosoEvent using the application context to detect the bearer
     */
    public VirtuosoEvent(String name, String asset, String uuid, String bearer) {
        // Bearer detection uses the shared app context. If that context is null, the bearer stays
        // as passed.
        this(name, asset, uuid, bearer, CommonUtil.appContext);
    }

    /*
     * Lower level constructor allowing for custom initialisation of the bearer
     */
    public VirtuosoEvent(String name, String asset, String uuid, String bearer, Context likelyContext) {

        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
        {
            CnCLogger.Log.d("VIRTUOSOEVENT", " create new event instance with name: " + name + " asset: " + asset + "::" + uuid + " bearer: " + bearer);
        }
        eventId = null;
        this.eventName = name;
        this.assetId = asset;
        this.assetUuid = uuid;
        // Every new event gets a fresh upper-case random UUID.
        this.eventUuid = UUID.randomUUID().toString().toUpperCase();
        timeStamp = CommonUtil.getSettings().timeSource.getClock().currentTime();
        this.bearer = bearer;

        // The default is Background. Active requires a foreground process whose package list
        // contains this app's package. A null or empty process list, or a null app context, leaves
        // Background.
        boolean runningInBackground = true;

        if (CommonUtil.appContext != null)
        {
            ActivityManager activityManager = (ActivityManager) CommonUtil.appContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> services = activityManager.getRunningAppProcesses();
            if(services != null && services.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo info : services) {
                    if(info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String pid : info.pkgList) {
                            if (pid.equals(CommonUtil.appContext.getPackageName())){
                                runningInBackground = false;
                            }
                        }
                    }
                }
            }
        }

        this.appState = (runningInBackground) ? "Background" : "Active";

        // initialise the bearer from the current network if none was given
        if (likelyContext != null && bearer == null)
        {
            // initialise the bearer to none
            this.bearer = "none";
            // ask what network we are on
            if (HttpUtil.isConnected(likelyContext))
                if (HttpUtil.isOnCellular(likelyContext))
                    this.bearer = "cellular";
                else
                    this.bearer = "wifi";
        }
        // The map starts empty. stringData stays null until something serializes the map.
        this.eventData = new HashMap<>();
    }

    /**
     * Recreate a stored event with string data
     */
    public VirtuosoEvent(String eventId, long timeStamp, String eventName, String assetId, String stringData,
                         String bearer, boolean custom, String uid, String uuid, String appState, String eventTag) {
        // Stored events are keyed by id, so rebuilding one without it is refused.
        if (eventId == null)
            throw new IllegalArgumentException("Cannot create a previous event without an id");
        this.eventId = eventId;
        this.timeStamp = timeStamp;
        this.eventName = eventName;
        this.assetId = assetId;
        this.bearer = bearer;
        this.custom = custom;
        this.stringData = stringData;
        this.hasNumericData = false;
        this.userId = uid;
        this.assetUuid = uuid;
        this.appState = appState;
        this.eventUuid = eventTag;

        this.eventData = new HashMap<String, String>();
        // The map is filled from stringData. Foreign JSON is wrapped, which rewrites stringData.
        restoreDataMap();
    }

    /**
     * Recreate a stored event with numeric data
     */
    public VirtuosoEvent(String eventId, long timeStamp, String eventName, String assetId, long numericData,
            String bearer, boolean custom, String uid, String uuid, String appState, String eventTag) {
        if (eventId == null)
            throw new IllegalArgumentException("Cannot create a previous event without an id");
        this.eventId = eventId;
        this.timeStamp = timeStamp;
        this.eventName = eventName;
        this.assetId = assetId;
        this.bearer = bearer;
        this.custom = custom;
        this.numericData = numericData;
        this.hasNumericData = true;
        this.userId = uid;
        this.assetUuid = uuid;
        this.appState = appState;
        this.eventUuid = eventTag;
        // Numeric events keep stringData null and an empty map.
        this.eventData = new HashMap<String, String>();
    }

    /**
     * Constructor for VirtuosoEvent that will create it from a parcel of data
     *
     * @param in
     */
    public VirtuosoEvent(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them, and the two must change
        // together. eventData is rebuilt from stringData, and assetDbId resets to -1.
        eventId = readNullableString(in);
        timeStamp = in.readLong();
        eventName = readNullableString(in);
        assetId = readNullableString(in);
        stringData = readNullableString(in);
        bearer = readNullableString(in);
        numericData = in.readLong();
        hasNumericData = in.readInt() != 0;
        custom = in.readInt() != 0;
        userId = readNullableString(in);
        assetUuid = readNullableString(in);
        appState = readNullableString(in);
        eventUuid = readNullableString(in);
        this.eventData = new HashMap<String, String>();
        restoreDataMap();
    }

    /**
     * See {@link Parcelable#describeContents()}.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeNullableString(dest, eventId);
        dest.writeLong(timeStamp);
        writeNullableString(dest, eventName);
        writeNullableString(dest, assetId);
        writeNullableString(dest, stringData);
        writeNullableString(dest, bearer);
        dest.writeLong(numericData);
        dest.writeInt((hasNumericData) ? 1 : 0);
        dest.writeInt((custom) ? 1 : 0);
        writeNullableString(dest, userId);
        writeNullableString(dest, assetUuid);
        writeNullableString(dest, appState);
        writeNullableString(dest, eventUuid);
    }

    /**
     * null is written as the text "null". readNullableString turns any case of "null" back into
     * null, so a real string "NULL" also comes back null.
     */
    public void writeNullableString(Parcel dest, String data) {
        if (data == null)
            data = "null";
        dest.writeString(data);
    }

    public String readNullableString(Parcel in) {
        String data = in.readString();
        if (data != null && data.equalsIgnoreCase("null"))
            data = null;
        return data;
    }

    public static final Parcelable.Creator<IVirtuosoEvent> CREATOR = new Parcelable.Creator<IVirtuosoEvent>() {
        @Override
        public IVirtuosoEvent createFromParcel(Parcel in) {
            return new VirtuosoEvent(in);
        }

        @Override
        public IVirtuosoEvent[] newArray(int size) {
            return new VirtuosoEvent[size];
        }
    };

    /**
     * Returns the sdata value if set, otherwise the stored string data.
     */
    @Override
    public String getEventId() {
        // Returns the sdata value when it is non-empty, otherwise the whole stringData. A null
        // eventData is tolerated.
        String eventIDinMap = null;
        if (eventData != null && eventData.containsKey(STORE_IDENTIFIER))
            eventIDinMap = eventData.get(STORE_IDENTIFIER);
        if (!TextUtils.isEmpty(eventIDinMap))
            return eventIDinMap;
        return stringData;
    }

    /**
     * Gets the event id.
     *
     * @return
     */
    @Override
    public String getEventData() {
        return eventId;
    }

    /**
     * Get bearer.
     * @return
     */
    @Override
    public String getEventMessage() {
        return bearer;
    }

    /**
     * Gets the numeric data.
     *
     * @return
     */
    @Override
    public long getEventTime() {
        return numericData;
    }

    /**
     * Gets the time stamp of the event.
     *
     * @return
     */
    @Override
    public long getEventDuration() {
        return timeStamp;
    }

    /**
     * Get name.
     * @return
     */
    @Override
    public String name() {
        return eventName;
    }

    /**
     * Get the app state.
     * @return
     */
    @Override
    public String getEventUrl() {
        return appState;
    }

    @Override
    public String getEventTag() {
        return eventUuid;
    }

    /**
     * Returns this for chaining. A value above 0 makes handlePlaybackStart look the asset up by
     * database id.
     */
    public IEngVEvent withAssetDbId(int assetDbId) {
        this.assetDbId = assetDbId;
        return this;
    }


    /**
     * Set the numeric data
     * @param date
     */
    public void setNumericData(long date) {
        // Also marks the event numeric, which isPersisted reports.
        this.numericData = date;
        this.hasNumericData = true;
    }

    @Override
    public boolean isPersisted() {
        return hasNumericData;
    }

    @Override
    public boolean isHandled() {
        return custom;
    }



    /**
     * For playback start events the asset is looked up by db id (if above 0), else by uuid, else
     * as the first of findByGroup(assetId). No asset returns false without handling the event.
     * Otherwise the result is whether the event store returns a uri for the stored event.
     */
    public boolean handlePlaybackStart(Context context, String instanceIdentifier) {
        // playback events need the asset's first play time validated
        if ("playback_initiated".equalsIgnoreCase(eventName) || "play_start".equalsIgnoreCase(eventName)) {
            IAssetManager manager = CommonUtil.getSettings().assetManager;

            IEngVAsset asset = null;
            if (assetDbId > 0) {
                IIdentifier identifier = manager.get(assetDbId);
                if (identifier != null)
                    asset = (IEngVAsset) identifier;
            } else if (assetUuid != null) {
                // otherwise try by uuid
                IIdentifier identifier = manager.get(assetUuid);
                if (identifier != null)
                    asset = (IEngVAsset) identifier;
            }

            // fall back to the asset id
            if (asset == null) {
                // The group result is used without a null check.
                List<IIdentifier> identifiers = manager.findByGroup(assetId);

                if (!identifiers.isEmpty()) {
                    asset = (IEngVAsset) identifiers.get(0);
                }
            }
            if (asset == null) {
                // asset can not be found
                return false;
            }


            // now comes from currentTimeSeconds. Example: start 1000 and now 1025 give a diff of
            // 25, which is over 20 and returns false. A diff of -25 fails the same way.
            long now = CommonUtil.getSettings().timeSource.getClock().currentTimeSeconds();
            if (asset.getStartTime() <= 0) {
                // first playback: record the time
                asset.setCreatedTime(now);
                manager.removeAsset(asset);
                ExpiryWorker.notifyExpiryChanged(context);
            } else if ("playback_initiated".equalsIgnoreCase(eventName)) {
                // allow a difference of 20
                long diff = now - asset.getStartTime();
                if (Math.abs(diff) > 20) {
                    return false;
                }
            }
        }

        // ensure the event is processed.
        if (CommonUtil.getSettings().eventStore.getEventUri(this) != null) {
            return true;
        } else return false;
    }

    /**
     * extraMap must not be null. An empty map keeps any earlier extra but still re-serializes. A
     * non-empty map replaces virtuoso_internal_extra with the map's JSON text, e.g. {k:v} is
     * stored as the string "{\"k\":\"v\"}".
     */
    public void setExtraData(Map<String, String> extraMap) {
        if(extraMap.size() > 0) {
            JSONObject eventJson = new JSONObject();
            for (String k : extraMap.keySet()) {
                try {
                    eventJson.put(k, extraMap.get(k));
                } catch (JSONException e) {
                    CnCLogger.Log.e("EVENT_DATA", "JSONException with complex event data. key:" + k + " value:" + extraMap.get(k), e);
                }
            }
            eventData.put("virtuoso_internal_extra", eventJson.toString());
        }

        serializeDataMap();
    }
}
