/*
 * Collects analytics parameters in a map keyed by parameter, records which event they belong to,
 * and turns them into a Bundle whose keys are each parameter's type string. Callers first call a
 * set* method, which fixes the event name and, for screen views, the activity, screen name and
 * class. They may then call add* methods, and finally getBundle, which refuses to run while no
 * event name is set. Every public set* and add* method also stores the current Chromecast
 * connection state, read from the shared CastContext at call time. Null or empty values are
 * skipped, and the map is never cleared, so a reused instance keeps values from earlier events.
 */
package br.jalvenex.play.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import axis.android.sdk.app.util.OfferUtil;
import axis.android.sdk.objects.validation.Preconditions;
import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.StringUtil;
import axis.android.sdk.service.model.ItemDetail;

import br.jalvenex.android.common.utils.DateUtils;
import br.jalvenex.play.analytics.enums.AnalyticsEventName;
import br.jalvenex.play.analytics.enums.AnalyticsParam;
import br.jalvenex.play.analytics.enums.AnalyticsScreenClass;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * class for building analytics params and usage:
 * - invoke one of the set* methods depending on the kind of event then
 * - optionally invoke add* methods and finally invoke getBundle()
 * <p>
 * e.g.
 * AnalyticsParamBuilder analyticsParamBuilder = new AnalyticsParamBuilder(context);
 * <p>
 * analyticsParamBuilder.setScreenView(activity, "screenName", analyticsScreenClass)     // sets the screen view event
 * .addScreenViewExtraInfoV12("movieName", "genre")
 * .getBundle();
 */
public class AnalyticsParamBuilder {

    /**
     * EnumMap iterates in the enum's declaration order, so getBundle and toString list parameters
     * in that order whatever order they were added in; adding a key again overwrites its value.
     */
    private final Map<AnalyticsParam, String> params = new EnumMap<>(AnalyticsParam.class);
    private final Context context;

    /**
     * Stays null until a set* method runs; getBundle checks it and toString dereferences it.
     */
    private AnalyticsEventName analyticsEventName;
    /**
     * These three are written only by setScreenView, so after any other set* call they still hold
     * the last screen view's values.
     */
    private Activity activity;
    private String analyticsScreenName;
    private AnalyticsScreenClass analyticsScreenClass;

    /**
     * @param context {@link Context} service context
     */
    public AnalyticsParamBuilder(Context context) {
        this.context = context;
    }

    /**
     * A device counts as connected only when a current cast session exists and reports itself
     * connected; the session is looked up twice, once for each check.
     */
    private boolean isConnected(Context context) {
        return getCastSession(context) != null && getCastSession(context).isConnected();
    }

    private CastSession getCastSession(Context context) {
        CastContext castContext = CastContext.getSharedInstance(context);
        SessionManager manager = castContext.getSessionManager();
        return manager.getCurrentCastSession();
    }

    private AnalyticsParamBuilder withChromecastState(){
        // Both strings are non-empty, so add always stores this key, replacing the state recorded
        // by any earlier call.
        return add(AnalyticsParam.CHROMECAST, isConnected(context) ? "connected" : "disconnected");
    }

    /**
     * @param activity {@link Activity} activity from which the event was triggered
     * @param analyticsScreenName {@link String} which is to be used on analytics
     * @param analyticsScreenClass {@link AnalyticsScreenClass} the type of screen view event
     * @return {@link AnalyticsParamBuilder} an {@link AnalyticsParamBuilder} instance
     */
    public AnalyticsParamBuilder setScreenView(@NonNull Activity activity, @NonNull String analyticsScreenName, @NonNull AnalyticsScreenClass analyticsScreenClass) {
        Preconditions.checkNotNull(activity, "activity is null");
        Preconditions.checkNotNull(analyticsScreenClass, "analyticsScreenClass is null");
        this.analyticsEventName = AnalyticsEventName.SCREEN_VIEW;
        this.activity = activity;
        // A null or empty screen name falls back to the class's type string, so ("", HOME) stores
        // HOME.getType() as both the screen name and the screen class.
        this.analyticsScreenName = TextUtils.isEmpty(analyticsScreenName) ? analyticsScreenClass.getType() : analyticsScreenName;
        this.analyticsScreenClass = analyticsScreenClass;
        return add(AnalyticsParam.SCREEN_NAME, this.analyticsScreenName)
                .add(AnalyticsParam.SCREEN_CLASS, this.analyticsScreenClass.getType())
                .withChromecastState();
    }

