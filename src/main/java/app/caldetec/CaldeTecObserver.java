/*
 * Updates the fragment's history adapter from a result stream. Any error or network error ends the
 * loading row, and a success appends its page after the rows already shown. Loading and any other
 * state are ignored.
 */
package app.caldetec;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.profile.model.CaldeTec;
import br.com.jalvenex.caldetec.CaldeTecFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class CaldeTecObserver implements Observer<ResultState> {
    public final CaldeTecFragment fragment;

    public CaldeTecObserver(CaldeTecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ResultState resultState) {
        CaldeTecFragment caldeTecFragment = this.fragment;

        Intrinsics.checkNotNullParameter(caldeTecFragment, "this$0");

        if (resultState instanceof ResultState.Error) {
            caldeTecFragment.getViewModelFactory().setLoading(false);
        } else if (resultState instanceof ResultState.NetworkError) {
            caldeTecFragment.getViewModelFactory().setLoading(false);
        } else if (resultState instanceof ResultState.Success) {
            // Unchecked cast: Success data must be a CaldeTec here, otherwise a ClassCastException
            // is thrown.
            caldeTecFragment.getViewModelFactory().appendPage((CaldeTec)((ResultState.Success)resultState).data);
        }
    }
}
