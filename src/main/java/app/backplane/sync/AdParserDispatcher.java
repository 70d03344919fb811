package app.backplane.sync;

import android.content.Context;

import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IBackgroundProcessingManager;
import com.briridor.virtuososdk.client.ads.IClientSideAdsParserProvider;
import com.briridor.virtuososdk.client.ads.IVirtuosoAdParserObserver;
import com.briridor.virtuososdk.client.ads.IVirtuosoAdUrlResolver;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.net.MalformedURLException;
import java.net.URL;

import ads.cache.VastAdLoader;
import app.download.api.AssetCallback;

/**
 * Resolves ad URLs and reports ad parsing errors through the resolvers and observers that the application's
 * {@link IClientSideAdsParserProvider} supplies.
 *
 */

public class AdParserDispatcher implements AssetCallback
{
    /**
     * Null until the first successful lookup through the background processing manager. Once set,
     * it is kept for the life of this dispatcher.
     */
    public IClientSideAdsParserProvider parserProvider = null;
    public Context context;

    /**
     * Create the dispatcher
     */
    public AdParserDispatcher(Context context)
    {
        this.context = context;
    }

    /**
     * Resolves the ad URL for the asset and starts loading it, or reports an invalid URL to the listener.
     */
    @Override
    public void onAssetUpdated(IEngVAsset downloadItem, VastAdLoader.VastLoadListener loader)
    {
        VastAdLoader vastLoader = new VastAdLoader();
        ResolvedAd resolved = resolveAdUrl2(downloadItem);
        // A null result and a result without a URL are both reported as an invalid ad URL with
        // error code 4.
        URL url = resolved != null ? resolved.url : null;
        if (url == null)
        {
            loader.onLoadError(4, "Invalid ad URL", downloadItem);
        } else
        {
            vastLoader.new VastParseTask(CommonUtil.appContext, downloadItem, loader).execute(url);
        }
    }

    /**
     * Report errors to the list of observers
     */
    @Override
    public void onAssetError(IAsset asset, int code, String message)
    {
        // The provider is looked up lazily, as it may not be available yet
        if (parserProvider == null)
        {
            IBackgroundProcessingManager manager = CommonUtil.getBackgroundProcessingManager(context);
            if (manager != null)
            {
                parserProvider = manager.getClientSideAdsParserProvider();
            }
        }
        if (parserProvider != null)
        {
            try
            {
                for (IVirtuosoAdParserObserver observer : parserProvider.getAdParserObservers())
                {
                    try
                    {
                        // Each observer gets its own try, so one failing observer does not stop
                        // the others from being notified.
                        observer.onAdParseError(asset, code, message);
                    } catch (Exception e)
                    {
                        CnCLogger.Log.w("Caught exception from AdParserObserver error", e);
                    }
                }
            } catch (Exception e)
            { CnCLogger.Log.e("IClientSideAdsParserProvider#getAdParserObservers() in the application returned an invalid observer list"); }
        }
    }

    /**
     * Find a resolver that gives a URL for the asset. If none can be found then the result is null.
     */
    @Override
    public com.briridor.virtuososdk.client.ads.IVirtuosoAdUrlResolver resolveAdUrl(IAsset asset)
    {
        ResolvedAd result = resolveAdUrl2(asset);
        // The resolver is returned only when it actually produced a URL.
        return result != null && result.url != null ? result.resolver : null;
    }

    /**
     * Asks each resolver in turn for a URL. Returns null when a resolver reports a malformed URL.
     */
    public final ResolvedAd resolveAdUrl2(IAsset asset)
    {
        // When no resolver gives a URL, this empty result is returned rather than null.
        ResolvedAd result = new ResolvedAd();
        if (parserProvider == null)
        {
            IBackgroundProcessingManager manager = CommonUtil.getBackgroundProcessingManager(context);
            if (manager != null)
            {
                parserProvider = manager.getClientSideAdsParserProvider();
            }
        }
        if (parserProvider != null)
        {
            try
            {
                for (IVirtuosoAdUrlResolver resolver : parserProvider.getAdUrlResolvers())
                {
                    URL url = null;
                    try
                    {
                        url = resolver.getAdUrl(asset);
                    }
                    catch(MalformedURLException e)
                    {
                        CnCLogger.Log.e("Malfomed URL exception from resolver " + resolver + " for asset: " + asset.getAssetId());
                        result = null;
                        return result;
                    }
                    // The first resolver that returns a non-null URL wins, and later resolvers are
                    // not asked.
                    if (url != null)
                    {
                        result.resolver = resolver;
                        result.url = url;
                        break;
                    }
                }
            } catch (Exception e)
            { CnCLogger.Log.e("IClientSideAdsParserProvider#getAdUrlResolvers() in the application returned an invalid list"); }
        }
        return result;
    }

    /**
     * When url is non-null, resolver is the one that produced it.
     */
    public static class ResolvedAd
    {
        public IVirtuosoAdUrlResolver resolver = null;
        public URL url = null;
    }
}
