/*
 * Starts clearing the history. It marks the view model's deleteAllState as loading, then launches
 * deleteAllCaldeTec in the view model's coroutine scope, so the work is cancelled when the view
 * model is cleared rather than with the fragment.
 */
package app.caldetec;

import app.state.ValueHolder;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.caldetec.CaldeTecFragment;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class HistoryLoadAction extends Lambda implements Function0 {
  public final CaldeTecFragment fragment;

  public HistoryLoadAction(CaldeTecFragment caldeTecFragment) {
    super(0);
    this.fragment = caldeTecFragment;
  }

  @Override
  public Object invoke() {
    CaldeTecFragment caldeTecFragment = this.fragment;
    int i = CaldeTecFragment.DEFAULT_VALUE;
    CaldeTecViewModel viewModel = caldeTecFragment.getViewModel();
    // Publish the loading state, then start fetching the history in the view model's scope.
    viewModel.getDeleteAllState().setValue(new ValueHolder<>(ResultState.Loading.INSTANCE));
    // Loading is set before the launch so observers see it first. The coroutine is scheduled at
    // once with the default start mode and no extra context.
    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteAllCaldeTecKt.deleteAllCaldeTec(viewModel, continuation));
    return Unit.INSTANCE;
  }
}
