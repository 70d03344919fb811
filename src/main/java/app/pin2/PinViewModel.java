package app.pin2;

import androidx.lifecycle.LiveData;

import app.account2.AccountRemoteApi;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.PinToken;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds pin validation state. pinState is the writable LiveData that PinTextWatcher posts Loading
 * to. pinResult is the same object typed as LiveData, for observers. The repository gives
 * validation jobs access to account calls.
 */
public final class PinViewModel extends ViewModel {
    public final AccountRemoteApi repository;
    public final MutableLiveData<ResultState<PinToken>> pinState;
    public final LiveData<ResultState<PinToken>> pinResult;

    public PinViewModel(AccountRemoteApi accountRepository) {
        super();
        Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
        this.repository = accountRepository;
        this.pinState = new MutableLiveData<>();
        this.pinResult = this.pinState;
    }
}
