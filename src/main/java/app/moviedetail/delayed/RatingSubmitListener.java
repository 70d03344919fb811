/*
 * Receives a star value from the rating dialog. For any value above zero, it logs a rate analytics
 * event and asks the view model to store the rating. The analytics bundle starts from the movie's
 * fields, then adds screen, category, action, star label and cast state before logging.
 */
package app.moviedetail.delayed;

import android.os.Bundle;

import br.com.jalvenex.data.model.Movie;
import br.com.jalvenex.moviedetail.MovieDetailFragment;

import app.analytics.EventTracker;
import app.analytics.MovieBundleBuilder;
import app.cast.CastAnalyticsTracker;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class RatingSubmitListener extends Lambda<Unit> implements Function1<Number, Unit> {
    public final MovieDetailFragment fragment;

    public RatingSubmitListener(MovieDetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Number f) {
        float rating = f.floatValue();
        // A value of 0 or below does nothing at all: no event and no submission.
        if (rating > 0.0f) {
            EventTracker eventTracker = this.fragment.eventTracker();
            // The label truncates toward zero, so 3.5 stars is logged as "3", while the full 3.5
            // is still what gets submitted.
            String stars = String.valueOf((int) rating);
            Movie movie = this.fragment.viewModel().movie;
            Objects.requireNonNull(eventTracker);
            Intrinsics.checkNotNullParameter(stars, "stars");
            CastAnalyticsTracker firebase = eventTracker.firebase;
            MovieBundleBuilder bundleBuilder = new MovieBundleBuilder(movie);
            String moviePath;
            // With no movie or no path, the bundle gets an empty path. The id argument then
            // becomes the text "null", because String.valueOf receives a null Integer.
            if (movie == null || (moviePath = movie.getMoviePath()) == null) {
                moviePath = "";
            }
            Bundle bundle = bundleBuilder.buildBundle(moviePath, String.valueOf(movie == null ? null : Integer.valueOf(movie.getId())), null);
            bundle.putString("screenClass", firebase.truncate(firebase.screenClass, 100));
            bundle.putString("screenName", firebase.truncate(firebase.screenName, 100));
            bundle.putString("event_category", "engajamento filmes");
            bundle.putString("event_action", "avaliar");
            bundle.putString("event_label", stars);
            bundle.putString("chromecast", firebase.castState);
            firebase.analytics.logEvent("rate", bundle);
            // The rating is submitted only after the event has been logged, within the same
            // positive-value branch.
            MovieDetailViewModel viewModel = this.fragment.viewModel();
            // submits the rating in the view model's scope
            viewModel.addRating(rating);
        }
        return Unit.INSTANCE;
    }
}
