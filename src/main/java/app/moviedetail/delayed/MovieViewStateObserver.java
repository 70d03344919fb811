/*
 * Renders the movie-detail load state. Loading shows the loading view. Error and NetworkError show
 * error views: a missing error model is replaced by a title-only one, and a network error gets its
 * own title, message, icon and a callback that does nothing. Success fills the track list and
 * binding, stores the movie in the movie view model and prepares the download view model's movie,
 * id key, status, listeners and observer registration. It then wires the download, trailer,
 * my-list and share buttons, logs a screen view, and finally runs and clears any queued action.
 */
package app.moviedetail.delayed;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.state.ValueHolder;
import app.analytics.EventTracker;
import app.analytics.MovieBundleBuilder;
import app.download.ui.AssetQueueObserver;
import app.download.ui.DeleteObserver;
import app.download.ui.DownloadViewModel;
import app.download.ui.LicenseEngineObserver;
import br.com.jalvenex.components.view.ErrorStateButton;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.downloadtogo.DownloadMovie;
import br.com.jalvenex.data.downloadtogo.DownloadingProcess;
import br.com.jalvenex.data.downloadtogo.OutOfStorageException;
import br.com.jalvenex.data.model.ErrorModel;
import br.com.jalvenex.data.model.Movie;
import br.com.jalvenex.data.model.Page;
import br.com.jalvenex.data.model.PageContainer;
import br.com.jalvenex.data.model.PageType;
import br.com.jalvenex.moviedetail.MovieDetailFragment;
import app.ui.ViewUtils;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.MainCoroutineDispatcher;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Dispatchers;

public final class MovieViewStateObserver extends Lambda implements Function1 {
    /**
     * The fragment whose binding, view models, tracker and queued action this observer updates.
     */
    public final MovieDetailFragment fragment;

