/*
 * Builds a PageViewModel by taking one object from each of five providers and handing them, with a
 * ViewModelsModule, to that module's provideJalvenexPageModel method. The static create method
 * wires the providers once. Each later get() asks every provider again and reruns the module
 * method, because the factory keeps no result between calls. The static proxy can also be called
 * directly with ready objects, and it turns a null result into a NullPointerException.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.page.PageService;
import br.jalvenex.android.profile.ProfileMyListService;
import br.jalvenex.android.profile.ProfileRecommendationsService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.page.model.PageViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PageViewModel through ViewModelsModule.provideJalvenexPageModel, using five providers.
 */
public final class ViewModelsModule_ProvideJalvenexPageModelFactory implements Factory<PageViewModel> {
  /**
   * The module whose provideJalvenexPageModel builds the result. It is kept for the factory's
   * lifetime and passed as the instance argument on every get().
   */
  private ViewModelsModule module;

  private Provider<ProfileMyListService> profileMyListServiceProvider;

  private Provider<ProfileRecommendationsService> profileRecommendationsServiceProvider;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  /**
   * The PageService from this provider is passed as the pageService argument of
   * proxyProvideJalvenexPageModel.
   */
  private Provider<PageService> pageActionsProvider;

  private Provider<ConfigModel> configModelProvider;

  /**
   * The providers are asked in argument order: my-list, recommendations, authentication flow, page
   * service, then config. All of them are asked before the module method starts, so an exception
   * from an earlier provider means the later ones are never asked.
   */
  @Override
  public PageViewModel get() {
    return proxyProvideJalvenexPageModel(
        module,
        profileMyListServiceProvider.get(),
        profileRecommendationsServiceProvider.get(),
        authenticationFlowProvider.get(),
        pageActionsProvider.get(),
        configModelProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build the factory from outside the
   * class. It only stores the providers and asks none of them for a value until get() runs.
   */
  public static ViewModelsModule_ProvideJalvenexPageModelFactory create(
      ViewModelsModule module,
      Provider<ProfileMyListService> profileMyListServiceProvider,
      Provider<ProfileRecommendationsService> profileRecommendationsServiceProvider,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<PageService> pageActionsProvider,
      Provider<ConfigModel> configModelProvider) {
    return new ViewModelsModule_ProvideJalvenexPageModelFactory(
        module,
        profileMyListServiceProvider,
        profileRecommendationsServiceProvider,
        authenticationFlowProvider,
        pageActionsProvider,
        configModelProvider);
  }

  /**
   * Passes the module's result through Preconditions.checkNotNull. A null from the module
   * therefore fails here, as a NullPointerException carrying the message below, instead of
   * reaching the caller.
   */
  public static PageViewModel proxyProvideJalvenexPageModel(
      ViewModelsModule instance,
      ProfileMyListService profileMyListService,
      ProfileRecommendationsService profileRecommendationsService,
      AuthenticationFlow authenticationFlow,
      PageService pageService,
      ConfigModel configModel) {
    return Preconditions.checkNotNull(instance.provideJalvenexPageModel(
        profileMyListService,
        profileRecommendationsService,
        authenticationFlow,
        pageService,
        configModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ViewModelsModule_ProvideJalvenexPageModelFactory(
      ViewModelsModule module,
      Provider<ProfileMyListService> profileMyListServiceProvider,
      Provider<ProfileRecommendationsService> profileRecommendationsServiceProvider,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<PageService> pageActionsProvider,
      Provider<ConfigModel> configModelProvider) {
    // These asserts check only when the JVM runs with assertions enabled. Without that, a null
    // argument is stored and first fails as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert profileMyListServiceProvider != null;
    this.profileMyListServiceProvider = profileMyListServiceProvider;
    assert profileRecommendationsServiceProvider != null;
    this.profileRecommendationsServiceProvider = profileRecommendationsServiceProvider;
    assert authenticationFlowProvider != null;
    this.authenticationFlowProvider = authenticationFlowProvider;
    assert pageActionsProvider != null;
    this.pageActionsProvider = pageActionsProvider;
    assert configModelProvider != null;
    this.configModelProvider = configModelProvider;
  }
}
