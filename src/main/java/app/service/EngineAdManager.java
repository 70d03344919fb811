/*
 * Connects the engine's ad interface to the impression sender and the ads content provider.
 * setAdTiming builds an impression from a content offset and an ad offset, then queues it on the
 * sender's executor; the sender is created on first use. getServerDaiPackage queries the active ad
 * rows for an asset whose state is 1 and wraps them in an AdBreakPackage. Both methods return
 * early when the ads flag is off; that flag is read from the manifest config once, at
 * construction.
 */
package app.service;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.NetworkInfo;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.ads.IServerDAIPackage;
import com.briridor.virtuososdk.internal.interfaces.IEngVAdManager;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import sdk.data.provider.ProviderUris;
import ads.impression.AdImpression;
import ads.impression.AdImpressionSender;
import ads.cue.AdBreakPackage;
import app.backplane.settings.AdColumns;

public class EngineAdManager implements IEngVAdManager  {
    public AdImpressionSender impressionSender = null;
    public String authority;
    public Context context;
    public ContentResolver contentResolver;
    public boolean adsEnabled;

    public EngineAdManager(Context context, String authority) {
        this.authority = authority;
        this.context = context;
        contentResolver = context.getContentResolver();
        // The value is captured once here; both methods check this field, not the config.
        adsEnabled = CommonUtil.getManifestConfig().adsEnabled;
    }

    @Override
    public void setAdTiming(int contentOffset, int adOffset) {
        if(!adsEnabled) return;
        if (impressionSender == null) {
            impressionSender = new AdImpressionSender(context);
        }
        AdImpression impression = new AdImpression(contentOffset, adOffset, contentResolver, authority);
        AdImpressionSender sender = impressionSender;
        // refresh the network state before queuing the impression
        if (!sender.connected) {
            // This runs only while the sender reports it is disconnected, so a true flag is never
            // re-checked here. A null active network counts as disconnected.
            NetworkInfo activeNetworkInfo = sender.connectivityManager.getActiveNetworkInfo();
            sender.connected = activeNetworkInfo != null && activeNetworkInfo.isAvailable();
        }
        AdImpressionSender.SendTask task = new AdImpressionSender.SendTask(sender, impression);
        // The send runs on the sender's executor, so this method returns before the impression is
        // delivered.
        sender.executor.submit(task);
    }

    @Override
    public IServerDAIPackage getServerDaiPackage(IAsset asset) {
        if(!adsEnabled) return null;
        IServerDAIPackage adBreakSet = null;
        Cursor c = null;
        // Any other asset state skips the query and returns null.
        if (asset.getState() == 1) {
            try {
                // Selects this asset's rows with inactive=0, ordered by start time ascending, so
                // the package receives its ad breaks in time order.
                c = contentResolver.query(ProviderUris.adsUri(authority), AdColumns.columns,
                        "assetid=? AND inactive=0",
                        new String[]{Integer.toString(asset.getId())}, "startTime ASC");
                // A null or empty cursor leaves the result null rather than an empty package.
                if (c != null && c.getCount() > 0) {
                    adBreakSet = new AdBreakPackage(asset.getId(), c, this, false);
                }
            } catch (Exception ex) {
                // A failure while querying or building the package is logged, and the method
                // returns whatever was assigned before the failure, usually null.
                CnCLogger.Log.w("Issue fetching ads for asset: " + ex.getMessage(), ex);
            } finally {
                // The cursor is closed after the package is built, so the package cannot read from
                // it afterwards.
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
        }
        return adBreakSet;
    }
}