    /**
     * @param analyticsEventName  {@link AnalyticsEventName} type of interaction event
     * @param analyticsEventCategory {@link String} Relates to the category parameter in the analytics
     * @param analyticsEventAction {@link String} Relates to the action parameter in the analytics
     * @param analyticsEventLabel {@link String} Relates to the label parameter in the analytics
     * @return {@link AnalyticsParamBuilder} an {@link AnalyticsParamBuilder} instance
     */
    public AnalyticsParamBuilder setInteractionInfo(AnalyticsEventName analyticsEventName,
                                                    String analyticsEventCategory,
                                                    String analyticsEventAction,
                                                    String analyticsEventLabel) {
        // The event name is not null-checked here; null or empty category, action or label values
        // are dropped by add and leave any earlier values in place.
        this.analyticsEventName = analyticsEventName;
        return add(AnalyticsParam.CATEGORY, analyticsEventCategory)
                .add(AnalyticsParam.ACTION, analyticsEventAction)
                .add(AnalyticsParam.LABEL, analyticsEventLabel)
                .withChromecastState();
    }

    public AnalyticsParamBuilder setVideoEventV12(String videoId, String videoName, List<String> videoGenre, int videoLength, DateTime firstAvailableDate) {
        // Video details are filed under the screen view event name, but activity, screen name and
        // screen class are left as they were.
        analyticsEventName = AnalyticsEventName.SCREEN_VIEW;

        // The genre list is stored as the comma-separated text produced by CSVParams.toString.
        CollectionFormats.CSVParams csvParams = new CollectionFormats.CSVParams(videoGenre);

        return add(AnalyticsParam.VIDEO_ID, videoId)
                .add(AnalyticsParam.VIDEO_NAME, videoName)
                .add(AnalyticsParam.VIDEO_GENRE, csvParams.toString())
                .add(AnalyticsParam.VIDEO_LENGTH, Integer.toString(videoLength))
                .addFirstAvailable(firstAvailableDate)
                .withChromecastState();
    }

    public AnalyticsParamBuilder setVideoEventV12(ItemDetail itemDetail) {
        // When no first-available date is found, addFirstAvailable receives null and the
        // VIDEO_FIRST_AVAILABLE key is not set.
        DateTime firstAvailableDate = OfferUtil.getFirstAvailable(itemDetail);

        return setVideoEventV12(
                itemDetail.getId(),
                itemDetail.getTitle(),
                itemDetail.getGenres(),
                itemDetail.getDuration().intValue(),
                firstAvailableDate).withChromecastState();
    }

    /**
     * Play time is stored as its decimal string; the video fields then come from the extra-info
     * map.
     */
    public AnalyticsParamBuilder setPlayerEventV12(AnalyticsEventName eventName, Map<String, String> extraInfo, long playTime) {
        this.analyticsEventName = eventName;

        return add(AnalyticsParam.PLAYTIME, Long.toString(playTime))
                .setPlayerExtraInfo(extraInfo)
                .withChromecastState();
    }

    public AnalyticsParamBuilder setPlayerEventExtraV12(AnalyticsEventName eventName, Map<String, String> extraInfo) {
        this.analyticsEventName = eventName;

        return setPlayerExtraInfo(extraInfo)
                .withChromecastState();
    }

    /**
     * Unlike the other player setters, this one has no explicit Chromecast call, but
     * setPlayerExtraInfo still records that state.
     */
    public AnalyticsParamBuilder setPlayerBucketEvent(AnalyticsEventName eventName, Map<String, String> extraInfo, long playTime) {
        this.analyticsEventName = eventName;
        return add(AnalyticsParam.PLAYTIME, Long.toString(playTime))
                .setPlayerExtraInfo(extraInfo);
    }