    public MovieViewStateObserver(MovieDetailFragment movieDetailFragment) {
        super(1);
        this.fragment = movieDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "viewState");
        if (obj instanceof ResultState.Loading) {
            MovieDetailFragment movieDetailFragment = this.fragment;
            movieDetailFragment.showLoading();
        } else if (obj instanceof ResultState.Error) {
            MovieDetailFragment movieDetailFragment2 = this.fragment;
            ErrorModel errorModel = ((ResultState.Error) obj).error;
            // A null error model is replaced by one that carries only the movie-detail error
            // title.
            movieDetailFragment2.showError(errorModel == null ? new ErrorModel(movieDetailFragment2.getString(br.com.quarerio.android.R.string.error_title_movie_detail)) : errorModel);
        } else if (obj instanceof ResultState.NetworkError) {
            MovieDetailFragment movieDetailFragment3 = this.fragment;
            // Network errors always get this fixed model, with a no-op lambda, null and the
            // network-error icon after the two strings.
            movieDetailFragment3.showError(new ErrorModel(movieDetailFragment3.getString(br.com.quarerio.android.R.string.network_error_title), this.fragment.getString(br.com.quarerio.android.R.string.network_error_message), () -> Unit.INSTANCE, null, Integer.valueOf(br.com.quarerio.android.R.drawable.ic_network_error)));
        } else if (obj instanceof ResultState.Success) {
            final MovieDetailFragment movieDetailFragment4 = this.fragment;
            ResultState.Success success = (ResultState.Success) obj;
            // The movie's entries are wrapped in a single GENERIC page with every other field
            // null, so the track list renders them through its normal page API.
            movieDetailFragment4.getViewDataBinding().trackList.updatePages(new PageContainer(null, new Page(null, null, null, null, PageType.GENERIC, ((Movie) success.data).getEntries())));
            // Scroll positions kept by the fragment are applied right after the pages are
            // replaced.
            movieDetailFragment4.getViewDataBinding().trackList.setPositions(movieDetailFragment4.getScrollPositions());
            View view = movieDetailFragment4.getViewDataBinding().svContent;
            Intrinsics.checkNotNullExpressionValue(view, "viewDataBinding.svContent");
            view.setVisibility(View.VISIBLE);
            View view2 = movieDetailFragment4.getViewDataBinding().includedLoading;
            Intrinsics.checkNotNullExpressionValue(view2, "viewDataBinding.includedLoading");
            // Content becomes visible and the loading overlay is hidden only on success.
            view2.setVisibility(View.GONE);
            movieDetailFragment4.getViewDataBinding().setMovie((Movie) success.data);
            // Stored for later readers: the download, error-report and download-state handlers and
            // the trailer lookup below all read this field.
            movieDetailFragment4.getMovieViewModel().movie = (Movie) success.data;
            // Applies the new movie to the views immediately, before the buttons below are
            // configured.
            movieDetailFragment4.getViewDataBinding().executePendingBindings();
            ErrorStateButton errorStateButton = movieDetailFragment4.getViewDataBinding().actionsLayout.downloadButton;
            Intrinsics.checkNotNullExpressionValue(errorStateButton, "");
            // The id string given to the listener is the same key set as mpdUserAgent below, so
            // both look up status by the same value.
            ViewUtils.setClickListener(errorStateButton, new DownloadClickListener(movieDetailFragment4, String.valueOf(((Movie) success.data).getId())));
            DownloadViewModel downloadViewModel = movieDetailFragment4.getDownloadViewModel();
            Movie movie = (Movie) success.data;
            String movieNamePath = movieDetailFragment4.getMovieViewModel().movieNamePath;
            Objects.requireNonNull(downloadViewModel);
            Intrinsics.checkNotNullParameter(movie, "movie");
            Intrinsics.checkNotNullParameter(movieNamePath, "movieNamePath");
            downloadViewModel.setMovie(movie);
            // The movie id as a string becomes the key for every resolveDownloadStatus call that
            // follows.
            downloadViewModel.mpdUserAgent = String.valueOf(movie.getId());
            downloadViewModel.setMetadataTag(movieNamePath);
            DownloadingProcess resolveDownloadStatus = downloadViewModel.resolveDownloadStatus(downloadViewModel.mpdUserAgent);
            // A pending or running download with no free storage posts an OutOfStorageException
            // error to the movie state, and setup carries on.
            if ((resolveDownloadStatus == DownloadingProcess.DOWNLOADING_PENDING || resolveDownloadStatus == DownloadingProcess.DOWNLOADING) && !downloadViewModel.virtuoso.hasStorageSpace()) {
                downloadViewModel.mutableMovieState.setValue(new ResultState.Error(new OutOfStorageException(), null));
            }
            boolean isLoggedIn = downloadViewModel.sessionManager.isSessionActive();
            // Signed-out users always get NOT_FOUND; signed-in users get the status resolved a
            // second time.
            DownloadingProcess resolveDownloadStatus2 = isLoggedIn ? downloadViewModel.resolveDownloadStatus(downloadViewModel.mpdUserAgent) : DownloadingProcess.NOT_FOUND;
            // Seeds the download state with the resolved status and progress 0, wrapped in a
            // ValueHolder.
            downloadViewModel.mutableDownloadState.setValue(new ValueHolder<>(new ResultState.Success<>(new DownloadMovie(resolveDownloadStatus2, 0))));
            DownloadViewModel downloadViewModel2 = movieDetailFragment4.getDownloadViewModel();
            downloadViewModel2.playbackListener = new LicenseEngineObserver(downloadViewModel2.noopListener);
            // Both listeners are rebuilt on every success, wrapping the view model's own
            // callbacks.
            downloadViewModel2.assetRemovalListener = new DeleteObserver(downloadViewModel2.assetRemovedCallback);
            String mpdUserAgent = downloadViewModel2.mpdUserAgent;
            AssetQueueObserver assetQueueObserver;
            if (mpdUserAgent == null) {
                assetQueueObserver = null;
            } else {
                assetQueueObserver = new AssetQueueObserver(downloadViewModel2.downloadProgressCallback, mpdUserAgent);
            }
            // Without an id string, the observer is built with a null id and the extra argument 2
            // instead.
            downloadViewModel2.assetQueueObserver = assetQueueObserver == null ? new AssetQueueObserver(downloadViewModel2.downloadProgressCallback, null, 2) : assetQueueObserver;
            // Runs only after all three listener fields above have been set.
            movieDetailFragment4.getDownloadViewModel().addObserverOnVirtuoso();
            Movie movie2 = movieDetailFragment4.getMovieViewModel().movie;
            // Read from the view model copy stored above, so it matches the movie just loaded.
            String trailerPath = movie2 == null ? null : movie2.getTrailerPath();
            Button button = movieDetailFragment4.getViewDataBinding().actionsLayout.trailerButton;
            // With a trailer the button is enabled at full opacity and gets a WatchTrailerAction;
            // without one it is disabled at 0.3 opacity.
            if (trailerPath != null) {
                button.setEnabled(true);
                button.setAlpha(1.0F);
                Intrinsics.checkNotNullExpressionValue(button, "");
                ViewUtils.setClickListener(button, new WatchTrailerAction(movieDetailFragment4, trailerPath));
            } else {
                button.setEnabled(false);
                button.setAlpha(0.3F);
            }
            Button button2 = movieDetailFragment4.getViewDataBinding().actionsLayout.myListButton;
            // A suspension block disables both the my-list and share buttons at 0.3 opacity;
            // otherwise each is enabled with its own listener.
            if (movieDetailFragment4.getMovieViewModel().isBlockedBySuspension()) {
                button2.setEnabled(false);
                button2.setAlpha(0.3F);
            } else {
                button2.setEnabled(true);
                button2.setAlpha(1.0F);
                Intrinsics.checkNotNullExpressionValue(button2, "");
                ViewUtils.setClickListener(button2, new WatchLaterClickListener(movieDetailFragment4));
            }
            Button shareButton = movieDetailFragment4.getViewDataBinding().shareButton;
            if (movieDetailFragment4.getMovieViewModel().isBlockedBySuspension()) {
                shareButton.setEnabled(false);
                shareButton.setAlpha(0.3F);
            } else {
                shareButton.setEnabled(true);
                shareButton.setAlpha(1.0F);
                Intrinsics.checkNotNullExpressionValue(shareButton, "");
                ViewUtils.setClickListener(shareButton, new ShareClickListener(movieDetailFragment4));
            }
            Movie movie4 = (Movie) success.data;
            EventTracker eventTracker = movieDetailFragment4.getEventTracker();
            FragmentActivity requireActivity = movieDetailFragment4.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            String title = movie4.getTitle();
            MovieBundleBuilder movieBundleBuilder = new MovieBundleBuilder(movie4);
            String moviePath = movie4.getMoviePath();
            // Logs the "detalhes" screen view, with the bundle built from the movie path (an empty
            // string when null), the id and null.
            eventTracker.logScreenView(requireActivity, "detalhes", title, movieBundleBuilder.buildBundle(moviePath == null ? "" : moviePath, String.valueOf(movie4.getId()), null));
            // Runs the action queued before the movie was loaded, after the long animation delay
            String action = movieDetailFragment4.getAction();
            if (action != null) {
                // The hash code only narrows the choice; each branch confirms it with equals, so
                // an action with a matching hash but different text does nothing.
                int hashCode = action.hashCode();
                if (hashCode != 331209283) {
                    if (hashCode != 525554472) {
                        if (hashCode == 1913614998 && action.equals("play_filme")) {
                            MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                            // The delay is read from the platform's config_longAnimTime integer in
                            // milliseconds.
                            long delay = movieDetailFragment4.getResources().getInteger(android.R.integer.config_longAnimTime);
                            LifecycleOwner viewLifecycleOwner = movieDetailFragment4.getViewLifecycleOwner();
                            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "this.viewLifecycleOwner");
                            // Launched on the view lifecycle scope with launchWhenStarted, so the
                            // action waits until the view is started and is cancelled with the
                            // view.
                            LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted((scope, continuation) -> new PlayMovieDelayedAction(delay, mainDispatcher, movieDetailFragment4).run(continuation));
                        }
                    } else if (action.equals("play_trailer")) {
                        MainCoroutineDispatcher mainDispatcher2 = Dispatchers.getMain();
                        long delay2 = movieDetailFragment4.getResources().getInteger(android.R.integer.config_longAnimTime);
                        LifecycleOwner viewLifecycleOwner2 = movieDetailFragment4.getViewLifecycleOwner();
                        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "this.viewLifecycleOwner");
                        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2).launchWhenStarted((scope, continuation) -> new PlayTrailerDelayedAction(delay2, mainDispatcher2, movieDetailFragment4).run(continuation));
                    }
                } else if (action.equals("add_filme")) {
                    MainCoroutineDispatcher mainDispatcher3 = Dispatchers.getMain();
                    long delay3 = movieDetailFragment4.getResources().getInteger(android.R.integer.config_longAnimTime);
                    LifecycleOwner viewLifecycleOwner3 = movieDetailFragment4.getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner3, "this.viewLifecycleOwner");
                    LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner3).launchWhenStarted((scope, continuation) -> new AddMovieDelayedAction(delay3, mainDispatcher3, movieDetailFragment4).run(continuation));
                }
            }
            // Cleared whether or not it matched, so a later success does not run it again and
            // unknown actions are dropped.
            movieDetailFragment4.setAction(null);
        }
        return Unit.INSTANCE;
    }
}
