/*
 * Toggles the movie's place on the user's list when the watch-later control is tapped. For a user
 * with an active session, it reads the current bookmark result, removes the bookmark if it is
 * known to be set and adds one otherwise. It then logs a watch_later analytics event whose action
 * value tells which way the toggle went. Users without an active session are sent to the login
 * destination, and nothing is toggled or logged.
 */
package app.moviedetail.delayed;

import android.os.Bundle;
import android.view.View;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.model.Movie;
import br.com.jalvenex.moviedetail.MovieDetailFragment;
import br.com.quarerio.android.R;

import app.analytics.EventTracker;
import app.analytics.MovieBundleBuilder;
import app.cast.CastAnalyticsTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class WatchLaterClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final MovieDetailFragment fragment;

    public WatchLaterClickListener(MovieDetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        if (this.fragment.getSessionManager().isSessionActive()) {
            // Only a success result counts as bookmarked. Loading, error or no value yet all read
            // as false, so a tap while the state is unknown always adds.
            ResultState<Boolean> value = this.fragment.viewModel().bookmarkSource.getValue();
            boolean bookmarked = false;
            if (value instanceof ResultState.Success) {
                // Unboxing throws if a success result carries a null flag.
                bookmarked = ((Boolean) ((ResultState.Success) value).data).booleanValue();
            }
            // This path is shared by both branches as the fallback when the movie or its path is
            // missing.
            String moviePath = "";
            if (bookmarked) {
                MovieDetailViewModel viewModel = this.fragment.viewModel();
                // runs the removal in the view model's scope
                viewModel.removeBookmark();
                // The event is logged whatever the outcome of the removal, since nothing here
                // waits for or checks it.
                EventTracker eventTracker = this.fragment.eventTracker();
                Movie movie = this.fragment.viewModel().movie;
                CastAnalyticsTracker firebase = eventTracker.firebase;
                MovieBundleBuilder bundleBuilder = new MovieBundleBuilder(movie);
                if (movie != null) {
                    String path = movie.getMoviePath();
                    if (path != null) {
                        moviePath = path;
                    }
                }
                // With no movie, the id argument becomes the text "null", because String.valueOf
                // receives a null Integer.
                Bundle bundle = bundleBuilder.buildBundle(moviePath, String.valueOf(movie == null ? null : Integer.valueOf(movie.getId())), null);
                bundle.putString("screenClass", firebase.truncate(firebase.screenClass, 100));
                bundle.putString("screenName", firebase.truncate(firebase.screenName, 100));
                bundle.putString("event_category", "engajamento filmes");
                // Both branches send the same event name and label; only this action value
                // separates a removal from an addition.
                bundle.putString("event_action", "remover");
                bundle.putString("event_label", "minha_lista");
                bundle.putString("chromecast", firebase.castState);
                firebase.analytics.logEvent("watch_later", bundle);
            } else {
                MovieDetailViewModel viewModel = this.fragment.viewModel();
                // runs the addition in the view model's scope
                viewModel.addBookmark();
                // As in the removal branch, the event is logged without checking whether the
                // addition succeeded.
                EventTracker eventTracker = this.fragment.eventTracker();
                Movie movie = this.fragment.viewModel().movie;
                CastAnalyticsTracker firebase = eventTracker.firebase;
                MovieBundleBuilder bundleBuilder = new MovieBundleBuilder(movie);
                if (movie != null) {
                    String path = movie.getMoviePath();
                    if (path != null) {
                        moviePath = path;
                    }
                }
                Bundle bundle = bundleBuilder.buildBundle(moviePath, String.valueOf(movie == null ? null : Integer.valueOf(movie.getId())), null);
                bundle.putString("screenClass", firebase.truncate(firebase.screenClass, 100));
                bundle.putString("screenName", firebase.truncate(firebase.screenName, 100));
                bundle.putString("event_category", "engajamento filmes");
                // The addition is recorded under its own action value, with the same event name
                // and label as removal.
                bundle.putString("event_action", "adicionar");
                bundle.putString("event_label", "minha_lista");
                bundle.putString("chromecast", firebase.castState);
                firebase.analytics.logEvent("watch_later", bundle);
            }
        } else {
            // Without a session the bookmark is left as it is; the tap only opens login.
            NavHostFragment.findNavController(this.fragment).navigate(R.id.action_global_to_login, null, null);
        }
        return Unit.INSTANCE;
    }
}
