/*
 * Confirm callback of the delete-download dialog opened by DownloadItemActions.onFifthOption. It
 * logs an engagement event for the fragment's current movie, then asks the download view model's
 * virtuoso to delete the asset for the stored id. Logging runs first, so the event is recorded
 * even if the deletion then throws.
 */
package app.moviedetail.delayed;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;
import app.download.ui.DownloadViewModel;
import br.com.jalvenex.data.downloadtogo.DownloadingProcess;
import br.com.jalvenex.data.model.Movie;
import br.com.jalvenex.moviedetail.MovieDetailFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class ConfirmDeleteDownloadAction extends Lambda implements Function0 {
    public final MovieDetailFragment fragment;
    public final String videoId;

    public ConfirmDeleteDownloadAction(MovieDetailFragment fragment, String videoId) {
        super(0);
        this.fragment = fragment;
        this.videoId = videoId;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        MovieDetailFragment fragment = this.fragment;
        KProperty<Object>[] properties = MovieDetailFragment.properties;

        EventTracker eventTracker = fragment.getEventTracker();
        Movie movie = this.fragment.getViewModel().movie;
        CastAnalyticsTracker tracker = eventTracker.firebase;
        // A null firebase tracker throws NullPointerException here, before anything is logged or
        // deleted.
        Objects.requireNonNull(tracker);
        // The status is fixed at COMPLETE, while the sheet handlers in DownloadItemActions call
        // resolveDownloadStatus instead.
        tracker.logEngagementEvent(movie, "confirmar", "excluir_download", DownloadingProcess.COMPLETE, "d2go_delete");

        DownloadViewModel downloadViewModel = this.fragment.getDownloadViewModel();
        downloadViewModel.virtuoso.deleteAsset(this.videoId);
        return Unit.INSTANCE;
    }
}
