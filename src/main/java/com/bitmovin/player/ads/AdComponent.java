/*
 * Manages ads for a content player: it listens to the content player's source and playback events
 * and, while active, builds a separate ad player with progressive and IMA loaders and players,
 * schedules ads on it and tears it all down again. Loading a source marks the component ready and
 * schedules the ad items listed in the configuration; unloading clears readiness and releases
 * everything. initAds must run before any scheduling or playback call reaches the loader,
 * scheduler or ad player, and the player field, assigned last, marks that setup as complete.
 * Volume, mute and buffer calls pass through to the ad player and fall back to zero, false or no
 * action while it is absent.
 */
package com.bitmovin.player.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.bitmovin.player.AdBitmovinPlayer;
import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.BitmovinVideoAdPlayer;
import com.bitmovin.player.api.event.data.AdBreakFinishedEvent;
import com.bitmovin.player.api.event.data.AdErrorEvent;
import com.bitmovin.player.api.event.data.PlaybackFinishedEvent;
import com.bitmovin.player.api.event.data.SourceLoadedEvent;
import com.bitmovin.player.api.event.data.SourceUnloadedEvent;
import com.bitmovin.player.api.event.listener.OnAdBreakFinishedListener;
import com.bitmovin.player.api.event.listener.OnAdErrorListener;
import com.bitmovin.player.api.event.listener.OnPlaybackFinishedListener;
import com.bitmovin.player.api.event.listener.OnSourceLoadedListener;
import com.bitmovin.player.api.event.listener.OnSourceUnloadedListener;
import com.bitmovin.player.config.PlayerConfiguration;
import com.bitmovin.player.config.advertising.AdItem;
import com.bitmovin.player.config.advertising.AdSourceType;
import com.bitmovin.player.config.advertising.AdvertisingConfiguration;
import com.bitmovin.player.model.advertising.AdConfiguration;
import com.bitmovin.player.services.LocatedService;
import com.bitmovin.player.services.ServiceRegistry;
import com.bitmovin.player.services.config.ConfigService;
import com.bitmovin.player.services.event.EventDispatcher;
import com.bitmovin.player.services.playback.PlaybackService;
import com.bitmovin.player.services.time.TimeService;
import com.bitmovin.player.util.LazyValueDelegate;
import com.bitmovin.player.util.LazyValueDelegates;
import com.bitmovin.player.util.PlayerComponentFactory;
import com.bitmovin.player.util.PlayerComponentFactoryProvider;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Map;
import kotlin.Pair;
import kotlin.reflect.KProperty;
import kotlin.collections.MapsKt;

public final class AdComponent extends LocatedService implements AdsApi {

