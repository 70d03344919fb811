/*
 * View model that turns session content-change callbacks into LiveData events. It registers itself
 * with the SessionManager2 in its constructor and unregisters in onCleared, so the manager keeps
 * no reference after the view model is cleared. Each change posts a fresh ValueHolder wrapping
 * Unit to stateLiveData, which is exposed read-only as state.
 */
package app.mylist;

import androidx.lifecycle.LiveData;

import app.state.ValueHolder;
import app.session2.ContentChangeListener;
import app.session2.SessionManager2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class MyListSessionViewModel extends ViewModel implements ContentChangeListener {
    public final SessionManager2 sessionManager;
    public final MutableLiveData<ValueHolder<Unit>> stateLiveData = new MutableLiveData<>();
    public final LiveData<ValueHolder<Unit>> state = stateLiveData;

    public MyListSessionViewModel(SessionManager2 sessionManager2) {
        Intrinsics.checkNotNullParameter(sessionManager2, "sessionManager");
        this.sessionManager = sessionManager2;
        sessionManager2.addContentListener(this);
    }

    @Override
    public void onCleared() {
        this.sessionManager.removeContentListener(this);
    }

    @Override
    public void onContentChanged() {
        // postValue lets the callback arrive off the main thread. Several posts made before the
        // main thread runs may be merged into the last one.
        this.stateLiveData.postValue(new ValueHolder<>(Unit.INSTANCE));
    }
}
