/*
 * Reacts to a result state. Error and NetworkError show the same dialogs as ErrorStateObserver.
 * Success passes its data, cast to Boolean, to the fragment's onMovieAdded. Other states, and
 * values that are not result states, are ignored, and every path returns Unit.
 */
package app.moviedetail.delayed;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.moviedetail.MovieDetailFragment;
import br.com.quarerio.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class ViewStateHandler extends Lambda implements Function1 {
    public final MovieDetailFragment fragment;

    public ViewStateHandler(MovieDetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object viewState) {
        if (viewState instanceof ResultState.Error) {
            MovieDetailFragment fragment = this.fragment;
            ErrorModel errorModel = ((ResultState.Error) viewState).error;
            // An Error that carries a null model still shows a dialog, using the generic
            // movie-detail title.
            errorModel = errorModel != null ? errorModel : new ErrorModel(fragment.getString(R.string.error_title_movie_detail));
            KProperty<Object>[] properties = MovieDetailFragment.properties;
            fragment.showError(errorModel);
        } else if (viewState instanceof ResultState.NetworkError) {
            MovieDetailFragment fragment = this.fragment;
            ErrorModel errorModel = new ErrorModel(fragment.getString(R.string.network_error_title), fragment.getString(R.string.network_error_dialog_message));
            KProperty<Object>[] properties = MovieDetailFragment.properties;
            fragment.showError(errorModel);
        } else if (viewState instanceof ResultState.Success) {
            // The cast throws ClassCastException if the success data is not a Boolean. Null data
            // is passed on as null.
            this.fragment.onMovieAdded((Boolean) ((ResultState.Success) viewState).data);
        }
        return Unit.INSTANCE;
    }
}