    /**
     * extraInfo must be non-null; any of the five keys that are missing map to null and are
     * skipped, so earlier values for those parameters survive.
     */
    private AnalyticsParamBuilder setPlayerExtraInfo(Map<String, String> extraInfo) {
        return add(AnalyticsParam.VIDEO_ID, extraInfo.get("contentId"))
                .add(AnalyticsParam.VIDEO_NAME, extraInfo.get("contentName"))
                .add(AnalyticsParam.VIDEO_GENRE, extraInfo.get("genre"))
                .add(AnalyticsParam.VIDEO_LENGTH, extraInfo.get("duration"))
                .add(AnalyticsParam.VIDEO_FIRST_AVAILABLE, extraInfo.get("FIRST_AVAILABLE"))
                .withChromecastState();
    }

    public AnalyticsParamBuilder addScreenViewExtraInfoV12(String movieName, String genre) {
        return add(AnalyticsParam.MOVIE_NAME, movieName)
                .add(AnalyticsParam.GENRE, genre)
                .withChromecastState();
    }

    /**
     * The genre list is joined to CSV text, then passed to the String overload.
     */
    public AnalyticsParamBuilder addScreenViewExtraInfoV12(String movieName, List<String> genre) {
        CollectionFormats.CSVParams csvParams = new CollectionFormats.CSVParams(genre);

        return addScreenViewExtraInfoV12(movieName, csvParams.toString())
                .withChromecastState();
    }

    /**
     * A total of 0 is stored as "0", so empty search results are still reported.
     */
    public AnalyticsParamBuilder addSearchTotal(int total) {
        return add(AnalyticsParam.SEARCH_RESULTS, String.valueOf(total))
                .withChromecastState();
    }

    public AnalyticsEventName getAnalyticsEventName() {
        return analyticsEventName;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAnalyticsScreenName() {
        return analyticsScreenName;
    }

    public AnalyticsScreenClass getAnalyticsScreenClass() {
        return analyticsScreenClass;
    }

    /**
     * prepares all the parameters into a {@link Bundle}
     * @return the {@link Bundle} aggregating all the parameters
     */
    public Bundle getBundle() {
        // Rejects a builder on which no set* method has set an event name.
        Preconditions.checkNotNull(analyticsEventName, "one of the set* methods need to be called before getting the bundle");

        Bundle bundle = new Bundle();
        for (Map.Entry<AnalyticsParam, String> param : params.entrySet()) {
            // Each value is put under the parameter's type string, not under the enum constant's
            // name.
            bundle.putString(param.getKey().getType(), param.getValue());
        }

        return bundle;
    }

    private AnalyticsParamBuilder add(AnalyticsParam key, String value) {
        // Skipping empty values means a set* or add* call never erases a value stored earlier.
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
        return this;
    }

    private AnalyticsParamBuilder addFirstAvailable(DateTime dateTime) {
        // The date is formatted as year, month and day with no separators; a null date gives null,
        // which add skips.
        return add(AnalyticsParam.VIDEO_FIRST_AVAILABLE, dateTime != null ? DateUtils.formatDateYmdNoDivider(dateTime.toDate()) : null);
    }

    @Override
    public String toString() {
        List<String> list = new ArrayList<>();
        // Requires an event name; a null getEventName() prints "N/A".
        list.add("Event=" + (analyticsEventName.getEventName() != null ? analyticsEventName.getEventName() : "N/A"));

        if (analyticsEventName == AnalyticsEventName.SCREEN_VIEW) {
            // Only screen view events print the activity's simple class name.
            list.add("Activity=" + activity.getClass().getSimpleName());
        }

        for (Map.Entry<AnalyticsParam, String> param : params.entrySet()) {
            // Each entry prints as its key and value joined by "=", and the entries are then
            // joined with ", ".
            list.add(param.toString());
        }
        return StringUtil.join(list.toArray(new String[]{}), ", ");
    }
}
