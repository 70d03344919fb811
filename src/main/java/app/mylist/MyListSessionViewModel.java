package app.mylist;

import androidx.lifecycle.LiveData;

import app.state.ValueHolder;
import app.session2.ContentChangeListener;
import app.session2.SessionManager2;

import app.reflect.k;

import kotlin.Unit;

import r.t.g0;
import r.t.p0;

public final class MyListSessionViewModel extends p0 implements ContentChangeListener {
    public final SessionManager2 sessionManager;
    public final g0<ValueHolder<Unit>> stateLiveData = new g0<>();
    public final LiveData<ValueHolder<Unit>> state = stateLiveData;

    public MyListSessionViewModel(SessionManager2 sessionManager2) {
        k.e(sessionManager2, "sessionManager");
        this.sessionManager = sessionManager2;
        // Registers on construction. The matching removal is in j(), which keeps the session
        // manager from calling a discarded view model.
        sessionManager2.addContentChangeListener(this);
    }

    @Override
    public void j() {
        this.sessionManager.removeContentChangeListener(this);
    }

    @Override
    public void onContentChanged() {
        // A new ValueHolder per change lets repeated changes be told apart, even though the
        // payload is always Unit.
        this.stateLiveData.l(new ValueHolder<>(Unit.INSTANCE));
    }
}
