/*
 * Trailer click handler. It first logs a "watch_trailer" analytics event built from the fragment's
 * current movie and the tracker's screen and cast state. It then navigates to the player with the
 * stored video id and the movie as arguments. If logging throws, navigation does not happen.
 */
package app.moviedetail.delayed;

import android.os.Bundle;

import androidx.navigation.NavController;

import app.analytics.EventTracker;
import app.analytics.MovieBundleBuilder;
import app.cast.CastAnalyticsTracker;
import br.com.jalvenex.data.model.Movie;
import br.com.jalvenex.moviedetail.MovieDetailFragment;
import br.com.quarerio.android.R;

import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;
import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;

public final class WatchTrailerAction extends Lambda implements Function1 {
    public final MovieDetailFragment fragment;
    public final String videoId;

    public WatchTrailerAction(MovieDetailFragment fragment, String videoId) {
        super(1);
        this.fragment = fragment;
        this.videoId = videoId;
    }

    @Override
    public Object invoke(Object view) {
        MovieDetailFragment fragment = this.fragment;
        KProperty<Object>[] properties = MovieDetailFragment.properties;
        EventTracker eventTracker = fragment.getEventTracker();
        Movie movie = this.fragment.getViewModel().movie;
        CastAnalyticsTracker tracker = eventTracker.firebase;
        Objects.requireNonNull(tracker);
        MovieBundleBuilder bundleBuilder = new MovieBundleBuilder(movie);
        String trailerPath;
        // A missing movie or trailer path becomes an empty string, so the bundle builder always
        // receives a string.
        if (movie == null || (trailerPath = movie.getTrailerPath()) == null) {
            trailerPath = "";
        }
        // The id is the movie's integer id as text, so 123 gives "123". With no movie,
        // String.valueOf receives a null Integer and yields "null".
        Bundle bundle = bundleBuilder.buildBundle(trailerPath, String.valueOf(movie == null ? null : Integer.valueOf(movie.getId())), null);
        // Screen class and screen name are each passed through truncate with a limit of 100.
        bundle.putString("screenClass", tracker.truncate(tracker.screenClass, 100));
        bundle.putString("screenName", tracker.truncate(tracker.screenName, 100));
        bundle.putString("event_category", "engajamento filmes");
        bundle.putString("event_action", "assistir");
        bundle.putString("event_label", "trailer");
        bundle.putString("chromecast", tracker.castState);
        tracker.analytics.logEvent("watch_trailer", bundle);

        NavController navController = NavHostFragment.findNavController(this.fragment);
        // The player receives the video id given at construction and the movie read again from the
        // view model at navigation time.
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair<>("video_id", this.videoId);
        pairs[1] = new Pair<>("movie", this.fragment.getViewModel().movie);
        navController.navigate(R.id.nav_player, BundleKt.bundleOf(pairs), null);
        return Unit.INSTANCE;
    }
}
