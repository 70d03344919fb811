/*
 * Turns user actions into analytics events and sends them through two shared helpers. Most events
 * go to the FirebaseAnalytics instance held by a CastAnalyticsTracker, and AppsFlyer events use
 * the context held by a ContextHolder. In this class, logScreenView alone writes the tracker's
 * screenClass and screenName, and most other events copy those stored values. A screen view should
 * therefore be logged before the events raised on that screen, or those events carry the previous
 * screen's names. Most Firebase bundles share one shape: screen class and name passed through
 * truncate with 100, event_category, event_action, event_label, and the tracker's castState under
 * chromecast.
 */
package app.analytics;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.URLUtil;

import br.com.jalvenex.data.model.Movie;
import br.com.jalvenex.data.model.TrackType;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.ParametersBuilder;

import app.context.ContextHolder;
import app.cast.CastAnalyticsTracker;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.Objects;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class EventTracker {
    /**
     * Supplies the Android context passed to each AppsFlyerLib.trackEvent call in this class; only
     * its context field is read here.
     */
    public final ContextHolder appsFlyer;
    /**
     * Shared tracker for every Firebase event here: its analytics, screenClass, screenName and
     * castState fields are read, and its truncate and slugify helpers shape parameter values.
     */
    public final CastAnalyticsTracker firebase;

    /**
     * The Firebase helper comes first and the AppsFlyer helper second; a null in either makes the
     * Kotlin parameter checks throw before any field is set.
     */
    public EventTracker(@NotNull CastAnalyticsTracker analyticsFirebase, @NotNull ContextHolder analyticsAppsFlyer) {
        Intrinsics.checkNotNullParameter(analyticsFirebase, "analyticsFirebase");
        Intrinsics.checkNotNullParameter(analyticsAppsFlyer, "analyticsAppsFlyer");
        this.firebase = analyticsFirebase;
        this.appsFlyer = analyticsAppsFlyer;
    }

    /**
     * Static entry for Kotlin callers that leave out optional arguments; mask carries one bit per
     * omitted argument.
     */
    public static void logScreenView$default(EventTracker eventTracker, Activity activity, String screenClass, String screenName, Bundle bundle, int mask) {
        int defaultMask = mask & 8;
        // the bundle argument is always replaced by its default
        eventTracker.logScreenView(activity, screenClass, screenName, null);
    }

    /**
     * Logs one screen as three events: screen_view with names passed to truncate with 36,
     * screenView with names passed with 100 plus cast state, and AppsFlyer's af_content_view with
     * the raw screen name. Before sending anything it stores both names on the shared tracker for
     * later events to read.
     */
    public final void logScreenView(@NotNull Activity activity, @NotNull String screenClass, @NotNull String screenName, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(screenClass, "screenClass");
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        CastAnalyticsTracker castAnalyticsTracker = this.firebase;
        Objects.requireNonNull(castAnalyticsTracker);
        Intrinsics.checkNotNullParameter(screenClass, "screenClass");
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        // Stored first so that later events without a screen name of their own report this screen.
        castAnalyticsTracker.screenClass = screenClass;
        castAnalyticsTracker.screenName = screenName;
        Bundle screenViewParams = new Bundle();
        // The limit given to truncate is 36 here, against 100 for the screenView event below, so
        // the two events can carry differently cut names.
        screenViewParams.putString("screenName", castAnalyticsTracker.truncate(screenName, 36));
        screenViewParams.putString("screenClass", castAnalyticsTracker.truncate(screenClass, 36));
        castAnalyticsTracker.analytics.logEvent("screen_view", screenViewParams);
        CastAnalyticsTracker trackerForScreenView = this.firebase;
        Objects.requireNonNull(trackerForScreenView);
        Intrinsics.checkNotNullParameter(screenClass, "screenClass");
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        // A null bundle is replaced by a fresh one. A bundle passed in is filled in place, so its
        // own keys go out with the event, and any existing screenClass, screenName or chromecast
        // keys are overwritten.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("screenClass", trackerForScreenView.truncate(screenClass, 100));
        bundle.putString("screenName", trackerForScreenView.truncate(screenName, 100));
        // castState is read at call time, so the event records the cast state at the moment the
        // screen is logged.
        bundle.putString("chromecast", trackerForScreenView.castState);
        trackerForScreenView.analytics.logEvent("screenView", bundle);
        ContextHolder contextHolder = this.appsFlyer;
        Objects.requireNonNull(contextHolder);
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        HashMap hashMap = new HashMap();
        hashMap.put("af_content", screenName);
        // AppsFlyer gets the untruncated screen name under af_content, copied into a new map by
        // toMap.
        AppsFlyerLib.getInstance().trackEvent(contextHolder.context, "af_content_view", MapsKt.toMap(hashMap));
    }

    /**
     * Sets a Firebase user property rather than logging an event, so the value stays attached to
     * this user's later events; it is passed through truncate with 36.
     */
    public final void setPartner(@NotNull String partner) {
        Intrinsics.checkNotNullParameter(partner, "partner");
        CastAnalyticsTracker castAnalyticsTracker = this.firebase;
        Objects.requireNonNull(castAnalyticsTracker);
        Intrinsics.checkNotNullParameter(partner, "partner");
        castAnalyticsTracker.analytics.setUserProperty("partner", castAnalyticsTracker.truncate(partner, 36));
    }

    public final void logSubscribeCheckout(@NotNull String productId, @Nullable String planId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        CastAnalyticsTracker castAnalyticsTracker = this.firebase;
        Objects.requireNonNull(castAnalyticsTracker);
        Intrinsics.checkNotNullParameter(productId, "productId");
        // buildScreenParams gets the stored screen name, not one from the caller, so the last
        // screen logged is recorded. planId may be null and is passed on unchanged.
        Bundle buildScreenParams = castAnalyticsTracker.buildScreenParams(castAnalyticsTracker.screenName, productId, planId);
        buildScreenParams.putString("event_category", "checkout");
        buildScreenParams.putString("event_action", "preencheu");
        buildScreenParams.putString("event_label", "cadastro_carrinho");
        buildScreenParams.putString("step", "cadastro_carrinho");
        castAnalyticsTracker.analytics.logEvent("assine_cadastro", buildScreenParams);
    }

    /**
     * Unlike the other subscribe events, this one takes the screen name from the caller instead of
     * the stored value. The clicked button, passed through truncate with 100, becomes
     * event_action.
     */
    public final void logSubscribeLandingClick(@NotNull String productId, @Nullable String planId, @NotNull String buttonClicked, @NotNull String screenName) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(buttonClicked, "buttonClicked");
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        CastAnalyticsTracker castAnalyticsTracker = this.firebase;
        Objects.requireNonNull(castAnalyticsTracker);
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(buttonClicked, "buttonClicked");
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        Bundle buildScreenParams = castAnalyticsTracker.buildScreenParams(screenName, productId, planId);
        buildScreenParams.putString("event_category", "assine");
        buildScreenParams.putString("event_action", castAnalyticsTracker.truncate(buttonClicked, 100));
        buildScreenParams.putString("event_label", "clicou");
        buildScreenParams.putString("step", "assine");
        castAnalyticsTracker.analytics.logEvent("assine_lp", buildScreenParams);
    }

    /**
     * The message, passed through truncate with 100, fills both event_label and step, so the two
     * parameters always carry the same text in assine_erro.
     */
    public final void logSubscribeError(@NotNull String productId, @Nullable String planId, @NotNull String message) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(message, "message");
        CastAnalyticsTracker castAnalyticsTracker = this.firebase;
        Objects.requireNonNull(castAnalyticsTracker);
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(message, "message");
        Bundle buildScreenParams = castAnalyticsTracker.buildScreenParams(castAnalyticsTracker.screenName, productId, planId);
        buildScreenParams.putString("event_category", "assine");
        buildScreenParams.putString("event_action", "retornou");
        buildScreenParams.putString("event_label", castAnalyticsTracker.truncate(message, 100));
        buildScreenParams.putString("step", castAnalyticsTracker.truncate(message, 100));
        castAnalyticsTracker.analytics.logEvent("assine_erro", buildScreenParams);
    }

    /**
     * Reports against the last screen given to logScreenView. Unlike logLoginSuccess, it sends
     * nothing to AppsFlyer.
     */
    public final void logLoginError(@NotNull String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        CastAnalyticsTracker castAnalyticsTracker = this.firebase;
        Bundle propMap = new Bundle();
        propMap.putString("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
        propMap.putString("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
        propMap.putString("event_category", "login");
        propMap.putString("event_action", "retornou");
        propMap.putString("event_label", castAnalyticsTracker.truncate(errorMessage, 100));
        propMap.putString("chromecast", castAnalyticsTracker.castState);
        castAnalyticsTracker.analytics.logEvent("login_error", propMap);
    }

    /**
     * Uses the same Firebase shape as logLoginError, with a fixed label instead of a message, then
     * sends a second event to AppsFlyer.
     */
    public final void logLoginSuccess() {
        CastAnalyticsTracker castAnalyticsTracker = this.firebase;
        Objects.requireNonNull(castAnalyticsTracker);
        Bundle bundle = new Bundle();
        bundle.putString("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
        bundle.putString("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
        bundle.putString("event_category", "login");
        bundle.putString("event_action", "retornou");
        bundle.putString("event_label", "sucesso");
        bundle.putString("chromecast", castAnalyticsTracker.castState);
        castAnalyticsTracker.analytics.logEvent("login_success", bundle);
        ContextHolder contextHolder = this.appsFlyer;
        Objects.requireNonNull(contextHolder);
        // A null value map is passed, so af_login carries no parameters.
        AppsFlyerLib.getInstance().trackEvent(contextHolder.context, "af_login", null);
    }

    /**
     * The caller's option goes into event_action and the label is fixed. logAddProfile is the
     * reverse: there the caller's value is the label.
     */
    public final void logParentalControl(@NotNull String option) {
        Intrinsics.checkNotNullParameter(option, "option");
        CastAnalyticsTracker castAnalyticsTracker = this.firebase;
        Bundle propMap = new Bundle();
        propMap.putString("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
        propMap.putString("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
        propMap.putString("event_category", "configurar perfil");
        propMap.putString("event_action", castAnalyticsTracker.truncate(option, 100));
        propMap.putString("event_label", "controle dos pais");
        propMap.putString("chromecast", castAnalyticsTracker.castState);
        castAnalyticsTracker.analytics.logEvent("parental_control", propMap);
    }

    /**
     * state goes into event_label without truncate, unlike the similar events in this class, so
     * its full length is sent.
     */
    public final void logAddProfile(@NotNull String state) {
        Intrinsics.checkNotNullParameter(state, "state");
        CastAnalyticsTracker castAnalyticsTracker = this.firebase;
        Bundle propMap = new Bundle();
        propMap.putString("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
        propMap.putString("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
        propMap.putString("event_category", "configurar perfil");
        propMap.putString("event_action", "clicou");
        propMap.putString("event_label", state);
        propMap.putString("chromecast", castAnalyticsTracker.castState);
        castAnalyticsTracker.analytics.logEvent("add_profile", propMap);
    }

    /**
     * Also records connectivity: isOnline true sends internet_connection online, and false sends
     * offline.
     */
    public final void logVideoSubtitles(@NotNull String option, boolean isOnline) {
        Intrinsics.checkNotNullParameter(option, "option");
        CastAnalyticsTracker castAnalyticsTracker = this.firebase;
        Bundle propMap = new Bundle();
        propMap.putString("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
        propMap.putString("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
        propMap.putString("event_category", "configurar perfil");
        propMap.putString("event_action", "clicou");
        propMap.putString("event_label", castAnalyticsTracker.truncate(option, 100));
        propMap.putString("chromecast", castAnalyticsTracker.castState);
        propMap.putString("internet_connection", isOnline ? "online" : "offline");
        castAnalyticsTracker.analytics.logEvent("video_subtitles", propMap);
    }

    /**
     * Builds its parameters with ParametersBuilder instead of filling a Bundle directly; the
     * policy label is sent without truncate.
     */
    public final void logTermsConditions(@NotNull String policy) {
        Intrinsics.checkNotNullParameter(policy, "policy");
        CastAnalyticsTracker castAnalyticsTracker = this.firebase;
        Objects.requireNonNull(castAnalyticsTracker);
        Intrinsics.checkNotNullParameter(policy, "policyLabel");
        FirebaseAnalytics analytics = castAnalyticsTracker.analytics;
        ParametersBuilder builder = new ParametersBuilder();
        builder.param("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
        builder.param("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
        builder.param("event_category", "termos_e_politica");
        builder.param("event_action", "clicou");
        builder.param("chromecast", castAnalyticsTracker.castState);
        builder.param("event_label", policy);
        analytics.logEvent("terms_conditions", builder.getBundle());
    }

    /**
     * The caller's text becomes event_label, passed through truncate with 100, under the same
     * category as the profile events, with action retornou.
     */
    public final void logFormFieldFill(@NotNull String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        CastAnalyticsTracker castAnalyticsTracker = this.firebase;
        Bundle propMap = new Bundle();
        propMap.putString("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
        propMap.putString("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
        propMap.putString("event_category", "configurar perfil");
        propMap.putString("event_action", "retornou");
        propMap.putString("event_label", castAnalyticsTracker.truncate(errorMessage, 100));
        propMap.putString("chromecast", castAnalyticsTracker.castState);
        castAnalyticsTracker.analytics.logEvent("form_field_fill", propMap);
    }

    /**
     * The clicked menu item, passed through truncate with 100, becomes the label of the menu
     * event.
     */
    public final void logMenuClick(@NotNull String menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        CastAnalyticsTracker castAnalyticsTracker = this.firebase;
        Bundle propMap = new Bundle();
        propMap.putString("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
        propMap.putString("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
        propMap.putString("event_category", "menu");
        propMap.putString("event_action", "clicou");
        propMap.putString("event_label", castAnalyticsTracker.truncate(menuItem, 100));
        propMap.putString("chromecast", castAnalyticsTracker.castState);
        castAnalyticsTracker.analytics.logEvent("menu", propMap);
    }

    /**
     * action and state, each passed through truncate with 100, fill event_action and event_label
     * under the pin category.
     */
    public final void logRestrictedContent(@NotNull String action, @NotNull String state) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(state, "state");
        CastAnalyticsTracker castAnalyticsTracker = this.firebase;
        Objects.requireNonNull(castAnalyticsTracker);
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(state, "state");
        Bundle bundle = new Bundle();
        bundle.putString("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
        bundle.putString("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
        bundle.putString("event_category", "pin");
        bundle.putString("event_action", castAnalyticsTracker.truncate(action, 100));
        bundle.putString("event_label", castAnalyticsTracker.truncate(state, 100));
        bundle.putString("chromecast", castAnalyticsTracker.castState);
        castAnalyticsTracker.analytics.logEvent("restricted_content", bundle);
    }

    /**
     * Chooses the event by trackType's ordinal. Ordinal 5 logs a banner event, 7 logs a trail
     * click plus an extras tread event, 9 logs a subcategory tread event, and any other ordinal
     * logs only a trail click. Some branches drop the click without logging when movieName is null
     * or blank.
     */
    public final void trackContentClick(@NotNull String path, int trailPosition, @Nullable String trailTitle, @Nullable Integer trailId, int itemPosition, @Nullable String movieName, @Nullable Integer itemId, @NotNull TrackType trackType) {
        boolean blank;
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(trackType, "trackType");
        // Branching on the ordinal ties this method to the declaration order of TrackType's
        // constants; reordering them changes which event each type sends.
        int ordinal = trackType.ordinal();
        if (ordinal == 5) {
            // Ordinal 5 logs nothing when path is a full URL, or when movieName is null or blank.
            if (!URLUtil.isValidUrl(path)) {
                if (!(movieName == null || StringsKt.isBlank(movieName))) {
                    CastAnalyticsTracker castAnalyticsTracker = this.firebase;
                    Objects.requireNonNull(castAnalyticsTracker);
                    Intrinsics.checkNotNullParameter(path, "path");
                    Intrinsics.checkNotNullParameter(movieName, "movieName");
                    Bundle propMap = new Bundle();
                    propMap.putString("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
                    propMap.putString("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
                    propMap.putString("event_category", "destaques-clique");
                    // A path starting with /filme/ is tagged destaques-filme; any other path that
                    // reaches this check is tagged destaques-playlist.
                    if (StringsKt.startsWith(path, "/filme/", false)) {
                        propMap.putString("event_action", "destaques-filme");
                    } else {
                        propMap.putString("event_action", "destaques-playlist");
                    }
                    // The label joins position, slugified name and the text after the path's last
                    // underscore. Example: itemPosition 2 with path /filme/abc_123 gives
                    // 2-<slug>-123. A path with no underscore adds its whole text.
                    propMap.putString("event_label", castAnalyticsTracker.truncate(itemPosition + "-" + castAnalyticsTracker.slugify(movieName) + "-" + CollectionsKt.last(StringsKt.split(path, new String[]{"_"}, false, 0)), 100));
                    propMap.putString("chromecast", castAnalyticsTracker.castState);
                    castAnalyticsTracker.analytics.logEvent("banner", propMap);
                }
            }
        } else if (ordinal != 7) {
            if (ordinal != 9) {
                // Ordinals other than 5, 7 and 9 report the trail click only when movieName has
                // non-blank text.
                blank = movieName == null || StringsKt.isBlank(movieName);
                if (!blank) {
                    this.firebase.logTrailClick(trailPosition, trailTitle, trailId, itemPosition, movieName, itemId);
                }
            } else {
                // Ordinal 9 logs even without a name. The label is itemPosition, then -slug when
                // movieName is non-null, then -id when itemId is non-null. Example: position 4, no
                // name and id 77 gives 4-77.
                CastAnalyticsTracker subcategoryTracker = this.firebase;
                Objects.requireNonNull(subcategoryTracker);
                StringBuilder sb = new StringBuilder();
                sb.append(itemPosition);
                if (movieName != null) {
                    sb.append(Intrinsics.stringPlus("-", subcategoryTracker.slugify(movieName)));
                }
                if (itemId != null) {
                    sb.append(Intrinsics.stringPlus("-", Integer.valueOf(itemId.intValue())));
                }
                String labelText = sb.toString();
                Intrinsics.checkNotNullExpressionValue(labelText, "StringBuilder().apply(builderAction).toString()");
                Bundle bundle = new Bundle();
                bundle.putString("screenClass", subcategoryTracker.truncate(subcategoryTracker.screenClass, 100));
                bundle.putString("screenName", subcategoryTracker.truncate(subcategoryTracker.screenName, 100));
                bundle.putString("event_category", "trilho-clique");
                bundle.putString("event_action", "subcategorias");
                bundle.putString("event_label", subcategoryTracker.truncate(labelText, 100));
                bundle.putString("chromecast", subcategoryTracker.castState);
                // Shares the event name tread with the extras branch; the two are told apart by
                // event_category and event_action.
                subcategoryTracker.analytics.logEvent("tread", bundle);
            }
        } else {
            // Ordinal 7 logs the trail click whatever movieName holds, then a second tread event
            // whose category, action and label are all fixed.
            this.firebase.logTrailClick(trailPosition, trailTitle, trailId, itemPosition, movieName, itemId);
            CastAnalyticsTracker extrasTracker = this.firebase;
            Objects.requireNonNull(extrasTracker);
            Bundle extrasParams = new Bundle();
            extrasParams.putString("screenClass", extrasTracker.truncate(extrasTracker.screenClass, 100));
            extrasParams.putString("screenName", extrasTracker.truncate(extrasTracker.screenName, 100));
            extrasParams.putString("event_category", "engajamento filmes");
            extrasParams.putString("event_action", "assistir");
            extrasParams.putString("event_label", "extras");
            extrasParams.putString("chromecast", extrasTracker.castState);
            extrasTracker.analytics.logEvent("tread", extrasParams);
        }
    }

    /** A push notification opened the program: AppsFlyer's push-open event. */
    public final void trackPushNotification() {
        AppsFlyerLib.getInstance().trackEvent(this.appsFlyer.context, "af_opened_from_push_notification", null);
    }

    /** An intent with UTM parameters opened the program: Firebase's campaign details. */
    public final void trackOtherCampaigns(@Nullable String campaign, @Nullable String source, @Nullable String medium,
            @Nullable String term, @Nullable String content) {
        // Each argument may be null, and putString then stores a null under that key.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CAMPAIGN, campaign);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, source);
        bundle.putString(FirebaseAnalytics.Param.MEDIUM, medium);
        bundle.putString(FirebaseAnalytics.Param.TERM, term);
        bundle.putString(FirebaseAnalytics.Param.CONTENT, content);
        // Uses Firebase's predefined campaign-details event and parameter constants rather than
        // custom strings.
        this.firebase.analytics.logEvent(FirebaseAnalytics.Event.CAMPAIGN_DETAILS, bundle);
    }

    /** The movie starts playing from position (seconds): its bundle, the screen and the position. */
    public final void eventMoviePlay(@Nullable Movie movie, int position) {
        // Screen names come from the tracker's stored values, so playback is attributed to the
        // last screen logged.
        CastAnalyticsTracker castAnalyticsTracker = this.firebase;
        // A null movie or movie path gives an empty path; with a null movie, MovieBundleBuilder
        // then matches nothing and sends an empty name.
        String path = movie == null || movie.getMoviePath() == null ? "" : movie.getMoviePath();
        // String.valueOf turns a missing id into the text null, so the Firebase id is never a Java
        // null. No duration is passed, so length comes from the movie's own length field.
        Bundle bundle = new MovieBundleBuilder(movie).buildBundle(path, String.valueOf(movie == null ? null : movie.getId()), null);
        bundle.putString("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
        bundle.putString("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
        // The position is sent as text; for example, 90 becomes "90".
        bundle.putString("position", String.valueOf(position));
        bundle.putString("chromecast", castAnalyticsTracker.castState);
        castAnalyticsTracker.analytics.logEvent("movie_play", bundle);
        HashMap<String, Object> values = new HashMap<>();
        // Unlike the Firebase id, a null movie puts a real null here. This is the same
        // af_content_view event that logScreenView sends, but keyed by af_content_id instead of
        // af_content.
        values.put("af_content_id", movie == null ? null : String.valueOf(movie.getId()));
        AppsFlyerLib.getInstance().trackEvent(this.appsFlyer.context, "af_content_view", values);
    }
}
