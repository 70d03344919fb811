/*
 * Requests ads through the IMA SDK. loadAd marks the item LOADING, emits a manifest-load event and
 * sends a request that carries the item as its user context. The SDK later calls either the loaded
 * listener, which initialises the ads manager, attaches an ad configuration and marks the item
 * LOADED, or the error listener, which passes the failure to the AdLoaderListener. The time
 * service and event dispatcher are looked up in the service registry on each use rather than kept
 * in fields. release only detaches the two SDK listeners.
 */
package com.bitmovin.player.ads;

import android.content.Context;

import com.bitmovin.player.api.event.data.AdManifestLoadEvent;
import com.bitmovin.player.api.event.data.AdManifestLoadedEvent;
import com.bitmovin.player.api.event.listener.OnAdManifestLoadListener;
import com.bitmovin.player.api.event.listener.OnAdManifestLoadedListener;
import com.bitmovin.player.model.advertising.AdConfiguration;
import com.bitmovin.player.model.advertising.AdTagType;
import com.bitmovin.player.services.ServiceRegistry;
import com.bitmovin.player.core.event.EventDispatcher;
import com.bitmovin.player.core.time.TimeService;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ad loader that uses the Google IMA library to make requests
 */
public class ImaAdLoader implements AdLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(ImaAdLoader.class);
    /**
     * Supplies the content position and duration to the SDK in milliseconds.
     */
    private final ContentProgressProvider contentProgressProvider;
    private ServiceRegistry serviceLocator;
    private AdsLoader adsLoader;
    private AdLoaderListener listener;

    public ImaAdLoader(final ServiceRegistry serviceLocator, final AdDisplayContainer adDisplayContainer,
                       final Context context) {
        this.contentProgressProvider = new ContentProgressProvider() {
            public VideoProgressUpdate getContentProgress() {
                // Reports not-ready until a time service exists and the duration is nonzero. For
                // example, 12.5 s of 300 s becomes 12500 and 300000 ms, with any fraction dropped
                // by the long cast.
                if (getTimeService() != null
                    && getTimeService().getDuration() != 0.0) {
                    return new VideoProgressUpdate((long) (getTimeService().getCurrentTime()
                                                           * 1000.0),
                            (long) (getTimeService().getDuration() * 1000.0));
                }
                return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            }
        };
        this.adsLoadedListener = new AdsLoader.AdsLoadedListener() {
            public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
                // The context set in loadAd tells the callback which scheduled item it answers.
                // The load time is measured from the start time stored in that context.
                AdRequestContext requestContext = (AdRequestContext) adsManagerLoadedEvent.getUserRequestContext();
                ScheduledAdItem scheduledAdItem = requestContext.getScheduledAdItem();
                long loadDurationMs = System.currentTimeMillis() - requestContext.getStartTime();
                AdsManager adsManager = adsManagerLoadedEvent.getAdsManager();
                adsManager.init();
                scheduledAdItem.setAdsManager(adsManager);
                // VAST items get a VastAdConfiguration built with the content duration, or 0 when
                // no time service is registered, and it is stored as both the generic and the VAST
                // configuration. All other items get a VMAP tag configuration.
                if (scheduledAdItem.isVast()) {
                    double duration = getTimeService() != null ? getTimeService()
                        .getDuration() : 0.0;

                    VastAdConfiguration adConfiguration = new VastAdConfiguration(scheduledAdItem, duration,
                            AdTagType.VAST);
                    scheduledAdItem.setAdConfiguration((AdConfiguration) adConfiguration);
                    scheduledAdItem.setVastAdConfiguration(adConfiguration);
                } else {
                    scheduledAdItem.setAdConfiguration(
                            new TagAdConfiguration(scheduledAdItem, AdTagType.VMAP));
                }
                getEventEmitter().emit(OnAdManifestLoadedListener.class,
                        new AdManifestLoadedEvent(scheduledAdItem.getManifestUrl(), scheduledAdItem.getAdTagUrl(),
                                Long.valueOf(loadDurationMs)));
                LOGGER.c("loaded ad: " + scheduledAdItem.getAdItem().getSources()[scheduledAdItem.getWaterfallingIndex()].getTag());
                // LOADED is set last, so anything reacting to the state change finds the manager
                // and the configuration already in place.
                scheduledAdItem.setState(AdLoadState.LOADED);
            }
        };
        this.adErrorListener = new AdErrorEvent.AdErrorListener() {
            @Override
            public void onAdError(AdErrorEvent adErrorEvent) {
                TagAdConfiguration adConfiguration = null;
                ScheduledAdItem scheduledAdItem = null;
                // An error without a user context reaches the listener with a null item and a null
                // configuration, and WaterfallAdLoader then cannot retry it.
                if (adErrorEvent.getUserRequestContext() != null) {
                    scheduledAdItem = ((AdRequestContext) adErrorEvent.getUserRequestContext())
                            .getScheduledAdItem();
                    adConfiguration = new TagAdConfiguration(scheduledAdItem, AdTagType.UNKNOWN);
                }
                // With no listener set, the error is dropped; this callback never changes the
                // item's state itself.
                if (listener != null) {
                    listener.onAdLoadError(scheduledAdItem, adErrorEvent.getError().getErrorCodeNumber(),
                            adErrorEvent.getError().getMessage(), adConfiguration);
                }
            }
        };
        this.serviceLocator = serviceLocator;
        ImaSdkSettings settings = ImaSdkFactory.getInstance().createImaSdkSettings();
        settings.setPlayerType("bitmovin-player-android");
        settings.setPlayerVersion("2.50.0");
        // Automatic ad-break playback is switched off in the SDK settings, so a loaded break plays
        // only when it is started through its ads manager.
        settings.setAutoPlayAdBreaks(false);
        settings.setDebugMode(false);
        this.adsLoader = ImaSdkFactory.getInstance().createAdsLoader(context, settings, adDisplayContainer);
        this.adsLoader.addAdErrorListener(this.adErrorListener);
        this.adsLoader.addAdsLoadedListener(this.adsLoadedListener);
    }

    @Override
    public void release() {
        // Only the listeners are removed and the AdsLoader is kept, so callbacks for requests
        // still in flight are no longer handled here.
        this.adsLoader.removeAdErrorListener(this.adErrorListener);
        this.adsLoader.removeAdsLoadedListener(this.adsLoadedListener);
    }

    private TimeService getTimeService() {
        return this.serviceLocator.get(TimeService.class);
    }

    private EventDispatcher getEventEmitter() {
        return this.serviceLocator.get(EventDispatcher.class);
    }

    /**
     * Assigned in the constructor and kept as fields so that release removes exactly the instances
     * that were added.
     */
    private AdErrorEvent.AdErrorListener adErrorListener;
    private AdsLoader.AdsLoadedListener adsLoadedListener;

    @Override
    public void setListener(AdLoaderListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(ScheduledAdItem scheduledAdItem) {
        scheduledAdItem.setState(AdLoadState.LOADING);
        AdsRequest request = ImaSdkFactory.getInstance().createAdsRequest();
        // The tag comes from the source at the current waterfalling index, so a retry after
        // WaterfallAdLoader advances the index requests the next source.
        int index = scheduledAdItem.getWaterfallingIndex();
        request.setAdTagUrl(scheduledAdItem.getAdItem().getSources()[index].getTag());
        request.setUserRequestContext(new AdRequestContext(scheduledAdItem));
        request.setContentProgressProvider(this.contentProgressProvider);
        // The VAST load timeout is given in milliseconds, which makes eight seconds here.
        request.setVastLoadTimeout(8000);
        emitAdManifestLoading(scheduledAdItem, getEventEmitter());
        this.adsLoader.requestAds(request);
        LOGGER.c("Requested an ad: " + request.getAdTagUrl());
    }

    /**
     * Runs only when an event dispatcher is registered. It also resets the item's configuration to
     * a tag configuration with no tag type, which the loaded callback later replaces.
     */
    private static void emitAdManifestLoading(ScheduledAdItem scheduledAdItem, EventDispatcher eventEmitter) {
        if (eventEmitter != null) {
            scheduledAdItem.setAdConfiguration(new TagAdConfiguration(scheduledAdItem, null));
            AdManifestLoadEvent event = new AdManifestLoadEvent(scheduledAdItem.getManifestUrl(), null);
            eventEmitter.emit(OnAdManifestLoadListener.class, event);
        }
    }
}
