/*
 * Cancel callback of the delete-download dialog opened by DownloadItemActions.onFifthOption. It
 * only logs an engagement event for the fragment's current movie. Nothing is deleted and no
 * navigation happens, so the download stays as it was.
 */
package app.moviedetail.delayed;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;
import br.com.jalvenex.data.downloadtogo.DownloadingProcess;
import br.com.jalvenex.data.model.Movie;
import br.com.jalvenex.moviedetail.MovieDetailFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class DismissDownloadAction extends Lambda implements Function0 {
    public final MovieDetailFragment fragment;

    public DismissDownloadAction(MovieDetailFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        MovieDetailFragment fragment = this.fragment;
        KProperty<Object>[] properties = MovieDetailFragment.properties;

        EventTracker eventTracker = fragment.getEventTracker();
        Movie movie = this.fragment.getViewModel().movie;
        CastAnalyticsTracker tracker = eventTracker.firebase;
        // A null firebase tracker throws NullPointerException here, and the event is not logged.
        Objects.requireNonNull(tracker);
        // The status is fixed at COMPLETE. The last argument is "d2go_download", not the
        // "d2go_delete" that the confirm path sends.
        tracker.logEngagementEvent(movie, "desistir", "excluir_download", DownloadingProcess.COMPLETE, "d2go_download");
        return Unit.INSTANCE;
    }
}
