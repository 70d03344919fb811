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
    /** The scheme the engine fetches offline licenses for. */
    public static final UUID DRM_SCHEME = WIDEVINE;
    // The names the populate tasks compare scheme ids by.
    public static final UUID a = WIDEVINE;
    public static final UUID b = PLAYREADY;
    public static final UUID c = CLEARKEY;

    private UUIDS() {
    }
}
