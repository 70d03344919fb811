package com.briridor.virtuososdk.client.drm;

import com.google.android.exoplayer2.C;

import java.util.UUID;

/**
 * The DRM scheme ids the engine recognises in manifests.
 */
public final class UUIDS {
    public static final UUID WIDEVINE = C.WIDEVINE_UUID;
    public static final UUID PLAYREADY = C.PLAYREADY_UUID;
    public static final UUID CLEARKEY = C.CLEARKEY_UUID;

    private UUIDS() {
    }
}
