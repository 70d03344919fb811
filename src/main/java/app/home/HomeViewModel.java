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

import r.t.g0;
import r.t.p0;

/**
 * Exposes read-only LiveData views of its two mutable holders. It listens for session content
 * changes from construction until it is cleared.
 */
public final class HomeViewModel extends p0 implements ContentChangeListener {

    public final LiveData<ValueHolder<ResultState<Unit>>> state;
    public final g0<ValueHolder<ResultState<Unit>>> mutableState;
    public final LiveData<ValueHolder<Unit>> refresh;
    public final g0<ValueHolder<Unit>> mutableRefresh;
    public final AccountLocalStore accountManager;
    public final AccountRemoteApi accountRepository;
    public final ConfigRepository remoteConfigRepository;
    public final SessionManager2 sessionManager;

    public HomeViewModel(AccountRemoteApi accountRepository, ConfigRepository remoteConfigRepository, SessionManager2 sessionManager, AccountLocalStore accountManager) {
        d.x.b.k.e(accountRepository, "accountRepository");
        d.x.b.k.e(remoteConfigRepository, "remoteConfigRepository");
        d.x.b.k.e(sessionManager, "sessionManager");
        d.x.b.k.e(accountManager, "accountManager");
        this.accountRepository = accountRepository;
        this.remoteConfigRepository = remoteConfigRepository;
        this.sessionManager = sessionManager;
        this.accountManager = accountManager;
        this.mutableState = new g0<>();
        this.state = this.mutableState;
        this.mutableRefresh = new g0<>();
        this.refresh = this.mutableRefresh;
        // The listener is registered last, after every field is set, so a callback never sees an
        // unset holder.
        sessionManager.addContentListener(this);
    }

    // stops listening for session content changes
    @Override
    public void j() {
        // Undoes the listener registration made in the constructor.
        this.sessionManager.removeContentListener(this);
    }

    @Override
    public void onContentChanged() {
        // Each change wraps Unit in a fresh ValueHolder, so successive changes are separate
        // objects.
        this.mutableRefresh.l(new ValueHolder<>(Unit.INSTANCE));
    }
}