    /**
     * KProperty descriptors handed to the delegates' getValue: index 0 belongs to the event
     * emitter, 1 to the time service and 2 to the playback service, so the private getters below
     * must keep using these same indices.
     */
    public final static KProperty[] delegates = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdComponent.class), "assertedEventEmitter", "getAssertedEventEmitter()Lcom/bitmovin/player/services/event/EventEmitter;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdComponent.class), "assertedTimeService", "getAssertedTimeService()Lcom/bitmovin/player/services/time/TimeService;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdComponent.class), "assertedPlaybackService", "getAssertedPlaybackService()Lcom/bitmovin/player/services/playback/PlaybackService;"))};
    /**
     * Stays null when the IMA SDK factory is unavailable or yields no container; releaseAds
     * destroys and clears it.
     */
    private AdDisplayContainer adDisplayContainer;
    private AdLoader adLoader;
    /**
     * Forwards loader failures as an AdErrorEvent on the content event emitter; a null ad item
     * produces an event with a null AdItem instead of an exception.
     */
    private final AdLoaderListener adErrorListener = new AdLoaderListener() {
        @Override
        public void onAdLoadError(ScheduledAdItem adItem, int code, String message, AdConfiguration adConfiguration) {
            getEventEmitter(AdComponent.this).emit(Reflection.getOrCreateKotlinClass(OnAdErrorListener.class), new AdErrorEvent(adItem != null ? adItem.getAdItem() : null, code, message, adConfiguration));
        }
    };
    /**
     * When an ad break ends, unloads the ad player; does nothing while inactive or before initAds
     * has built a player.
     */
    private final OnAdBreakFinishedListener adBreakFinishedListener = new OnAdBreakFinishedListener() {
        @Override
        public final void onAdBreakFinished(AdBreakFinishedEvent event) {
            if (!AdComponent.this.isActive()) {
                return;
            }
            BitmovinPlayer player = getPlayer(AdComponent.this);
            if (player != null) {
                player.unload();
            }
        }
    };
    private ViewGroup adViewGroup;
    private final LazyValueDelegate eventEmitterDelegate;
    private final Context context;
    private final LazyValueDelegate playbackServiceDelegate;
    /**
     * Set true on source load and false on source unload; scheduleAd drops its calls while this is
     * false.
     */
    private boolean ready;
    private AdViewHandler adViewHandler;
    private AdScheduler adScheduler;
    private AdPlayer adPlayer;
    /**
     * Tells the ad player that content playback has completed, but only while active and after
     * setup has built a player.
     */
    private final OnPlaybackFinishedListener playbackFinishedListener = new OnPlaybackFinishedListener() {
        @Override
        public final void onPlaybackFinished(PlaybackFinishedEvent event) {
            if (!AdComponent.this.isActive()) {
                return;
            }
            AdBitmovinPlayer player = getPlayer(AdComponent.this);
            if (player != null) {
                player.notifyContentComplete();
            }
        }
    };
    /**
     * Readiness is cleared before the release, so scheduleAd calls arriving from here on are
     * dropped.
     */
    private final OnSourceUnloadedListener sourceUnloadedListener = new OnSourceUnloadedListener() {
        @Override
        public final void onSourceUnloaded(SourceUnloadedEvent event) {
            if (!AdComponent.this.isActive()) {
                return;
            }
            setAdsReady(AdComponent.this, false);
            handleSourceUnloaded(AdComponent.this);
        }
    };
    /**
     * Factory for the ad player, the view handler and the main-thread handler that the progressive
     * ad player posts its calls to.
     */
    private final PlayerComponentFactory utilHelper = PlayerComponentFactoryProvider.get();
    /**
     * Non-null only between a completed initAds and the next releaseAds; isInitialized uses it as
     * the setup flag.
     */
    private AdBitmovinPlayer player;
    private final LazyValueDelegate timeServiceDelegate;
    /**
     * Marks the component ready, then schedules the ad items from the player configuration.
     */
    private final OnSourceLoadedListener sourceLoadedListener = new OnSourceLoadedListener() {
        @Override
        public final void onSourceLoaded(SourceLoadedEvent event) {
            if (!AdComponent.this.isActive()) {
                return;
            }
            setAdsReady(AdComponent.this, true);
            handleSourceLoaded(AdComponent.this);
        }
    };

    /**
     * Null arguments throw at once. Each delegate wraps a supplier that looks its service up in
     * the registry; the private getters read the services through these delegates.
     */
    public AdComponent(ServiceRegistry serviceLocator, Context context2) {
        super(Reflection.getOrCreateKotlinClass(AdsApi.class), serviceLocator);
        Intrinsics.checkParameterIsNotNull(serviceLocator, "serviceLocator");
        Intrinsics.checkParameterIsNotNull(context2, "context");
        this.context = context2;
        this.eventEmitterDelegate = LazyValueDelegates.create(new AssertedEventEmitterSupplier(serviceLocator));
        this.timeServiceDelegate = LazyValueDelegates.create(new AssertedTimeServiceSupplier(serviceLocator));
        this.playbackServiceDelegate = LazyValueDelegates.create(new AssertedPlaybackServiceSupplier(serviceLocator));
    }

    /**
     * Builds the loader map handed to WaterfallAdLoader, one loader per source type. The IMA
     * loader is given this.adDisplayContainer, so this must run after initAds has assigned that
     * field; when IMA is unavailable it receives null.
     */
    private final Map<AdSourceType, AdLoader> createAdLoaders() {
        Pair[] pairArr = new Pair[2];
        AdSourceType adSourceType = AdSourceType.PROGRESSIVE;
        ProgressiveAdLoader progressiveAdLoader = AdLoaderFactory.createAdEventHandler();
        pairArr[0] = new Pair<>(adSourceType, progressiveAdLoader);
        AdSourceType adSourceType2 = AdSourceType.IMA;
        AdLoader imaAdLoader = AdLoaderFactory.createAdLoader(getServiceLocator(), this.adDisplayContainer, this.context);
        pairArr[1] = new Pair<>(adSourceType2, imaAdLoader);
        return MapsKt.mapOf(pairArr);
    }

    /**
     * Builds the whole ad pipeline once: ad player, view handler, optional IMA display container,
     * waterfall loader, composite player and scheduler. Repeated calls return early while
     * isInitialized holds, so scheduling many items reuses one setup.
     */
    private final void initAds() {
        if (isInitialized()) {
            return;
        }
        AdBitmovinPlayer adBitmovinPlayer = utilHelper.createAdBitmovinPlayer(this.context);
        this.adViewHandler = utilHelper.createAdViewHandler(this.context, adBitmovinPlayer, this.adViewGroup);
        ImaSdkFactory imaSdkFactory = ImaSdkFactoryProvider.getFactory();
        AdDisplayContainer adDisplayContainer2;
        // The container is created only when the SDK factory exists; it gets the current ad view
        // group, if one is set, and a video ad player wrapping the new ad player.
        if (imaSdkFactory != null && (adDisplayContainer2 = imaSdkFactory.createAdDisplayContainer()) != null) {
            ViewGroup viewGroup = this.adViewGroup;
            if (viewGroup != null) {
                adDisplayContainer2.setAdContainer(viewGroup);
            }
            adDisplayContainer2.setPlayer(new BitmovinVideoAdPlayer(adBitmovinPlayer));
        } else {
            adDisplayContainer2 = null;
        }
        // Must be assigned before createAdLoaders runs, because the IMA loader is built from this
        // field.
        this.adDisplayContainer = adDisplayContainer2;
        WaterfallAdLoader adLoader2 = new WaterfallAdLoader(createAdLoaders());
        adLoader2.setListener(this.adErrorListener);
        this.adLoader = adLoader2;
        // createAdPlayers reads the event emitter, time and playback services through the
        // delegates, so those services are requested at this point.
        this.adPlayer = new CompositeAdPlayer(createAdPlayers(adBitmovinPlayer));
        ServiceRegistry serviceLocator = getServiceLocator();
        AdLoader adLoader3 = this.adLoader;
        if (adLoader3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adLoader");
            throw null;
        }
        AdPlayer adPlayer2 = this.adPlayer;
        if (adPlayer2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adPlayer");
            throw null;
        }
        this.adScheduler = new AdSchedulerImpl(serviceLocator, adLoader3, adPlayer2);
        // Assigned last, so isInitialized only turns true once every part above exists.
        this.player = adBitmovinPlayer;
    }

    /**
     * Needs both an active component and a built ad player; after releaseAds nulls the player this
     * returns false, and the next initAds builds a fresh set.
     */
    private final boolean isInitialized() {
        return isActive() && this.player != null;
    }

    /**
     * Releases in a fixed order: loader, scheduler, ad players, IMA container, ad player, view
     * handler. A null loader, scheduler, ad player or view handler at this point raises an
     * uninitialized-property exception instead of being skipped.
     */
    private final void releaseAds() {
        if (isInitialized()) {
            AdLoader adLoader2 = this.adLoader;
            if (adLoader2 != null) {
                adLoader2.release();
                AdScheduler adScheduler2 = this.adScheduler;
                if (adScheduler2 != null) {
                    adScheduler2.release();
                    AdPlayer adPlayer2 = this.adPlayer;
                    if (adPlayer2 != null) {
                        adPlayer2.release();
                        AdDisplayContainer adDisplayContainer2 = this.adDisplayContainer;
                        if (adDisplayContainer2 != null) {
                            adDisplayContainer2.destroy();
                        }
                        this.adDisplayContainer = null;
                        BitmovinPlayer bitmovinPlayer = this.player;
                        if (bitmovinPlayer != null) {
                            bitmovinPlayer.destroy();
                        }
                        // Clearing the player makes isInitialized false, so a second release does
                        // nothing and the next scheduled ad rebuilds everything.
                        this.player = null;
                        AdViewHandler adViewHandler2 = this.adViewHandler;
                        if (adViewHandler2 != null) {
                            // Hands the current view group to the view handler, passing only that
                            // group, before the handler is released.
                            AdViewHandler.changeAdViewGroup$default(adViewHandler2, this.adViewGroup, null, 2, null);
                            AdViewHandler adViewHandler3 = this.adViewHandler;
                            if (adViewHandler3 != null) {
                                adViewHandler3.release();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("adViewHandler");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adViewHandler");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adPlayer");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adScheduler");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adLoader");
                throw null;
            }
        }
    }

    /**
     * Walks config service, player configuration, advertising configuration and schedule, stopping
     * quietly at any null. An empty schedule counts as missing, so no ad setup is built for
     * content without ads; otherwise each AdItem is wrapped in a ScheduledAdItem and scheduled in
     * array order.
     */
    private final void scheduleConfiguredAds() {
        ConfigService configService = getConfigService();
        if (configService != null) {
            PlayerConfiguration configuration = configService.getPlayerConfiguration();
            if (configuration != null) {
                AdvertisingConfiguration advertisingConfiguration = configuration.getAdvertisingConfiguration();
                if (advertisingConfiguration != null) {
                    AdItem[] schedule = advertisingConfiguration.getSchedule();
                    if (schedule != null) {
                        // The double negation sets schedule to null exactly when its length is
                        // zero.
                        if (!(!(schedule.length == 0))) {
                            schedule = null;
                        }
                        if (schedule != null) {
                            // Setup is built only here and in scheduleAd, that is, only when at
                            // least one ad is about to be scheduled.
                            initAds();
                            ArrayList<ScheduledAdItem> arrayList = new ArrayList<>(schedule.length);
                            for (AdItem adItem : schedule) {
                                arrayList.add(new ScheduledAdItem(adItem));
                            }
                            AdScheduler adScheduler2 = this.adScheduler;
                            if (adScheduler2 != null) {
                                for (ScheduledAdItem scheduledAdItem : arrayList) {
                                    adScheduler2.schedule(scheduledAdItem);
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("adScheduler");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the per-source-type player map for CompositeAdPlayer; both players share the one ad
     * player instance. The progressive player also gets the emitter, the time and playback
     * services and the main handler it posts its calls to.
     */
    private final Map<AdSourceType, AdPlayer> createAdPlayers(AdBitmovinPlayer adPlayer2) {
        Pair[] pairArr = new Pair[2];
        AdSourceType adSourceType = AdSourceType.PROGRESSIVE;
        ProgressiveAdPlayer progressiveAdPlayer = AdPlayerFactory.createAdPlaybackBridge(adPlayer2, getEventEmitterInstance(), getTimeService(), getPlaybackService(), this.utilHelper.getMainHandler());
        pairArr[0] = new Pair<>(adSourceType, progressiveAdPlayer);
        AdSourceType adSourceType2 = AdSourceType.IMA;
        AdPlayer imaAdPlayer = AdPlayerFactory.createAdPlayer(adPlayer2, getServiceLocator());
        pairArr[1] = new Pair<>(adSourceType2, imaAdPlayer);
        return MapsKt.mapOf(pairArr);
    }

    /**
     * Each of these getters reads its delegate with the KProperty at the matching index of
     * delegates.
     */
    private final EventDispatcher getEventEmitterInstance() {
        return (EventDispatcher) this.eventEmitterDelegate.getValue(this, delegates[0]);
    }

    private final PlaybackService getPlaybackService() {
        return (PlaybackService) this.playbackServiceDelegate.getValue(this, delegates[2]);
    }

    private final TimeService getTimeService() {
        return (TimeService) this.timeServiceDelegate.getValue(this, delegates[1]);
    }

    /**
     * Static accessors through which the anonymous listeners above reach private members.
     */
    public static final EventDispatcher getEventEmitter(AdComponent $this) {
        return $this.getEventEmitterInstance();
    }

    public static final AdBitmovinPlayer getPlayer(AdComponent $this) {
        return $this.player;
    }

    public static final void handleSourceUnloaded(AdComponent $this) {
        $this.releaseAds();
    }

    public static final void handleSourceLoaded(AdComponent $this) {
        $this.scheduleConfiguredAds();
    }

    /**
     * Returns 0.0 when no ad player exists, as before initAds or after releaseAds.
     */
    @Override
    public double getAudioBufferLength() {
        BitmovinPlayer bitmovinPlayer = this.player;
        return bitmovinPlayer != null ? bitmovinPlayer.getAudioBufferLength() : 0.0;
    }

    @Override
    public double getVideoBufferLength() {
        BitmovinPlayer bitmovinPlayer = this.player;
        return bitmovinPlayer != null ? bitmovinPlayer.getVideoBufferLength() : 0.0;
    }

    @Override
    public int getVolume() {
        BitmovinPlayer bitmovinPlayer = this.player;
        if (bitmovinPlayer != null) {
            return bitmovinPlayer.getVolume();
        }
        return 0;
    }

    /**
     * Registers the four content listeners after the parent activation; each listener checks
     * isActive again when it fires.
     */
    @Override
    public void activate() {
        super.activate();
        EventDispatcher eventEmitterInstance = getEventEmitterInstance();
        eventEmitterInstance.addEventListener(this.sourceLoadedListener);
        eventEmitterInstance.addEventListener(this.sourceUnloadedListener);
        eventEmitterInstance.addEventListener(this.adBreakFinishedListener);
        eventEmitterInstance.addEventListener(this.playbackFinishedListener);
    }

    /**
     * False unless setup is complete and the composite ad player reports an ad.
     */
    @Override
    public boolean isAd() {
        if (isInitialized()) {
            AdPlayer adPlayer2 = this.adPlayer;
            if (adPlayer2 != null) {
                if (adPlayer2.isAd()) {
                    return true;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adPlayer");
                throw null;
            }
        }
        return false;
    }

    @Override
    public boolean isMuted() {
        BitmovinPlayer bitmovinPlayer = this.player;
        if (bitmovinPlayer != null) {
            return bitmovinPlayer.isMuted();
        }
        return false;
    }

    @Override
    public boolean isPaused() {
        BitmovinPlayer bitmovinPlayer = this.player;
        if (bitmovinPlayer != null) {
            return bitmovinPlayer.isPaused();
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        BitmovinPlayer bitmovinPlayer = this.player;
        if (bitmovinPlayer != null) {
            return bitmovinPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void mute() {
        BitmovinPlayer bitmovinPlayer = this.player;
        if (bitmovinPlayer != null) {
            bitmovinPlayer.mute();
        }
    }

    /**
     * Does nothing until initAds has built a player; the same guard applies to play and skipAd.
     */
    @Override
    public void pause() {
        if (!isInitialized()) {
            return;
        }
        AdPlayer adPlayer2 = this.adPlayer;
        if (adPlayer2 != null) {
            adPlayer2.pause();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adPlayer");
            throw null;
        }
    }

    @Override
    public void play() {
        if (!isInitialized()) {
            return;
        }
        AdPlayer adPlayer2 = this.adPlayer;
        if (adPlayer2 != null) {
            adPlayer2.play();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adPlayer");
            throw null;
        }
    }

    /**
     * A null adItem throws before any check. The call is dropped while no source is loaded or the
     * component is inactive; otherwise setup is built if needed and the item is scheduled.
     */
    @Override
    public void scheduleAd(AdItem adItem) {
        Intrinsics.checkParameterIsNotNull(adItem, "adItem");
        if (this.ready && isActive()) {
            initAds();
            AdScheduler adScheduler2 = this.adScheduler;
            if (adScheduler2 != null) {
                adScheduler2.schedule(new ScheduledAdItem(adItem));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adScheduler");
                throw null;
            }
        }
    }

    /**
     * With setup complete, the view handler moves the ad view from the old group to the new one.
     * The group is stored in every case, null included, so a later initAds uses it, and an
     * existing IMA container is pointed at it.
     */
    @Override
    public void setAdViewGroup(ViewGroup adViewGroup2) {
        if (isInitialized()) {
            AdViewHandler adViewHandler2 = this.adViewHandler;
            if (adViewHandler2 != null) {
                adViewHandler2.changeAdViewGroup(this.adViewGroup, adViewGroup2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adViewHandler");
                throw null;
            }
        }
        this.adViewGroup = adViewGroup2;
        AdDisplayContainer adDisplayContainer2 = this.adDisplayContainer;
        if (adDisplayContainer2 != null) {
            adDisplayContainer2.setAdContainer(adViewGroup2);
        }
    }

    @Override
    public void setVolume(int volume) {
        BitmovinPlayer bitmovinPlayer = this.player;
        if (bitmovinPlayer != null) {
            bitmovinPlayer.setVolume(volume);
        }
    }

    /**
     * Skipping stops the current ad on the composite player.
     */
    @Override
    public void skipAd() {
        if (!isInitialized()) {
            return;
        }
        AdPlayer adPlayer2 = this.adPlayer;
        if (adPlayer2 != null) {
            adPlayer2.stop();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adPlayer");
            throw null;
        }
    }

    /**
     * Listeners are removed first so no source event can restart ads during teardown; releaseAds
     * runs before super.stop and acts only while isActive still holds.
     */
    @Override
    public void stop() {
        EventDispatcher eventEmitterInstance = getEventEmitterInstance();
        eventEmitterInstance.removeEventListener(this.sourceLoadedListener);
        eventEmitterInstance.removeEventListener(this.sourceUnloadedListener);
        eventEmitterInstance.removeEventListener(this.adBreakFinishedListener);
        eventEmitterInstance.removeEventListener(this.playbackFinishedListener);
        releaseAds();
        super.stop();
    }

    @Override
    public void unmute() {
        BitmovinPlayer bitmovinPlayer = this.player;
        if (bitmovinPlayer != null) {
            bitmovinPlayer.unmute();
        }
    }

    /**
     * Static setter the source listeners use to update ready.
     */
    public static final void setAdsReady(AdComponent $this, boolean ready) {
        $this.ready = ready;
    }
}
