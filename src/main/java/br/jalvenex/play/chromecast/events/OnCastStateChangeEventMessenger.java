/*
 * Reacts to cast state changes. On connection it sends the wallpaper list, reports the connection
 * and registers the channel on the new session. On any other state it reports a disconnection and,
 * only when leaving a connected state, stores the playback resume point. The listener is attached
 * in the constructor, and a boolean remembers whether the last state seen was connected.
 */
package br.jalvenex.play.chromecast.events;

import br.jalvenex.play.analytics.interactors.ChromecastAnalyticsInteractor;
import br.jalvenex.play.chromecast.ChromecastPlaybackManager;
import br.jalvenex.play.chromecast.channels.interactors.CastStateChannelServiceInteractor;
import br.jalvenex.play.chromecast.channels.services.ChannelService;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;

import rx.Observable;

public class OnCastStateChangeEventMessenger {
    private final CastStateChannelServiceInteractor castStateChannelServiceInteractor;
    private final ChromecastAnalyticsInteractor chromecastAnalyticsInteractor;
    private final ChromecastPlaybackManager chromecastPlaybackManager;
    private final ChannelService channelService;
    private final CastContext castContext;
    /**
     * True after a CONNECTED state until the next non-connected one; it keeps the resume point
     * from being stored again on repeated non-connected states.
     */
    private boolean previousCastState = false;

    // region Constructor
    public OnCastStateChangeEventMessenger(CastContext castContext,
                                           CastStateChannelServiceInteractor castStateChannelServiceInteractor,
                                           ChromecastAnalyticsInteractor chromecastAnalyticsInteractor,
                                           ChannelService channelService,
                                           ChromecastPlaybackManager chromecastPlaybackManager) {

        this.castContext = castContext;
        this.castStateChannelServiceInteractor = castStateChannelServiceInteractor;
        this.chromecastAnalyticsInteractor = chromecastAnalyticsInteractor;
        this.chromecastPlaybackManager = chromecastPlaybackManager;
        this.channelService = channelService;

        listenToCastState();
    }
    // endregion

    // region Public Methods
    public Observable<String> onMessageReceived() {
        // Registering first attaches the channel to whatever session is current before a caller
        // starts listening.
        channelService.init();
        return channelService.onMessageReceived();
    }
    // endregion

    // region Private Methods
    private void listenToCastState() {
        castContext.addCastStateListener(castState -> {
            if (isConnected(castState)) {
                castStateChannelServiceInteractor.sendBackgroundImages();
                chromecastAnalyticsInteractor.connected();
                channelService.init();
                previousCastState = true;
            } else {
                chromecastAnalyticsInteractor.disconnected();
                if (previousCastState) {
                    chromecastPlaybackManager.storeResumePoint();
                    previousCastState = false;
                }
            }
        });
    }

    private boolean isConnected(int castState) {
        return castState == CastState.CONNECTED;
    }
    // endregion
}
