package app.pin2;

import androidx.lifecycle.LiveData;

import app.account2.AccountRemoteApi;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.PinToken;

import app.reflect.k;

import r.t.g0;
import r.t.p0;

public final class PinViewModel extends p0 {
    public final AccountRemoteApi repository;
    public final g0<ResultState<PinToken>> pinState;
    public final LiveData<ResultState<PinToken>> pinResult;

    public PinViewModel(AccountRemoteApi accountRepository) {
        super();
        k.e(accountRepository, "accountRepository");
        this.repository = accountRepository;
        this.pinState = new g0<>();
        // pinResult is the same object as pinState, exposed as read-only LiveData. Updates go
        // through pinState.
        this.pinResult = this.pinState;
    }
}
