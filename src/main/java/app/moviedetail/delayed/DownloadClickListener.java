/*
 * Handles a tap on the movie detail screen's download button, where the tapped view must not be
 * null. With an active session, it resolves the movie's download status once and logs an
 * engagement event carrying it. It then opens a bottom sheet of item actions, shows the
 * suspended-account notice, or queues a pending action and runs the access check. Without a
 * session it navigates to the login destination instead. It returns Unit, as a Kotlin Function1
 * must.
 */
package app.moviedetail.delayed;

import android.view.View;

import app.analytics.EventTracker;
import app.cast.CastAnalyticsTracker;
import br.com.jalvenex.data.downloadtogo.DownloadPageCalled;
import br.com.jalvenex.data.downloadtogo.DownloadingProcess;
import br.com.jalvenex.data.model.Movie;
import br.com.jalvenex.downloadtogo.DownloadBottomSheetFragment;
import br.com.jalvenex.moviedetail.MovieDetailFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.fragment.NavHostFragment;

public final class DownloadClickListener extends Lambda implements Function1 {
    /**
     * Source of the session manager, view models, event tracker and navigation that each branch
     * uses.
     */
    public final MovieDetailFragment fragment;
    /**
     * Id as a string, used both for the status lookup and for the DownloadItemActions handed to
     * the bottom sheet.
     */
    public final String movieId;

    public DownloadClickListener(MovieDetailFragment movieDetailFragment, String movieId) {
        // Arity 1 matches the single View argument that invoke receives.
        super(1);
        this.fragment = movieDetailFragment;
        this.movieId = movieId;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        if (this.fragment.getSessionManager().isSessionActive()) {
            // Resolved once and reused for the analytics event, the branch choice and the sheet
            // tag, so all three see the same status.
            DownloadingProcess resolveDownloadStatus = this.fragment.getDownloadViewModel().resolveDownloadStatus(this.movieId);
            EventTracker eventTracker = this.fragment.getEventTracker();
            Movie movie = this.fragment.getMovieViewModel().movie;
            Objects.requireNonNull(eventTracker);
            Intrinsics.checkNotNullParameter(resolveDownloadStatus, "status");
            CastAnalyticsTracker castAnalyticsTracker = eventTracker.firebase;
            Objects.requireNonNull(castAnalyticsTracker);
            Intrinsics.checkNotNullParameter(resolveDownloadStatus, "downloadStatus");
            // Logged before any branching, so every tap by a signed-in user is recorded whichever
            // path follows.
            castAnalyticsTracker.logEngagementEvent(movie, "clicou", "baixar", resolveDownloadStatus, "d2go_download");
            // Any status other than NOT_FOUND opens the sheet; only NOT_FOUND reaches the
            // suspension and access checks.
            if (resolveDownloadStatus != DownloadingProcess.NOT_FOUND) {
                MovieDetailFragment movieDetailFragment = this.fragment;
                Objects.requireNonNull(movieDetailFragment);
                // The status name doubles as the fragment tag, and the sheet is shown on the
                // activity's support fragment manager rather than on the fragment's child manager.
                DownloadBottomSheetFragment.Companion.newInstance(new DownloadItemActions(movieDetailFragment, this.movieId), resolveDownloadStatus, DownloadPageCalled.MOVIE_DETAIL).show(movieDetailFragment.requireActivity().getSupportFragmentManager(), resolveDownloadStatus.toString());
            } else if (this.fragment.getMovieViewModel().isBlockedBySuspension()) {
                this.fragment.showAccountSuspended();
            } else {
                MovieDetailFragment movieDetailFragment2 = this.fragment;
                // pendingAction must be set before checkAccess runs.
                movieDetailFragment2.setPendingAction(2);
                movieDetailFragment2.checkAccess();
            }
        } else {
            // Signed-out users go straight to login with no arguments or options, and no analytics
            // event is logged on this path.
            NavHostFragment.findNavController(this.fragment).navigate(br.com.quarerio.android.R.id.action_global_to_login, null, null);
        }
        return Unit.INSTANCE;
    }
}
