/*
 * Handles a tap on the report-error button. It first logs a "video_error" analytics event,
 * building the bundle by hand from the tracker's screen class, screen name and cast state. Then,
 * if a movie has been loaded and it has an error-report URL, it navigates to that path through the
 * navigation helper using the button's context. The event is logged even when there is no movie or
 * no URL.
 */
package app.moviedetail.delayed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;
import app.navigation.NavigationHelpersKt;
import br.com.jalvenex.data.model.Movie;
import br.com.jalvenex.moviedetail.MovieDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.fragment.NavHostFragment;

public final class ErrorReportClickListener extends Lambda implements Function1 {
    /**
     * The fragment that supplies the event tracker, the loaded movie and the nav controller.
     */
    public final MovieDetailFragment fragment;

    public ErrorReportClickListener(MovieDetailFragment movieDetailFragment) {
        super(1);
        this.fragment = movieDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The cast comes before the null check, so a non-View argument fails here.
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "button");
        MovieDetailFragment movieDetailFragment = this.fragment;
        EventTracker eventTracker = movieDetailFragment.getEventTracker();
        CastAnalyticsTracker castAnalyticsTracker = eventTracker.firebase;
        Bundle bundle = new Bundle();
        // Screen class and name pass through truncate with a limit of 100 before they go into the
        // bundle.
        bundle.putString("screenClass", castAnalyticsTracker.truncate(castAnalyticsTracker.screenClass, 100));
        bundle.putString("screenName", castAnalyticsTracker.truncate(castAnalyticsTracker.screenName, 100));
        bundle.putString("event_category", "engajamento filmes");
        bundle.putString("event_action", "clicou");
        bundle.putString("event_label", "informar erro");
        // The cast state string is added as it is, with no truncation.
        bundle.putString("chromecast", castAnalyticsTracker.castState);
        castAnalyticsTracker.analytics.logEvent("video_error", bundle);
        Movie movie = this.fragment.getMovieViewModel().movie;
        // The movie stays null until MovieViewStateObserver stores it on success, so a tap before
        // loading only logs the event.
        if (movie != null) {
            String errorReportUrl = movie.getErrorReportUrl();
            if (errorReportUrl != null) {
                NavController navController = NavHostFragment.findNavController(this.fragment);
                // Context is taken from the tapped button rather than from the fragment.
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "button.context");
                NavigationHelpersKt.navigateToPath(navController, errorReportUrl, context);
            }
        }
        return Unit.INSTANCE;
    }
}
