/*
 * Saves the resume point of media playing on a cast receiver to the watched history.
 * storeResumePoint reads position and duration from the current session's remote media client and
 * decides which time to keep. setWatchedItemStatus sends that time, in seconds, to the history
 * service and updates the authentication context once the call completes. Both steps take the
 * video id from the stored "videoId" preference.
 */
package br.jalvenex.play.chromecast;

import android.content.Context;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.android.watched.WatchedHistoryService;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.chromecast.util.ChromecastMediaProvider;

import co.pelberix.chromecast.ChromecastHelper;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.concurrent.TimeUnit;

public class ChromecastPlaybackManager {

    private final Context context;
    private final ChromecastHelper chromecastHelper;
    private final ChromecastMediaProvider chromecastMediaBuilder;
    private final CastContext castContext;
    private final AuthenticationFlow authenticationFlow;
    private final WatchedHistoryService watchedHistoryService;
    private final AuthenticationStateUpdater authenticationStateUpdater;
    private final PreferenceRepository preferenceRepository;

    public ChromecastPlaybackManager(Context context,
                                     ChromecastHelper chromecastHelper,
                                     ChromecastMediaProvider chromecastMediaBuilder,
                                     CastContext castContext,
                                     AuthenticationFlow authenticationFlow,
                                     WatchedHistoryService watchedHistoryService,
                                     AuthenticationStateUpdater authenticationStateUpdater,
                                     PreferenceRepository preferenceRepository) {
        this.context = context;
        this.chromecastHelper = chromecastHelper;
        this.chromecastMediaBuilder = chromecastMediaBuilder;
        this.castContext = castContext;
        this.authenticationFlow = authenticationFlow;
        this.watchedHistoryService = watchedHistoryService;
        this.authenticationStateUpdater = authenticationStateUpdater;
        this.preferenceRepository = preferenceRepository;
    }

    public void storeResumePoint() {
        // Nothing is stored when signed out or with no session or client; the client is looked up
        // anew on each later call, and this check guards those calls.
        if (!authenticationFlow.isOnSignedInState()
                || getRemoteMediaClient() == null) return;


        // Only playing or paused media has a meaningful position; idle, buffering and other states
        // are skipped.
        if (getRemoteMediaClient().getPlayerState() != MediaStatus.PLAYER_STATE_PLAYING
                && getRemoteMediaClient().getPlayerState() != MediaStatus.PLAYER_STATE_PAUSED)
            return;

        // Both values are whole seconds: 300 s into a 3600 s stream gives 300/3600*100 ≈ 8.3%. A
        // duration under one second makes this float division give Infinity or NaN, which fails
        // the range test and stores 0.
        float progressPercentage = (float) getRemoteMediaStreamPosition() / TimeUnit.MILLISECONDS.toSeconds(getRemoteMediaClient()
                .getStreamDuration()) * 100;

        // Between 5% and 95% the exact position is kept; near the start or end the stored point is
        // 0.
        if (progressPercentage >= 5f && progressPercentage <= 95f) {
            setWatchedItemStatus(getRemoteMediaStreamPosition());

        } else {
            setWatchedItemStatus(0);
        }
    }

    /**
     * Errors are consumed, so the context update runs only after the history call completes.
     */
    private void setWatchedItemStatus(int watchedTime) {
        watchedHistoryService.setWatchedItemStatus(
                preferenceRepository.getStringPreference("videoId").get(),
                watchedTime)
                .compose(AppTransformers.setCompletableSchedulers())
                .compose(AppTransformers.consumeCompletableError())
                .subscribe(() -> authenticationStateUpdater.updateContextAfterWatchedItemUpdated(
                        preferenceRepository.getStringPreference("videoId").get(),
                        watchedTime)
                );
    }

    private int getRemoteMediaStreamPosition() {
        return (int) TimeUnit.MILLISECONDS.toSeconds(getRemoteMediaClient()
                .getApproximateStreamPosition());
    }

    private RemoteMediaClient getRemoteMediaClient() {
        CastSession castSession = getCastSession();
        return castSession == null ? null : castSession.getRemoteMediaClient();
    }

    private CastSession getCastSession() {
        return castContext.getSessionManager().getCurrentCastSession();
    }
}
