/*
 * Declares how four shared objects are built: three event publishers that need no inputs, and a
 * VideoAnalyticsInfoStore assembled from an authentication flow, a network detector, a device
 * information service and a token service. Each method is marked @Singleton, so within a component
 * of that scope one instance of each type is shared by every consumer.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.system.services.net.NetworkDetector;

import br.jalvenex.android.account.token.TokenService;
import br.jalvenex.play.analytics.VideoAnalyticsInfoStore;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.bookmarks.BookmarkEventPublisher;
import br.jalvenex.play.devices.services.DeviceInformationService;
import br.jalvenex.play.mylist.MyListEventsPublisher;
import br.jalvenex.play.navigation.watched.WatchedItemEventsPublisher;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NavigationComponentsModule {

    @Provides
    @Singleton
    MyListEventsPublisher providesMyListEventsPublisher() {
        // Takes no arguments, so the publisher depends on nothing else in the graph.
        return new MyListEventsPublisher();
    }

    @Provides
    @Singleton
    WatchedItemEventsPublisher providesWatchedItemEventsPublisher() {
        return new WatchedItemEventsPublisher();
    }

    @Provides
    @Singleton
    BookmarkEventPublisher providesBookmarkEventPublisher() {
        return new BookmarkEventPublisher();
    }

    /**
     * The four arguments come from other bindings; this method only forwards them, in the same
     * order, to the store's constructor.
     */
    @Provides
    @Singleton
    VideoAnalyticsInfoStore providesVideoAnalyticsInfoStore(AuthenticationFlow authenticationFlow,
                                                            NetworkDetector networkDetector,
                                                            DeviceInformationService deviceInformationService,
                                                            TokenService tokenService) {

        return new VideoAnalyticsInfoStore(authenticationFlow, networkDetector, deviceInformationService, tokenService);
    }

}
