/*
 * Holds the result of a parse: either ad breaks, each with its ad source and break-level tracking
 * events, or, when the input was a plain VAST document, its ad list in adList.
 */
package ads.vast.xml;

import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VmapDocument {

    public static class TrackingEvent {

        public String event;
        public String url;
    }

    public static class AdSource2 {
        public String id;
        /**
         * Both stay true unless the AdSource element gives the attribute; an empty or non-TRUE
         * value makes it false.
         */
        public boolean allowMultipleAds = true;
        public boolean followRedirects = true;
        public boolean hasCustomData;
        public String tagUri;
        public VastAdList inlineVast;
    }

    public static class AdBreak2{

        public String timeOffset;
        public String breakType;
        public String breakId;
        public String repeatAfter;
        /**
         * Created with the break, so the parser can set source fields without a null check.
         */
        public AdSource2 adSource = new AdSource2();

        public ArrayList<TrackingEvent> trackingEvents = new ArrayList<TrackingEvent>();

        /**
         * Convert the tracking events into a JSON string.
         * @return A JSON representation of the tracking events, or null on failure
         */
        public String toJsonString(){
            // Example: one event (start, u) gives
            // {"TrackingEvents":[{"Tracking":"u","event":"start"}]}; an empty list gives
            // {"TrackingEvents":[]}.
            String result = null;
            try{
                JSONObject jtrackers = new JSONObject();
                JSONArray jevents = new JSONArray();
                for(TrackingEvent te : trackingEvents){
                    JSONObject jobj = new JSONObject();
                    jobj.put("Tracking", te.url);
                    jobj.put("event", te.event);
                    jevents.put(jobj);
                }
                jtrackers.put("TrackingEvents", jevents);
                result = jtrackers.toString();
            }catch (JSONException e){
                CnCLogger.Log.w("Issue serialising VMAP tracking events", e);
            }
            return result;
        }
    }

    /**
     * The parsed AdBreak elements
     */
    public ArrayList<AdBreak2> adBreaks = new ArrayList<>();

    /**
     * Set only when a VAST element is met outside any AdBreak.
     */
    public VastAdList adList = null;
}
