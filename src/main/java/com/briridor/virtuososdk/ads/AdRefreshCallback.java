/*
 * Receives the result of a VAST ad reload for one stored ad record and only writes debug log
 * lines. Neither callback changes any state, so a failed refresh is reported here but not retried.
 */
package com.briridor.virtuososdk.ads;

import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.net.URL;
import java.util.List;

import ads.cache.VastAdLoader;

/**
 * Internal class used for listening to refresh details.
 */
public class AdRefreshCallback implements VastAdLoader.VastLoadListener {

    /**
     * Row id of the ad record being refreshed, read from the _id column by the worker and printed
     * in both log lines.
     */
    public final int adId;
    
    public AdRefreshCallback(int adId)
    {
        this.adId = adId;
    }
    
    @Override
    public void onLoadError(int errorCode, String message,
            IEngVAsset data) {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("Refreshing ad error: " + adId + " : " + message);
    }

    @Override
    public void onAdsLoaded(URL url, 
                            IEngVAsset data, 
                            List<?> ads) {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("Refreshing ad complete: " + adId);
    }
}
