package app.hls.playlist;

import java.net.URI;

/**
 * The key an #EXT-X-KEY line declares for the segments that follow it.
 */
public class EncryptionInfo implements KeyInfo {
    /** AES-128, SAMPLE-AES ... */
    public final String method;
    /** Where the key is fetched; for DRM keys a data: URI carrying the pssh. */
    public final URI uri;
    public final String iv;
    /** The key system (a DRM uuid urn), or null for a plain AES key. */
    public final String keyFormat;
    /**
     * The whole tag line for a key the engine does not download itself (one with a key format);
     * such lines are kept with the manifest as they are. Null for a key that is downloaded.
     */
    public final String data;

    public EncryptionInfo(String method, URI uri, String iv, String keyFormat, String data) {
        this.method = method;
        this.uri = uri;
        this.iv = iv;
        this.keyFormat = keyFormat;
        this.data = data;
    }

    @Override
    public String toString() {
        return "EncryptionInfo{method=" + method + ", uri=" + uri + ", iv=" + iv + ", keyFormat=" + keyFormat + '}';
    }
}
