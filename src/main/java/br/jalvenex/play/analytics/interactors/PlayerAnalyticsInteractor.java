/*
 * Feeds a player's log events into video analytics. initialiseVideoAnalytics sends a screen view,
 * builds a VideoAnalyticsHelper from metadata mapped from the video, the info store and the
 * network operator name, and subscribes the helper to the logger's event stream. The subscription
 * is kept in a field, so unload can end it after clearing the shared VideoAnalyticsInfoStore.
 */
package br.jalvenex.play.analytics.interactors;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.system.services.devices.TelephonyManagerService;

import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.VideoAnalyticsHelper;
import br.jalvenex.play.analytics.VideoAnalyticsInfoStore;
import br.jalvenex.play.analytics.mapper.AnalyticsMapper;

import com.elvadex.datalayerlib.logger.AbstractLoggerObservable;
import com.elvadex.datalayerlib.models.Video;

import java.util.Map;

import rx.Subscription;

public class PlayerAnalyticsInteractor {
    /**
     * Holds only the most recent stream subscription; it stays null until initialiseVideoAnalytics
     * runs.
     */
    private Subscription subscription;
    private final AnalyticsService analyticsService;
    private final VideoAnalyticsInfoStore videoAnalyticsInfoStore;
    private final TelephonyManagerService telephonyManagerService;
    private final AnalyticsParamBuilder analyticsParamBuilder;

    public PlayerAnalyticsInteractor(AnalyticsService analyticsService,
                                     VideoAnalyticsInfoStore videoAnalyticsInfoStore,
                                     TelephonyManagerService telephonyManagerService,
                                     AnalyticsParamBuilder analyticsParamBuilder) {
        this.analyticsService = analyticsService;
        this.videoAnalyticsInfoStore = videoAnalyticsInfoStore;
        this.telephonyManagerService = telephonyManagerService;
        this.analyticsParamBuilder = analyticsParamBuilder;
    }

    /**
     * The screen view is logged with the analyticsParamBuilder argument, while the helper is built
     * with the builder given to the constructor. Log events move onto AppTransformers' schedulers,
     * buffer up to five pending items, pass through consumeError, and reach logVideoEvents, and
     * any error that arrives at the subscriber is printed. Each call overwrites the field, so
     * unload ends only the latest subscription.
     */
    public void initialiseVideoAnalytics(AnalyticsParamBuilder analyticsParamBuilder, Video video,
                                         int bucketSize, AbstractLoggerObservable abstractLoggerObservable) {
        Map<String, String> mappedResults = getFirebaseMatadata(video);

        // Send the screen view for the Video screen
        analyticsService.logScreenView(analyticsParamBuilder);

        // Create the analytics helper
        VideoAnalyticsHelper videoAnalyticsHelper = createVideoAnalyticsHelper(analyticsService, mappedResults,
                bucketSize);

        // Forward player log events to the analytics helper
        subscription =
                abstractLoggerObservable
                        .getLogEvent()
                        .compose(AppTransformers.setSchedulers())
                        .onBackpressureBuffer(5)
                        .compose(AppTransformers.consumeError())
                        .subscribe(
                                videoAnalyticsHelper::logVideoEvents,
                                Throwable::printStackTrace);
    }

    /**
     * Builds the string map the helper reports with by passing the store, the video and the
     * current network operator name to AnalyticsMapper.
     */
    public Map<String, String> getFirebaseMatadata(Video video) {
        return AnalyticsMapper.getFirebaseMapping(videoAnalyticsInfoStore, video,
                telephonyManagerService.getNetworkOperatorName());
    }

    private VideoAnalyticsHelper createVideoAnalyticsHelper(AnalyticsService analyticsService,
                                                            Map<String, String> mappedResults,
                                                            int bucketSize) {
        return new VideoAnalyticsHelper(analyticsService, mappedResults, bucketSize,
                analyticsParamBuilder);
    }

    /**
     * Clears the stored video info, then ends the stream only if one was started and is still
     * live. The null and isUnsubscribed checks let this run before initialisation or twice.
     */
    public void unload() {
        videoAnalyticsInfoStore.clear();

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
