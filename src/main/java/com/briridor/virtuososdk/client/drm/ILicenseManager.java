package com.briridor.virtuososdk.client.drm;

import android.content.Context;
import android.media.MediaDrm;

import com.briridor.virtuososdk.client.IAsset;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

/**
 * Implementations named in the manifest are created through newInstance, so each needs a public
 * no-argument constructor.
 */
public interface ILicenseManager {

    int getVersion();

    byte[] loadKey(Context context, String cacheId);

    List<byte[]> getKeys(Context context);

    String getLicenseAcquisitionUrl();

    boolean saveKey(Context context, String cacheId, byte[] key);

    byte[] executeProvisionRequest(UUID uuid, MediaDrm.ProvisionRequest request) throws IOException;

    byte[] executeKeyRequest(UUID uuid, MediaDrm.KeyRequest request) throws IOException;

    void removeKeys(Context context);

    /**
     * Binds the manager to one asset for the per-asset key calls.
     */
    ILicenseManager withAsset(IAsset asset);


    /** The DRM support of the manager: bit 0 set when Widevine keys are handled (getVersion). */
    default int getLicenseFlags() {
        return getVersion();
    }

    default int getSupportedDrmFlags() {
        return getVersion();
    }

    /** The name the cleanup calls removeKeys by. */
    default void h(Context context) {
        removeKeys(context);
    }
}
