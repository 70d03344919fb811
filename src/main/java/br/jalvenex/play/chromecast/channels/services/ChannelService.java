/*
 * Ties one channel to the current cast session. init registers the channel as the message callback
 * for its namespace, incoming messages are exposed as the channel's observable, and outgoing text
 * is sent on the same namespace. Registration and sending look up the current session at call
 * time, so they do nothing while no session exists. init must run again after a session starts for
 * the callback to be attached.
 */
package br.jalvenex.play.chromecast.channels.services;

import axis.android.sdk.system.services.log.AxisLogger;

import br.jalvenex.play.chromecast.channels.BaseChannel;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import java.io.IOException;

import rx.Observable;

/**
 * A wrapper class that make channel send and receive (listen) messages
 */
public class ChannelService {
    private final CastContext castContext;
    private final BaseChannel channel;

    // region Constructors
    public ChannelService(CastContext castContext, BaseChannel channel) {
        this.castContext = castContext;
        this.channel = channel;
        init();
    }
    // endregion

    // region Public Methods
    public void init() {
        CastSession castSession = getCastSession();
        if (castSession != null) {
            try {
                castSession.setMessageReceivedCallbacks(channel.getNamespace(), channel);
            } catch (IOException e) {
                AxisLogger.instance().e("Exception while creating channel", e);
            }
        }
    }

    public Observable<String> onMessageReceived() {
        return channel.onMessageReceived();
    }

    public void sendMessage(String message) {
        CastSession castSession = getCastSession();
        // Without a session the message is dropped; send failures, whether reported later through
        // the result callback or thrown, are only logged.
        if (castSession != null && channel != null) {
            try {
                castSession.sendMessage(channel.getNamespace(), message)
                        .setResultCallback(status -> {
                            if (!status.isSuccess()) {
                                AxisLogger.instance().e("Sending message failed");
                            }
                        });
            } catch (Exception e) {
                AxisLogger.instance().e("Exception while sending message", e);
            }
        }
    }
    // endregion

    // region Private Methods
    private CastSession getCastSession() {
        return castContext.getSessionManager().getCurrentCastSession();
    }
    // endregion
}
