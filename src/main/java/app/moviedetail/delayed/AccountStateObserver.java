package app.moviedetail.delayed;

import androidx.lifecycle.Observer;

import br.com.jalvenex.data.model.Account;

/**
 * The Account value itself is ignored. Like ViewModelSetupObserver, it re-runs emitMovieAndAccount
 * on every change.
 */
public final class AccountStateObserver implements Observer {
    public final MovieDetailViewModel viewModel;
    public final r.t.e0 source;

    public AccountStateObserver(MovieDetailViewModel viewModel, r.t.e0 source) {
        this.viewModel = viewModel;
        this.source = source;
    }

    @Override
    public final void onChanged(Object t) {
        MovieDetailViewModel viewModel = this.viewModel;
        r.t.e0 source = this.source;
        Account it = (Account) t;
        MovieDetailViewModel.emitMovieAndAccount(viewModel, source);
    }
}
