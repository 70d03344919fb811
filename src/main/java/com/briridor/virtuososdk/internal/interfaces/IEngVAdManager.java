package com.briridor.virtuososdk.internal.interfaces;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.ads.IServerDAIPackage;

/**
 * Internal ad manager used by the engine. The application should not attempt to use
 * this interface directly and should use the <code>IAdManager</code> interface instead.
 *
 */
public interface IEngVAdManager {

    /**
     * Sets the ad timing.
     *
     * @param requestedContentDurationSeconds content duration
     * @param adDurationSec ad duration
     * */
    void setAdTiming(int requestedContentDurationSeconds, int adDurationSec);

    /**
     * Loads an IServerDAIPackage given an IAsset.
     *
     * @param asset IAsset which should be used for loading
     * @return the server DAI package for the asset
     */
    IServerDAIPackage getServerDaiPackage(IAsset asset);
}
