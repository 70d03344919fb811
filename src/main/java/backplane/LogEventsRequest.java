/*
 * Collects the pending events from an EventSource and sends them to the backplane as the "events"
 * array. buildEvents turns each event into a JSON object that holds the event fields, the
 * operating system and device model, an optional "event_data" object and any extra event data
 * keys. It also records the highest numeric id taken from each event in lastEventId, and it
 * cancels the request when the store holds no events. handleResponse logs a success at debug level
 * and passes only failure codes -8 and -9 on to logResult.
 */
package backplane;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.download.api.EventSource;

import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoEvent;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoEvent;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.List;
import java.util.Set;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects events and logs them to the backplane. If no events are registered
 * then the request is cancelled before it is tried.
 */
public class LogEventsRequest extends BackplaneClient
{
    /**
     * After buildEvents this holds -1 when there are no events, or else the highest parsed event
     * id.
     */
    public int   lastEventId;
    /**
     * Set once in the constructor, this supplies the events for each build.
     */
    public final EventSource eventStore;

	public LogEventsRequest(EventSource evStore) {
        eventStore = evStore;
	}

    /**
     * Executes the request.
     *
     */
     @Override
    public Response executeRequest(Context context, final Bundle extras) {
        requestFlags = 1;
        return super.executeRequest(context, extras);
    }

    @Override
    public JSONObject  buildRequestBody(final Context context, final Bundle extras) {

        // add data to query
        JSONObject    data;
        data = super.buildRequestBody(context, extras);

        // populate events parameter from the pending events
        JSONArray     events;
        try
        {
            // buildEvents may set cancelled, but the body is still returned.
            events = buildEvents(context, packageName);
            data.put("events", events);
        }
        catch (JSONException e)
        {
            // If the put fails, the body is returned without an "events" key.
            e.printStackTrace();
        }

        return data;
    }


    /**
     * Logs the response. Failures with code -8 or -9 are passed on to the result logging.
     */
    @Override
    public boolean handleResponse(final Context context, final JSONObject json) {
        Bundle b = new Bundle();
        b.putBoolean("did_fail",!isSuccessful(json));
        b.putInt("failure_reason_code", getResponseCode(json));

        if(isSuccessful(json)) {
            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                try { CnCLogger.Log.debug("backplane event Response: "+json.toString(1)); } catch (JSONException e) {
                    CnCLogger.Log.error("json issue in request response", e); }
            }
        }
        else {
            int code = getResponseCode(json);
            // Any other failure code is neither logged through logResult nor acted on here.
            if (-8 == code || -9 == code) {
                logResult(json, true);
            }
        }
        // The method returns true whatever the response.
        return true;
    }

    /**
     * Builds a JSON array of the pending events and records the highest event id.
     */
    public final JSONArray buildEvents(final Context context, String packageName) {
        JSONArray events = new JSONArray();
        List<IVirtuosoEvent> ev = eventStore.getEvents();
        // The reset happens on every build, so an id from an earlier build does not carry over.
        lastEventId = -1;
        // The request is cancelled, and the loop below runs zero times, so an empty array is
        // returned.
        if(ev.size() == 0) {
            if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.debug("Skipping logevents backplane call, no events to send");
            cancelled = true;
        }
        for (IVirtuosoEvent event : ev){
            // Every event in the store must be a VirtuosoEvent. Any other type throws a
            // ClassCastException, which is not caught here.
            VirtuosoEvent e = (VirtuosoEvent)event;
            JSONObject jsonEvent = new JSONObject();
            try
            {
                jsonEvent.put("event_name", e.eventName);
                jsonEvent.put("event_custom", e.custom);
                jsonEvent.put("bearer", e.bearer);
                jsonEvent.put("asset_id", e.assetId);
                jsonEvent.put("timestamp", e.timeStamp);
                String userId = e.userId;
                // A null user id is replaced so that "user_id" is always present, because putting
                // null would drop the key.
                if(userId == null){
                    userId = "empty_event_user";
                }
                jsonEvent.put("user_id", userId);
                jsonEvent.put("uuid",  e.eventUuid);
                // asset_uuid is sent only when it is non-null and non-empty.
                if (!TextUtils.isEmpty(e.assetUuid))
                {
                    jsonEvent.put("asset_uuid", e.assetUuid);
                }
                jsonEvent.put("operating_system","Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT
                        + ")");
                jsonEvent.put("application_state", e.appState);
                jsonEvent.put("device_type","Android(" + Build.MODEL + ")");

                JSONObject eventData = new JSONObject();
                String sData = null;
                // virtuoso_internal_extra takes precedence. When both keys are present,
                // virtuoso_sdata is ignored.
                if(e.eventData.containsKey("virtuoso_internal_extra")){
                    sData = e.eventData.get("virtuoso_internal_extra");
                }else {
                    sData = e.eventData.get("virtuoso_sdata");
                }
                if(sData != null && sData.length() > 0) {
                    // A string that starts with "{" is parsed as an object. If parsing fails, the
                    // raw text is wrapped instead, so "{bad" becomes {"sData":"{bad"}.
                    if (sData.startsWith("{")) {
                        try {
                            eventData = new JSONObject(sData);
                        } catch (JSONException je) {
                            eventData = new JSONObject();
                            eventData.put("sData", sData);
                        }
                    } else {
                        eventData.put("sData", sData);
                    }
                }
                // lData goes into the same object and replaces any lData key that came from parsed
                // JSON.
                if(e.hasNumericData){
                    eventData.put("lData", e.numericData);
                }

                // An empty data object is left out rather than sent as {}.
                if(eventData.length() > 0){
                    jsonEvent.put("event_data", eventData);
                }

                // All remaining keys are copied to the top level of the event object. A key with
                // the same name as a standard field, such as "bearer", overwrites that field.
                if(e.eventData.size() > 0){ // If there are values other than sdata then send them
                    Set<String> keySet = e.eventData.keySet();
                    for(String key : keySet){
                        if("virtuoso_sdata".equals(key))
                            continue;
                        if("virtuoso_internal_extra".equals(key))
                            continue;
                        jsonEvent.put(key, e.eventData.get(key));
                    }
                }
            } catch (JSONException e1)
            {
                // After a JSONException the partly filled object is still added below.
                e1.printStackTrace();
            }
            events.put(jsonEvent);
            // getEventData must hold an integer string, otherwise a NumberFormatException escapes
            // this method. For ids "4", "9" and "6", lastEventId ends at 9.
            int eid = Integer.parseInt(event.getEventData());
            if(eid > lastEventId)
                lastEventId = eid;
        }
        return events;
    }

    @Override
    public String getRequestName() {
        return "client/logevents";
    }

    @Override
    public String getResourcePath() {
        return "Analytics";
    }
 

}
