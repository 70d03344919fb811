/*
 * Turns InteractorsModule.providesActionsMediator into a provider of ActionsMediator. It stores
 * the module with one provider per dependency, covering authentication, configuration, bookmarks,
 * ratings, analytics, watched items, video analytics, help and parameter building. At get() time
 * the providers are called and their results go through the static proxy, which forwards them to
 * the module and rejects a null result. create() is only a static form of the constructor, so
 * control runs from get() through each provider and the proxy to the module.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.ui.ActionsMediator;
import axis.android.sdk.client.ui.VideoAnalyticsMediator;

import br.jalvenex.play.analytics.AnalyticsParamBuilder;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.authentication.interactors.RequestAuthenticationInteractor;
import br.jalvenex.play.bookmarks.BookmarkEventPublisher;
import br.jalvenex.play.bookmarks.BookmarksInteractor;
import br.jalvenex.play.help.ZendeskManager;
import br.jalvenex.play.navigation.watched.WatchedItemEventsPublisher;
import br.jalvenex.play.ratings.RatingsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ActionsMediator from eleven dependencies. Every get() resolves all eleven again, and
 * the module returns a new JalvenexActionsMediator.
 */
public final class InteractorsModule_ProvidesActionsMediatorFactory implements Factory<ActionsMediator> {
  /**
   * Any InteractorsModule instance can be supplied here, including a subclass; its
   * providesActionsMediator does the actual construction.
   */
  private InteractorsModule module;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  private Provider<ConfigModel> configModelProvider;

  private Provider<RequestAuthenticationInteractor> requestAuthenticationInteractorProvider;

  private Provider<BookmarksInteractor> bookmarksInteractorProvider;

  private Provider<RatingsInteractor> ratingsInteractorProvider;

  private Provider<AnalyticsService> analyticsServiceProvider;

  private Provider<WatchedItemEventsPublisher> watchedItemEventsPublisherProvider;

  private Provider<VideoAnalyticsMediator> videoAnalyticsMediatorProvider;

  private Provider<ZendeskManager> zendeskManagerProvider;

  private Provider<BookmarkEventPublisher> bookmarkEventPublisherProvider;

  private Provider<AnalyticsParamBuilder> analyticsParamBuilderProvider;

  /**
   * Only stores the module and the providers and calls none of them, so building this factory
   * creates no dependency. A null provider fails only later, when get() dereferences it.
   */
  public InteractorsModule_ProvidesActionsMediatorFactory(InteractorsModule module,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<ConfigModel> configModelProvider,
      Provider<RequestAuthenticationInteractor> requestAuthenticationInteractorProvider,
      Provider<BookmarksInteractor> bookmarksInteractorProvider,
      Provider<RatingsInteractor> ratingsInteractorProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WatchedItemEventsPublisher> watchedItemEventsPublisherProvider,
      Provider<VideoAnalyticsMediator> videoAnalyticsMediatorProvider,
      Provider<ZendeskManager> zendeskManagerProvider,
      Provider<BookmarkEventPublisher> bookmarkEventPublisherProvider,
      Provider<AnalyticsParamBuilder> analyticsParamBuilderProvider) {
    this.module = module;
    this.authenticationFlowProvider = authenticationFlowProvider;
    this.configModelProvider = configModelProvider;
    this.requestAuthenticationInteractorProvider = requestAuthenticationInteractorProvider;
    this.bookmarksInteractorProvider = bookmarksInteractorProvider;
    this.ratingsInteractorProvider = ratingsInteractorProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.watchedItemEventsPublisherProvider = watchedItemEventsPublisherProvider;
    this.videoAnalyticsMediatorProvider = videoAnalyticsMediatorProvider;
    this.zendeskManagerProvider = zendeskManagerProvider;
    this.bookmarkEventPublisherProvider = bookmarkEventPublisherProvider;
    this.analyticsParamBuilderProvider = analyticsParamBuilderProvider;
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order as the proxy's
   * parameters.
   */
  public static InteractorsModule_ProvidesActionsMediatorFactory create(InteractorsModule module,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<ConfigModel> configModelProvider,
      Provider<RequestAuthenticationInteractor> requestAuthenticationInteractorProvider,
      Provider<BookmarksInteractor> bookmarksInteractorProvider,
      Provider<RatingsInteractor> ratingsInteractorProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WatchedItemEventsPublisher> watchedItemEventsPublisherProvider,
      Provider<VideoAnalyticsMediator> videoAnalyticsMediatorProvider,
      Provider<ZendeskManager> zendeskManagerProvider,
      Provider<BookmarkEventPublisher> bookmarkEventPublisherProvider,
      Provider<AnalyticsParamBuilder> analyticsParamBuilderProvider) {
    return new InteractorsModule_ProvidesActionsMediatorFactory(module, authenticationFlowProvider, configModelProvider, requestAuthenticationInteractorProvider, bookmarksInteractorProvider, ratingsInteractorProvider, analyticsServiceProvider, watchedItemEventsPublisherProvider, videoAnalyticsMediatorProvider, zendeskManagerProvider, bookmarkEventPublisherProvider, analyticsParamBuilderProvider);
  }

  @Override
  public ActionsMediator get() {
    // All eleven providers are called left to right in this order before the module runs. If any
    // of them throws, the later ones are skipped and no mediator is made; for example, if
    // bookmarksInteractorProvider throws, the ratings provider and every provider after it are
    // never queried.
    return proxyProvidesActionsMediator(module, authenticationFlowProvider.get(), configModelProvider.get(), requestAuthenticationInteractorProvider.get(), bookmarksInteractorProvider.get(), ratingsInteractorProvider.get(), analyticsServiceProvider.get(), watchedItemEventsPublisherProvider.get(), videoAnalyticsMediatorProvider.get(), zendeskManagerProvider.get(), bookmarkEventPublisherProvider.get(), analyticsParamBuilderProvider.get());
  }

  /**
   * Usable without providers when the caller already holds every dependency. The parameters follow
   * the module method's order, and the last one, named builder, receives the
   * AnalyticsParamBuilder.
   */
  public static ActionsMediator proxyProvidesActionsMediator(InteractorsModule instance,
      AuthenticationFlow authenticationFlow, ConfigModel configModel,
      RequestAuthenticationInteractor requestAuthenticationInteractor,
      BookmarksInteractor bookmarksInteractor, RatingsInteractor ratingsInteractor,
      AnalyticsService analyticsService,
      WatchedItemEventsPublisher watchedItemEventsPublisher,
      VideoAnalyticsMediator videoAnalyticsMediator, ZendeskManager zendeskManager,
      BookmarkEventPublisher bookmarkEventPublisher, AnalyticsParamBuilder builder) {
    // Throws NullPointerException with the message below on a null result, whatever module
    // instance or subclass is passed.
    return Preconditions.checkNotNull(
        instance.providesActionsMediator(authenticationFlow, configModel, requestAuthenticationInteractor, bookmarksInteractor, ratingsInteractor, analyticsService, watchedItemEventsPublisher, videoAnalyticsMediator, zendeskManager, bookmarkEventPublisher, builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
