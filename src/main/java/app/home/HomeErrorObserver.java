/*
 * Watches a result-state stream for the home fragment and reacts only to failures. An Error caused
 * by a PageException resets the track list's loading with that exception's code. A NetworkError
 * shows a network error model through the fragment. Success, loading and errors with other causes
 * leave the UI unchanged.
 */
package app.home;

import kotlin.Unit;
import app.page.PageException;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.home.HomeFragment;
import br.com.quarerio.android.R;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class HomeErrorObserver implements Observer {

    public final HomeFragment fragment;

    public HomeErrorObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        ResultState state = (ResultState) obj;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        if (state instanceof ResultState.Error) {
            Throwable th = ((ResultState.Error) state).exception;
            if (th instanceof PageException) {
                homeFragment.getBinding().customTrackList.resetLoading(((PageException) th).code);
            }
        } else if (state instanceof ResultState.NetworkError) {
            // The model carries the network error title, message and icon, and a callback that
            // returns Unit.
            homeFragment.showError(new ErrorModel(homeFragment.getString(R.string.network_error_title), homeFragment.getString(R.string.network_error_message), () -> Unit.INSTANCE, null, Integer.valueOf(R.drawable.ic_network_error)));
        }
    }
}
