/*
 * Observes an account source and, on each change, hands the captured mediator to the view model's
 * emitMovieAndAccount. ViewModelSetupObserver makes the same call for ValueHolder changes.
 */
package app.moviedetail.delayed;

import androidx.lifecycle.Observer;

import br.com.jalvenex.data.model.Account;
import androidx.lifecycle.MediatorLiveData;

public final class AccountStateObserver implements Observer {
    public final MovieDetailViewModel viewModel;
    public final MediatorLiveData source;

    public AccountStateObserver(MovieDetailViewModel viewModel, MediatorLiveData source) {
        this.viewModel = viewModel;
        this.source = source;
    }

    @Override
    public final void onChanged(Object t) {
        MovieDetailViewModel viewModel = this.viewModel;
        MediatorLiveData source = this.source;
        // The cast throws ClassCastException if the source emits anything other than an Account or
        // null.
        Account it = (Account) t;
        viewModel.emitMovieAndAccount(source);
    }
}
