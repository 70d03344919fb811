/*
 * Turns download-state updates into changes on the movie detail screen. A Success carries a
 * DownloadMovie whose status ordinal picks either a watch-button look or an error dialog. Loading
 * shows the waiting look. Any other state logs a download error, shows a pre-download error dialog
 * and puts the button back to its plain download look. The three dialog cases log an analytics
 * event and leave the button as it was.
 */
package app.moviedetail.delayed;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;
import br.com.jalvenex.components.dialog.DialogCustom;
import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.downloadtogo.DownloadMovie;
import br.com.jalvenex.moviedetail.MovieDetailFragment;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadStateObserver extends Lambda implements Function1 {
    /**
     * The fragment whose button, dialogs, tracker and movie view model every branch reads or
     * changes.
     */
    public final MovieDetailFragment fragment;

    public DownloadStateObserver(MovieDetailFragment movieDetailFragment) {
        super(1);
        this.fragment = movieDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "viewState");
        if (obj instanceof ResultState.Success) {
            // Assumes every Success payload here is a DownloadMovie; any other payload type fails
            // this cast.
            DownloadMovie downloadMovie = (DownloadMovie) ((ResultState.Success) obj).data;
            Objects.requireNonNull(this.fragment);
            // Cases are the ordinals of DownloadingProcess
            switch (downloadMovie.getStatus().ordinal()) {
                // Two ordinals share the plain download look and use the three-argument overload
                // with the default extra settings.
                case 0:
                case 8:
                    this.fragment.updateWatchButton(br.com.quarerio.android.R.string.download, br.com.quarerio.android.R.drawable.ic_download, br.com.quarerio.android.R.drawable.gradient_gray);
                    return Unit.INSTANCE;
                case 1:
                    // The only case that forwards the DownloadMovie's progress, passing
                    // isDownloadable for both of the following boolean arguments and then true.
                    this.fragment.updateWatchButton(com.bitmovin.player.R.string.downloading, br.com.quarerio.android.R.drawable.ic_download, br.com.quarerio.android.R.drawable.gradient_gray, this.fragment.getMovieViewModel().isDownloadable(), this.fragment.getMovieViewModel().isDownloadable(), true, downloadMovie.getProgress());
                    return Unit.INSTANCE;
                case 2:
                    // Completed look; this is the only case that uses the active gradient.
                    this.fragment.updateWatchButton(br.com.quarerio.android.R.string.downloaded, br.com.quarerio.android.R.drawable.ic_download_complete, br.com.quarerio.android.R.drawable.gradient_gray_active);
                    return Unit.INSTANCE;
                case 3:
                    // Same text and icon as the Loading branch, but through the three-argument
                    // overload without its two extra booleans.
                    this.fragment.updateWatchButton(br.com.quarerio.android.R.string.download_waiting, br.com.quarerio.android.R.drawable.ic_download_pending, br.com.quarerio.android.R.drawable.gradient_gray);
                    return Unit.INSTANCE;
                case 4:
                    EventTracker eventTracker = this.fragment.getEventTracker();
                    // Each dialog case logs its own label, here "limite_download", under the
                    // shared "d2go_error" event.
                    eventTracker.firebase.logMovieEvent(this.fragment.getMovieViewModel().movie, "limite_download", "erro", "d2go_error");
                    MovieDetailFragment movieDetailFragment2 = this.fragment;
                    // Single-button dialog with OK only; null is passed where case 5 passes an
                    // action.
                    movieDetailFragment2.showDialog(new DialogCustom(movieDetailFragment2.getString(br.com.quarerio.android.R.string.limit_asset_reached), this.fragment.getString(br.com.quarerio.android.R.string.limit_asset_reached_message), this.fragment.getString(android.R.string.ok)), null);
                    return Unit.INSTANCE;
                case 5:
                    EventTracker eventTracker2 = this.fragment.getEventTracker();
                    eventTracker2.firebase.logMovieEvent(this.fragment.getMovieViewModel().movie, "maximo_download", "erro", "d2go_error");
                    // Four strings: title, message, positive action text and OK, making this the
                    // only dialog here with two buttons.
                    DialogCustom dialogCustom = new DialogCustom(this.fragment.getString(br.com.quarerio.android.R.string.max_download_reached_title), this.fragment.getString(br.com.quarerio.android.R.string.max_download_reached_message), this.fragment.getString(br.com.quarerio.android.R.string.max_download_reached_positive_action), this.fragment.getString(android.R.string.ok));
                    MovieDetailFragment movieDetailFragment3 = this.fragment;
                    // The positive action opens the user's downloads through
                    // OpenMyDownloadsAction.
                    movieDetailFragment3.showDialog(dialogCustom, new OpenMyDownloadsAction(movieDetailFragment3));
                    return Unit.INSTANCE;
                case 6:
                    EventTracker eventTracker3 = this.fragment.getEventTracker();
                    eventTracker3.firebase.logMovieEvent(this.fragment.getMovieViewModel().movie, "duplicidade_download", "erro", "d2go_error");
                    MovieDetailFragment movieDetailFragment4 = this.fragment;
                    // Duplicate-copy dialog, built like case 4 with OK only and no action.
                    movieDetailFragment4.showDialog(new DialogCustom(movieDetailFragment4.getString(br.com.quarerio.android.R.string.limit_copy_reached_title), this.fragment.getString(br.com.quarerio.android.R.string.limit_copy_reached_message), this.fragment.getString(android.R.string.ok)), null);
                    return Unit.INSTANCE;
                case 7:
                    // Error look with progress 0 and a trailing true, the only eight-argument call
                    // in this switch.
                    this.fragment.updateWatchButton(br.com.quarerio.android.R.string.error, br.com.quarerio.android.R.drawable.ic_download_error, br.com.quarerio.android.R.drawable.gradient_gray, this.fragment.getMovieViewModel().isDownloadable(), this.fragment.getMovieViewModel().isDownloadable(), false, 0, true);
                    return Unit.INSTANCE;
                default:
                    // An ordinal outside 0 to 8 throws rather than leaving the button unchanged.
                    throw new NoWhenBranchMatchedException();
            }
        } else if (obj instanceof ResultState.Loading) {
            // Loading uses the waiting look with true and false as the two extra flags.
            this.fragment.updateWatchButton(br.com.quarerio.android.R.string.download_waiting, br.com.quarerio.android.R.drawable.ic_download_pending, br.com.quarerio.android.R.drawable.gradient_gray, true, false);
            return Unit.INSTANCE;
        } else {
            // Reached by any ResultState other than Success or Loading, such as the Error and
            // NetworkError states handled elsewhere in this package.
            EventTracker eventTracker4 = this.fragment.getEventTracker();
            eventTracker4.firebase.logMovieEvent(this.fragment.getMovieViewModel().movie, "download", "erro", "d2go_error");
            MovieDetailFragment movieDetailFragment6 = this.fragment;
            movieDetailFragment6.showDialog(new DialogCustom(movieDetailFragment6.getString(br.com.quarerio.android.R.string.pre_download_error_title), this.fragment.getString(br.com.quarerio.android.R.string.pre_download_error_message), this.fragment.getString(android.R.string.ok)), null);
            // The button is reset after the dialog is shown, so the user can try again from the
            // plain download state.
            this.fragment.updateWatchButton(br.com.quarerio.android.R.string.download, br.com.quarerio.android.R.drawable.ic_download, br.com.quarerio.android.R.drawable.gradient_gray);
            return Unit.INSTANCE;
        }
    }
}
