/*
 * Watches download request results and reacts only to an error whose exception is an
 * out-of-storage exception. For that case it logs a d2go_error analytics event through the event
 * tracker's Firebase tracker, then shows an out-of-storage dialog with an OK button. Every other
 * state, and every other kind of error, is ignored.
 */
package app.moviedetail.delayed;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import br.com.jalvenex.components.dialog.DialogCustom;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.downloadtogo.OutOfStorageException;
import br.com.jalvenex.data.model.Movie;
import br.com.jalvenex.moviedetail.MovieDetailFragment;
import br.com.quarerio.android.R;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

public final class OutOfStorageObserver implements Observer<ResultState<?>> {
    public final MovieDetailFragment fragment;

    public OutOfStorageObserver(MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ResultState<?> downloadRequestState) {
        MovieDetailFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (downloadRequestState instanceof ResultState.Error) {
            if (((ResultState.Error) downloadRequestState).exception instanceof OutOfStorageException) {
                EventTracker eventTracker = fragment.eventTracker();
                Movie movie = fragment.viewModel().movie;
                // The screen name comes from the movie title when a movie is loaded. With no
                // movie, the key is left out of the bundle rather than set to null.
                String title = movie == null ? null : movie.getTitle();
                CastAnalyticsTracker firebase = eventTracker.firebase;
                Bundle bundle = new Bundle();
                // Screen values pass through the tracker's truncate with a limit of 100 before
                // they go into the bundle.
                bundle.putString("screenClass", firebase.truncate(firebase.screenClass, 100));
                if (title != null) {
                    bundle.putString("screenName", firebase.truncate(title, 100));
                }
                bundle.putString("event_category", "d2go");
                bundle.putString("event_action", "erro");
                bundle.putString("event_label", "falta_de_espaco");
                bundle.putString("chromecast", firebase.castState);
                firebase.analytics.logEvent("d2go_error", bundle);
                // The event is logged before the dialog is shown, so it is recorded however the
                // user then treats the dialog.
                fragment.showDialog(new DialogCustom(fragment.getString(R.string.out_of_storage_title), fragment.getString(R.string.out_of_storage_message), fragment.getString(android.R.string.ok)), null);
            }
        }
    }
}
