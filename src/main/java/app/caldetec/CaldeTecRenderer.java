/*
 * Switches the history screen between loading, error, empty and list states for each ResultState.
 * Errors become an ErrorModel shown by the fragment. It uses a generic title when the error
 * carries none, and a fixed network title, message, icon and no-op action for network failures. A
 * non-empty success shows the list, attaches the adapter from getViewModelFactory and replaces its
 * rows with the new page. An empty success shows the empty text instead. Every binding access
 * throws if the fragment's binding has not been set.
 */
package app.caldetec;

import kotlin.Unit;
import android.view.View;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.profile.model.CaldeTec;
import br.com.jalvenex.databinding.FragmentCaldeTecBinding;
import br.com.jalvenex.caldetec.CaldeTecFragment;
import br.com.quarerio.android.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import androidx.lifecycle.Observer;

public final class CaldeTecRenderer implements Observer<ResultState> {
    public final CaldeTecFragment fragment;

    public CaldeTecRenderer(CaldeTecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ResultState resultState) {
        CaldeTecFragment caldeTecFragment = this.fragment;

        Intrinsics.checkNotNullParameter(caldeTecFragment, "this$0");

        if (resultState instanceof ResultState.Loading) {
            // The loading state calls showEmptyState; what it displays is decided by the fragment.
            caldeTecFragment.showEmptyState();
        } else if (resultState instanceof ResultState.Error) {
            ErrorModel errorModel = ((ResultState.Error)resultState).error;
            // A null error is replaced by one that has only the generic title.
            ErrorModel errorModel2 = errorModel == null ? new ErrorModel(caldeTecFragment.getString(R.string.generic_error_title)) : errorModel;
            caldeTecFragment.showErrorState(errorModel2);
        } else if (resultState instanceof ResultState.NetworkError) {
            // The action passed does nothing and returns Unit, null fills the following argument,
            // and the drawable is the network error icon.
            ErrorModel errorModel = new ErrorModel(caldeTecFragment.getString(R.string.network_error_title),
                    caldeTecFragment.getString(R.string.network_error_message),
                    () -> Unit.INSTANCE, null, R.drawable.ic_network_error);
            caldeTecFragment.showErrorState(errorModel);
        } else if (resultState instanceof ResultState.Success) {
            CaldeTec caldeTec = (CaldeTec)((ResultState.Success)resultState).data;

            // Only a page with at least one item reaches the adapter. An empty page goes to the
            // else branch and leaves the adapter's rows as they were.
            if (!caldeTec.getItems().isEmpty()) {
                FragmentCaldeTecBinding viewDataBinding = caldeTecFragment.getViewDataBinding();
                if (viewDataBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");

                    throw null;
                }
                // The title is made visible in both success branches; only the empty text and the
                // success group swap.
                viewDataBinding.titleTextView.setVisibility(View.VISIBLE);

                FragmentCaldeTecBinding viewDataBinding2 = caldeTecFragment.getViewDataBinding();
                if (viewDataBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");

                    throw null;
                }
                viewDataBinding2.emptyTextView.setVisibility(View.GONE);

                FragmentCaldeTecBinding viewDataBinding3 = caldeTecFragment.getViewDataBinding();
                if (viewDataBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");

                    throw null;
                }
                viewDataBinding3.groupSuccessContainer.setVisibility(View.VISIBLE);

                FragmentCaldeTecBinding viewDataBinding4 = caldeTecFragment.getViewDataBinding();
                if (viewDataBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");

                    throw null;
                }
                viewDataBinding4.loadingLayout.setVisibility(View.GONE);

                FragmentCaldeTecBinding viewDataBinding5 = caldeTecFragment.getViewDataBinding();
                if (viewDataBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");

                    throw null;
                }
                // Clears the binding's visible flag, which both success branches set to false.
                viewDataBinding5.setVisible(Boolean.FALSE);

                FragmentCaldeTecBinding viewDataBinding6 = caldeTecFragment.getViewDataBinding();
                if (viewDataBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");

                    throw null;
                }
                // Setting the adapter attaches it to the RecyclerView, and attaching is where the
                // adapter creates its scroll listener. appendPage below reads that listener and
                // would throw before it exists.
                viewDataBinding6.moviesList.setAdapter(caldeTecFragment.getViewModelFactory());

                CaldeTecAdapter caldeTecAdapter = caldeTecFragment.getViewModelFactory();
                Objects.requireNonNull(caldeTecAdapter);
                Intrinsics.checkNotNullParameter(caldeTec, "caldeTec");

                // Clearing first makes this page replace any rows left from earlier results rather
                // than add to them.
                caldeTecAdapter.getItems().clear();
                caldeTecAdapter.appendPage(caldeTec);
            }
            else {
                // Empty result: the empty text replaces the list group, and the loading layout is
                // hidden.
                FragmentCaldeTecBinding viewDataBinding7 = caldeTecFragment.getViewDataBinding();
                if (viewDataBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");

                    throw null;
                }
                viewDataBinding7.titleTextView.setVisibility(View.VISIBLE);

                FragmentCaldeTecBinding viewDataBinding8 = caldeTecFragment.getViewDataBinding();
                if (viewDataBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");

                    throw null;
                }
                viewDataBinding8.emptyTextView.setVisibility(View.VISIBLE);

                FragmentCaldeTecBinding viewDataBinding9 = caldeTecFragment.getViewDataBinding();
                if (viewDataBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");

                    throw null;
                }
                viewDataBinding9.groupSuccessContainer.setVisibility(View.GONE);

                FragmentCaldeTecBinding viewDataBinding10 = caldeTecFragment.getViewDataBinding();
                if (viewDataBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");

                    throw null;
                }
                viewDataBinding10.loadingLayout.setVisibility(View.GONE);

                FragmentCaldeTecBinding viewDataBinding11 = caldeTecFragment.getViewDataBinding();
                if (viewDataBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");

                    throw null;
                }
                viewDataBinding11.setVisible(Boolean.FALSE);
            }
        }
    }
}
