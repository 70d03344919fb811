package app.moviedetail.delayed;

import br.com.jalvenex.moviedetail.MovieDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

/**
 * Reloads the movie, bookmarks, keep-watching data and ratings. Each is started by its own call.
 */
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

        MovieDetailViewModel viewModel = fragment.getViewModel();
        viewModel.loadMovie();

        d.a.a.a.v0.m.n1.c.b1(r.r.a.h(viewModel), null, null, new BookmarksLoader(viewModel, null), 3, null);

        d.a.a.a.v0.m.n1.c.b1(r.r.a.h(viewModel), null, null, new KeepWatchingLoader(viewModel, null), 3, null);

        viewModel.loadRatings();

        return Unit.INSTANCE;
    }
}
