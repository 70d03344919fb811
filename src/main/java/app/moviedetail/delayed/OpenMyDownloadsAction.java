/*
 * Callback that logs a movie event for the fragment's current movie and then navigates to My
 * Downloads through the global action. Logging comes first, so the event is recorded even if
 * navigation then throws.
 */
package app.moviedetail.delayed;

import androidx.navigation.NavController;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;
import br.com.jalvenex.data.model.Movie;
import br.com.jalvenex.moviedetail.MovieDetailFragment;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;
import androidx.navigation.fragment.NavHostFragment;

public final class OpenMyDownloadsAction extends Lambda implements Function0 {
    public final MovieDetailFragment fragment;

    public OpenMyDownloadsAction(MovieDetailFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        MovieDetailFragment fragment = this.fragment;
        KProperty<Object>[] properties = MovieDetailFragment.properties;
        EventTracker eventTracker = fragment.getEventTracker();
        Movie movie = this.fragment.getViewModel().movie;
        CastAnalyticsTracker tracker = eventTracker.firebase;
        // Uses logMovieEvent, which takes no download status, unlike the engagement events the
        // download sheet logs.
        tracker.logMovieEvent(movie, "erro", "gerenciar", "d2go_limit_download");

        NavController navController = NavHostFragment.findNavController(this.fragment);
        // A global action id works from any destination in the graph that declares it, so this
        // does not depend on the current destination.
        navController.navigate(R.id.action_global_to_my_downloads, null, null);

        return Unit.INSTANCE;
    }
}
