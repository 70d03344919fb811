/*
 * Runs when the user confirms the clear-all dialog. It first sets a Loading result on the view
 * model's delete-all live data, and only then launches a coroutine in the view model's scope that
 * runs a DeleteAllJob with the given URL. Because Loading is set synchronously before the launch,
 * observers get it before the job does any work.
 */
package app.injection;

import androidx.lifecycle.ViewModelKt;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.userlist.UserListFragment;

import java.util.Objects;

import app.state.ValueHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ConfirmDeleteAllAction
extends Lambda
implements Function0 {
    public final UserListFragment fragment;
    public final String deleteAllUrl;

    @Override
    public Object invoke() {
        UserListFragment fragment = this.fragment;
        int n = UserListFragment.REQUEST_NONE;
        UserListViewModel viewModel = fragment.getViewModel();
        String deleteAllUrl = this.deleteAllUrl;
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(deleteAllUrl, "deleteAllUrl");
        viewModel.mutableDeleteAllResult.setValue(new ValueHolder<>(ResultState.Loading.INSTANCE));
        // The coroutine belongs to viewModelScope, so it is cancelled when the view model is
        // cleared, not when the fragment or dialog goes away.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteAllJob(viewModel, deleteAllUrl).execute(continuation));
        return Unit.INSTANCE;
    }

    public ConfirmDeleteAllAction(UserListFragment userListFragment, String deleteAllUrl) {
        super(0);
        this.fragment = userListFragment;
        this.deleteAllUrl = deleteAllUrl;
    }
}
