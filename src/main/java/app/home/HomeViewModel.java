/*
 * Holds the home screen's observable state and turns session content changes into refresh events.
 * The constructor registers the view model as a content listener on SessionManager2, and onCleared
 * unregisters it. Each content change posts a new ValueHolder to the refresh stream. The public
 * LiveData fields are read-only views of their mutable counterparts.
 */
package app.home;

import androidx.lifecycle.LiveData;

import app.account2.AccountRemoteApi;
import app.account2.AccountLocalStore;
import app.repository.ConfigRepository;
import app.session2.ContentChangeListener;
import app.session2.SessionManager2;
import app.state.ValueHolder;

import br.com.jalvenex.data.ResultState;

import kotlin.Unit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class HomeViewModel extends ViewModel implements ContentChangeListener {

    public final LiveData<ValueHolder<ResultState<Unit>>> state;
    public final MutableLiveData<ValueHolder<ResultState<Unit>>> mutableState;
    public final LiveData<ValueHolder<Unit>> refresh;
    public final MutableLiveData<ValueHolder<Unit>> mutableRefresh;
    public final AccountLocalStore accountManager;
    public final AccountRemoteApi accountRepository;
    public final ConfigRepository remoteConfigRepository;
    public final SessionManager2 sessionManager;

    public HomeViewModel(AccountRemoteApi accountRepository, ConfigRepository remoteConfigRepository, SessionManager2 sessionManager, AccountLocalStore accountManager) {
        Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
        Intrinsics.checkNotNullParameter(remoteConfigRepository, "remoteConfigRepository");
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        Intrinsics.checkNotNullParameter(accountManager, "accountManager");
        this.accountRepository = accountRepository;
        this.remoteConfigRepository = remoteConfigRepository;
        this.sessionManager = sessionManager;
        this.accountManager = accountManager;
        this.mutableState = new MutableLiveData<>();
        this.state = this.mutableState;
        this.mutableRefresh = new MutableLiveData<>();
        this.refresh = this.mutableRefresh;
        // The session manager keeps this reference until onCleared removes it, so content changes
        // reach the view model for its whole life.
        sessionManager.addContentListener(this);
    }

    // stops listening for session content changes
    @Override
    public void onCleared() {
        this.sessionManager.removeContentListener(this);
    }

    @Override
    public void onContentChanged() {
        // postValue allows calls from a background thread. LiveData hands the value to observers
        // on the main thread, and posts made before that delivery collapse into the last one.
        this.mutableRefresh.postValue(new ValueHolder<>(Unit.INSTANCE));
    }
}
