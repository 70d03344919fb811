package com.briridor.virtuososdk.client.drm;

/**
 * Thrown when the device cannot handle the DRM scheme of an asset. The reason is 1 when the scheme
 * is not supported and 2 when the DRM session cannot be created.
 */
public class UnsupportedDrmException extends Exception {
    public final int reason;

    public UnsupportedDrmException(int reason, Exception cause) {
        super(cause);
        this.reason = reason;
    }
}
