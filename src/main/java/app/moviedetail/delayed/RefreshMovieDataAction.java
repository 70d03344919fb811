/*
 * Reloads the detail view model's data in a fixed order: loadMovie, then loadBookmarks,
 * loadKeepWatching and loadRatings. Whether each load finishes before the next one starts depends
 * on the view model.
 */
package app.moviedetail.delayed;

import br.com.jalvenex.moviedetail.MovieDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class RefreshMovieDataAction extends Lambda implements Function0 {
    public final MovieDetailFragment fragment;

    public RefreshMovieDataAction(MovieDetailFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        MovieDetailFragment fragment = this.fragment;
        KProperty<Object>[] properties = MovieDetailFragment.properties;

        // The view model is fetched once, so all four loads go to the same instance.
        MovieDetailViewModel viewModel = fragment.getViewModel();
        viewModel.loadMovie();

        viewModel.loadBookmarks();

        viewModel.loadKeepWatching();

        viewModel.loadRatings();

        return Unit.INSTANCE;
    }
}
