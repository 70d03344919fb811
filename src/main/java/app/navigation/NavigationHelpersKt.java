/*
 * Static navigation helpers: slide-animation options used by navigateToPath, a launch-flag test on
 * intents, a router that sends a path either to ViewUtils.openUrl or into the NavController as a
 * deep link, and a toolbar search button that navigates to search and logs two analytics events.
 */
package app.navigation;

import app.ui.ViewUtils;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.core.os.BundleKt;
import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.NavOptions;
import kotlin.Pair;
import kotlin.text.StringsKt;
import timber.log.Timber;

public final class NavigationHelpersKt {
    /**
     * Set once in the static block; the enter and exit animations come from app resources, and the
     * pop animations from the platform's android.R.
     */
    public static final NavOptions slideNavOptions;

    static {
        // enter slides in from the right, pop slides back out to the right
        NavOptions build = new NavOptions.Builder().setEnterAnim(br.com.quarerio.android.R.anim.slide_in_right)
                .setExitAnim(br.com.quarerio.android.R.anim.slide_out_left).setPopEnterAnim(android.R.anim.slide_in_left)
                .setPopExitAnim(android.R.anim.slide_out_right).build();
        slideNavOptions = build;
    }

    // true when FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY (0x100000) is not set
    public static final boolean isFlagClear(Intent intent) {
        // For example, flags 0x10100000 give false and flags 0x10000000 give true.
        return (intent.getFlags() & 0x100000) == 0;
    }

    /**
     * A valid URL whose host lacks "assine" goes to ViewUtils.openUrl. Anything else becomes a
     * deep-link URL and is navigated in-app, falling back to the generic show-page screen.
     */
    public static final void navigateToPath(NavController navController, String path, Context context) {
        if (URLUtil.isValidUrl(path)) {
            Uri uri = Uri.parse(path);
            String host = uri.getHost();
            // The host test is case-sensitive, and a URL with no host counts as lacking "assine".
            if (!(host != null && StringsKt.contains(host, "assine", false))) {
                ViewUtils.openUrl(path, context);
                return;
            }
        }
        String url = path;
        if (!URLUtil.isValidUrl(path)) {
            StringBuilder builder = new StringBuilder("https://");
            builder.append(context.getString(br.com.quarerio.android.R.string.base_deeplink_url));
            builder.append(path);
            url = builder.toString();
        }
        Uri deepLinkUri = Uri.parse(url);
        Collection pathSegments = deepLinkUri.getPathSegments();
        if (pathSegments.isEmpty()) {
            // The host is read again from url because url may now be the rebuilt deep-link address
            // rather than the original path.
            Uri hostUri = Uri.parse(url);
            String host2 = hostUri.getHost();
            if (!(host2 != null && StringsKt.contains(host2, "assine", false))) {
                ViewUtils.openUrl(url, context);
                return;
            }
        }
        try {
            Uri navigationUri = Uri.parse(url);
            // navigate throws IllegalArgumentException when no destination in the graph matches
            // the deep link, and the catch then opens the generic page instead.
            navController.navigate(NavDeepLinkRequest.Builder.fromUri(navigationUri).build(), slideNavOptions);
        } catch (IllegalArgumentException e) {
            Timber.d(e, "Unable navigate to path " + path + ". Opening as Cinelist...", new Object[0]);
            // The fallback receives the original path, not the rebuilt URL, under page_generic.
            navController.navigate(br.com.quarerio.android.R.id.action_global_show_page, BundleKt.bundleOf(new Pair<>("page_generic", path)), slideNavOptions);
        }
    }

    /**
     * The toolbar must contain search_screen_button as an ImageButton; the button is made visible
     * and given its click handler through ViewUtils.setClickListener.
     */
    public static final void setupSearchButton(final NavController navController, Toolbar toolbar, final EventTracker analytics) {
        View findViewById = toolbar.findViewById(br.com.quarerio.android.R.id.search_screen_button);
        ImageButton imageButton = (ImageButton) findViewById;
        imageButton.setVisibility(View.VISIBLE);
        ViewUtils.setClickListener(imageButton, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                // Search opens without slideNavOptions. Two events are then logged on the same
                // tracker: top_bar_search with a fixed category, action and label, and
                // search_button_interaction with only the screen and cast state.
                navController.navigate(br.com.quarerio.android.R.id.action_global_show_search, null, null);
                EventTracker eventTracker = analytics;
                CastAnalyticsTracker castAnalyticsTracker = eventTracker.firebase;
                Bundle bundle = new Bundle();
                bundle.putString("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
                bundle.putString("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
                bundle.putString("event_category", "barra superior");
                bundle.putString("event_action", "busca");
                bundle.putString("event_label", "busca");
                bundle.putString("chromecast", castAnalyticsTracker.castState);
                castAnalyticsTracker.analytics.logEvent("top_bar_search", bundle);
                CastAnalyticsTracker interactionTracker = eventTracker.firebase;
                Bundle interactionBundle = new Bundle();
                interactionBundle.putString("screenClass", interactionTracker.truncate(interactionTracker.screenClass, 100));
                interactionBundle.putString("screenName", interactionTracker.truncate(interactionTracker.screenName, 100));
                interactionBundle.putString("chromecast", interactionTracker.castState);
                interactionTracker.analytics.logEvent("search_button_interaction", interactionBundle);
                return Unit.INSTANCE;
            }
        });
    }
}
