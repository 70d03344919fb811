/*
 * Turns failed result states into error dialogs on the movie detail fragment. An Error shows its
 * own ErrorModel, or a generic movie-detail title when it carries none. A NetworkError shows a
 * fixed network title and message. Every other state, including success and loading, is ignored
 * here.
 */
package app.moviedetail.delayed;

import androidx.lifecycle.Observer;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.moviedetail.MovieDetailFragment;
import br.com.quarerio.android.R;

import kotlin.reflect.KProperty;

public final class ErrorStateObserver implements Observer {
    public final MovieDetailFragment fragment;

    public ErrorStateObserver(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        MovieDetailFragment fragment = this.fragment;
        // The cast throws ClassCastException if the observed source emits something other than a
        // ResultState. A null value matches neither branch.
        ResultState viewState = (ResultState) t;
        KProperty<Object>[] properties = MovieDetailFragment.properties;
        if (viewState instanceof ResultState.Error) {
            ErrorModel errorModel = ((ResultState.Error) viewState).error;
            ErrorModel defaultErrorModel = errorModel != null ? errorModel : new ErrorModel(fragment.getString(R.string.error_title_movie_detail));
            fragment.showError(defaultErrorModel);
        } else if (viewState instanceof ResultState.NetworkError) {
            fragment.showError(new ErrorModel(fragment.getString(R.string.network_error_title), fragment.getString(R.string.network_error_dialog_message)));
        }
    }
}
