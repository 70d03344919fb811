/*
 * Connection kinds reported by NetworkDetector; NONE also covers unrecognised types.
 */
package axis.android.sdk.system.services.net;

public enum NetworkType {
    WIFI, MOBILE, NONE;
}
