// Stand-in for the Bitmovin player 2.x engine (com.bitmovin.player, not served by any registry; the play program calls the 2.x API).
package com.bitmovin.player.cast;

import android.content.Context;

/** The receiver application and message namespace that the player casts with. */
public class BitmovinCastManager {
    private static BitmovinCastManager instance;

    private final String applicationId;
    private final String messageNamespace;
    private Context context;

    private BitmovinCastManager(String applicationId, String messageNamespace) {
        this.applicationId = applicationId;
        this.messageNamespace = messageNamespace;
    }

    public static synchronized void initialize(String applicationId, String messageNamespace) {
        instance = new BitmovinCastManager(applicationId, messageNamespace);
    }

    public static synchronized BitmovinCastManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("BitmovinCastManager is not initialized");
        }
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public void updateContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getMessageNamespace() {
        return messageNamespace;
    }
}
