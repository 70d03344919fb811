/*
 * Keeps a video's resume position for the player. getResumePoint reads the saved position from the
 * current profile's watched map, and storeResumePoint sends a new position to the watched-history
 * service; on success it passes the position to the authentication state updater. Stores may
 * overlap, so a pending counter and the updateInProgress flag hold unLoad back until the last
 * store has finished, and handleSubscription then runs the base unload.
 */
package br.jalvenex.play.player.viewmodels;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.Watched;

import br.jalvenex.android.watched.WatchedHistoryService;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PlayerViewModel extends JalvenexViewModel {
    private final AuthenticationFlow authenticationFlow;
    private final WatchedHistoryService watchedHistoryService;
    private final AuthenticationStateUpdater authenticationStateUpdater;
    private ProfileDetail profileDetail;
    private String videoId;
    private boolean hasInitialised;
    private String path;
    private boolean updateInProgress;
    private boolean shouldUnload;
    /**
     * Number of stores still in flight. storeResumePoint raises it, and handleSubscription lowers
     * it on either outcome.
     */
    private int pendingUpdates;

    public PlayerViewModel(
            AuthenticationFlow authenticationFlow,
            WatchedHistoryService watchedHistoryService,
            AuthenticationStateUpdater authenticationStateUpdater) {
        this.authenticationFlow = authenticationFlow;
        this.watchedHistoryService = watchedHistoryService;
        this.authenticationStateUpdater = authenticationStateUpdater;

        // The profile detail is captured once here, but getResumePoint reads the context again
        // rather than this field.
        if (Objects.isNotNull(authenticationFlow.getContext())) {
            profileDetail = authenticationFlow.getContext().getProfileDetail();
        }
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public int getResumePoint(String videoId) {
        // Records the video and marks the view model as used, which getVideoId and hasInitialised
        // later report.
        hasInitialised = true;
        this.videoId = videoId;
        // The list is a mutable holder that the lambda can write into. With no context or profile
        // detail it stays empty and the method returns 0. If the watched map has no entry for the
        // id, the stored null also yields 0.
        List<Watched> watchedItems = new ArrayList<>();
        Optional.ofNullable(authenticationFlow.getContext())
                .map(AuthenticationContext::getProfileDetail)
                .executeIfPresent(profileDetail1 -> {
                    watchedItems.add(0, profileDetail1.getWatched().get(videoId));
                });

        return watchedItems.size() > 0 && Objects.isNotNull(watchedItems.get(0))
                ? watchedItems.get(0).getPosition() : 0;
    }

    public void storeResumePoint(String videoId, int position) {
        // Count and flag are set before subscribing, so an unLoad that arrives while the request
        // runs is deferred. Example: two overlapping stores raise the count to 2. The first
        // callback lowers it to 1 and unload still waits; the second lowers it to 0 and the
        // pending unload runs.
        pendingUpdates++;
        updateInProgress = true;
        compositeSubscription.add(
                watchedHistoryService.setWatchedItemStatus(videoId, position)
                        .compose(AppTransformers.setCompletableSchedulers())
                        .compose(AppTransformers.consumeCompletableError())
                        .subscribe(() -> {
                            updateContext(videoId, position);
                            handleSubscription();
                        }, (throwable) -> {
                            pushThrowable(throwable);
                            handleSubscription();
                        }));
    }

    /**
     * Runs on both success and error. It clears the flag once no store is pending, then carries
     * out any unload requested meanwhile.
     */
    private void handleSubscription() {
        pendingUpdates--;
        updateInProgress = pendingUpdates > 0;
        if (shouldUnload && !updateInProgress) {
            super.unLoad();
        }
    }

    private void updateContext(String videoId, int position) {
        authenticationStateUpdater.updateContextAfterWatchedItemUpdated(videoId, position);
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean hasInitialised() {
        return hasInitialised;
    }

    @Override
    public Observable<Void> init() {
        // Nothing loads up front; the empty observable completes at once without emitting.
        return Observable.empty();
    }

    @Override
    public void unLoad() {
        // Recorded even when the unload must wait, so handleSubscription can carry it out once the
        // last store ends.
        shouldUnload = true;

        if (!updateInProgress) {
            super.unLoad();
        }
    }
}
