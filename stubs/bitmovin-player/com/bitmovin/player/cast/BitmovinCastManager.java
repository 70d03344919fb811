// Stand-in for the Bitmovin player engine (not served): the engine's cast manager. It follows the cast
// framework's connection state (CastContext) and tells the players, which then report cast events.
package com.bitmovin.player.cast;

import android.content.Context;

import com.bitmovin.player.BitmovinPlayer;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BitmovinCastManager {
    private static BitmovinCastManager instance;

    private final List<BitmovinPlayer> players = new CopyOnWriteArrayList<>();
    private Context context;
    private CastContext castContext;
    private boolean connected;

    public static synchronized BitmovinCastManager getInstance() {
        if (instance == null) {
            instance = new BitmovinCastManager();
        }
        return instance;
    }

    /** The screen that shows the cast dialog; also joins the cast framework on first use. */
    public void updateContext(Context context) {
        this.context = context;
        CastContext shared;
        try {
            shared = CastContext.getSharedInstance(context.getApplicationContext());
        } catch (RuntimeException e) {
            // No Google Play services cast module on this device: casting stays unavailable.
            return;
        }
        if (shared != castContext) {
            castContext = shared;
            castContext.addCastStateListener(this::onCastStateChanged);
            onCastStateChanged(castContext.getCastState());
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /** Ends the cast session, if any: the receiver stops and the players return to the device. */
    public void disconnect() {
        if (castContext != null && castContext.getSessionManager() != null) {
            castContext.getSessionManager().endCurrentSession(true);
        }
    }

    /** Opens the route chooser (or the controller of the connected route) on the current screen. */
    public void showCastDialog() {
        if (context != null && castContext != null) {
            CastDialogLauncher launcher = new CastDialogLauncher(context);
            launcher.setSelector(castContext.getMergedSelector());
            launcher.showDialog();
        }
    }

    public void addPlayer(BitmovinPlayer player) {
        players.add(player);
    }

    public void removePlayer(BitmovinPlayer player) {
        players.remove(player);
    }

    private void onCastStateChanged(int state) {
        if (state == CastState.CONNECTING) {
            for (BitmovinPlayer player : players) {
                player.onCastWaitingForDevice();
            }
        } else if (state == CastState.CONNECTED && !connected) {
            connected = true;
            for (BitmovinPlayer player : players) {
                player.onCastStarted();
            }
        } else if (state != CastState.CONNECTED && connected) {
            connected = false;
            for (BitmovinPlayer player : players) {
                player.onCastStopped();
            }
        }
    }
}
