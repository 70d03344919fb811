package app.caldetec;

import app.state.ValueHolder;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.caldetec.CaldeTecFragment;

import app.reflect.l;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that restarts the history load for one fragment. Each call publishes a fresh loading
 * state before the fetch starts, so observers see loading again on every retry.
 */
public final class HistoryLoadAction extends l implements Function0 {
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
    viewModel.caldeTecState.l(new ValueHolder<>(ResultState.Loading.INSTANCE));
    d.a.a.a.v0.m.n1.c.b1(r.r.a.h(viewModel), null, null, new LoadCaldeTecBlock(viewModel, null), 3, null);
    return Unit.INSTANCE;
  }
}
