/*
 * Reads the watched-history result and sets up resume playback for the movie on screen. Errors are
 * shown with a generic movie-detail fallback title. On success, the first history entry whose id
 * matches the view model's movie id sets the fragment's playback position and the watch button
 * label.
 */
package app.moviedetail.delayed;

import androidx.lifecycle.Observer;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.model.MovieWatched;
import br.com.jalvenex.moviedetail.MovieDetailFragment;
import br.com.quarerio.android.R;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WatchedStateObserver implements Observer<ResultState<? extends List<? extends MovieWatched>>> {
    public final MovieDetailFragment fragment;

    public WatchedStateObserver(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ResultState<? extends List<? extends MovieWatched>> watchedList) {
        MovieDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (watchedList instanceof ResultState.Error) {
            ErrorModel error = ((ResultState.Error) watchedList).error;
            if (error == null) {
                error = new ErrorModel(fragment.getString(R.string.error_title_movie_detail));
            }
            fragment.showError(error);
        } else if (watchedList instanceof ResultState.Success) {
            // The success data is cast to a list without checks; a null list would throw when
            // iterated.
            List<MovieWatched> watchedList2 = (List) ((ResultState.Success) watchedList).data;
            String movieId = fragment.viewModel().getMovieId();
            Iterator<MovieWatched> it = watchedList2.iterator();
            // first entry belonging to this movie
            while (true) {
                if (it.hasNext()) {
                    MovieWatched next = it.next();
                    // The entry's id is turned into text before comparing with the view model's
                    // string id: an entry id 42 matches "42" but not "042".
                    if (Intrinsics.areEqual(String.valueOf(next.getMovieId()), movieId)) {
                        MovieWatched watched = next;
                        if (watched != null) {
                            // The position is stored for any matching entry, whether or not it is
                            // above zero.
                            fragment.setPlaybackPosition(watched.getPosition());
                            // Any position above zero switches the label to continue watching; 0
                            // or below keeps the plain watch label.
                            if (watched.getPosition() > 0) {
                                fragment.binding().watchButton.setText(fragment.getString(R.string.continue_watching));
                                return;
                            } else {
                                fragment.binding().watchButton.setText(fragment.getString(R.string.watch));
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                } else {
                    // With no matching entry, both the playback position and the button label stay
                    // as they were.
                    break;
                }
            }
        }
    }
}
