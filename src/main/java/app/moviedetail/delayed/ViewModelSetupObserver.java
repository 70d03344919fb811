/*
 * On each change of a ValueHolder source, hands the captured mediator to emitMovieAndAccount, the
 * same call AccountStateObserver makes for account changes.
 */
package app.moviedetail.delayed;

import androidx.lifecycle.Observer;

import app.state.ValueHolder;
import androidx.lifecycle.MediatorLiveData;

public final class ViewModelSetupObserver implements Observer {
    public final MovieDetailViewModel viewModel;
    public final MediatorLiveData source;

    public ViewModelSetupObserver(MovieDetailViewModel viewModel, MediatorLiveData source) {
        this.viewModel = viewModel;
        this.source = source;
    }

    @Override
    public final void onChanged(Object t) {
        MovieDetailViewModel viewModel = this.viewModel;
        MediatorLiveData source = this.source;
        // The cast throws ClassCastException if the source emits anything other than a ValueHolder
        // or null.
        ValueHolder it = (ValueHolder) t;
        viewModel.emitMovieAndAccount(source);
    }
}
