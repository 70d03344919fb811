package app.moviedetail.delayed;

import androidx.lifecycle.Observer;

import app.state.ValueHolder;

/**
 * The emitted value is ignored. Any change recombines the movie and the account into source.
 */
public final class ViewModelSetupObserver implements Observer {
    public final MovieDetailViewModel viewModel;
    public final r.t.e0 source;

    public ViewModelSetupObserver(MovieDetailViewModel viewModel, r.t.e0 source) {
        this.viewModel = viewModel;
        this.source = source;
    }

    @Override
    public final void onChanged(Object t) {
        MovieDetailViewModel viewModel = this.viewModel;
        r.t.e0 source = this.source;
        ValueHolder it = (ValueHolder) t;
        MovieDetailViewModel.emitMovieAndAccount(viewModel, source);
    }
}
