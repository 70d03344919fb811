/*
 * Fills a NewPlayerFragment's injected fields from five providers. injectMembers asks each
 * provider for an instance and assigns it. The view model is set through the base fragment's
 * injector, and the rest through the static methods below, which write the fragment's
 * package-private fields directly. Injection must have run before onCreate, which already uses
 * preferenceRepository.
 */
package br.jalvenex.play.player.ui;

import axis.android.sdk.system.services.preferences.PreferenceRepository;

import br.jalvenex.play.analytics.interactors.PlayerAnalyticsInteractor;
import br.jalvenex.play.player.bitmovin.BitmovinUIConfiguration;
import br.jalvenex.play.player.viewmodels.NewPlayerViewModel;
import br.jalvenex.play.ui.common.JalvenexDefaultFragment_MembersInjector;

import com.elvadex.datalayerlib.logger.DispatchLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPlayerFragment_MembersInjector
    implements MembersInjector<NewPlayerFragment> {
  private Provider<NewPlayerViewModel> viewModelProvider;

  private Provider<BitmovinUIConfiguration> bitmovinUIConfigurationProvider;

  private Provider<DispatchLogger> dispatchLoggerProvider;

  private Provider<PreferenceRepository> preferenceRepositoryProvider;

  private Provider<PlayerAnalyticsInteractor> playerAnalyticsInteractorProvider;

  /**
   * Providers are only stored here; no instance is requested until injectMembers runs.
   */
  public NewPlayerFragment_MembersInjector(
      Provider<NewPlayerViewModel> viewModelProvider,
      Provider<BitmovinUIConfiguration> bitmovinUIConfigurationProvider,
      Provider<DispatchLogger> dispatchLoggerProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<PlayerAnalyticsInteractor> playerAnalyticsInteractorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.bitmovinUIConfigurationProvider = bitmovinUIConfigurationProvider;
    this.dispatchLoggerProvider = dispatchLoggerProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.playerAnalyticsInteractorProvider = playerAnalyticsInteractorProvider;
  }

  @Override
  public void injectMembers(NewPlayerFragment instance) {
    // Each provider is queried once per injected fragment. Whether the instances are new or shared
    // depends on how each provider is bound.
    JalvenexDefaultFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    injectBitmovinUIConfiguration(instance, bitmovinUIConfigurationProvider.get());
    injectDispatchLogger(instance, dispatchLoggerProvider.get());
    injectPreferenceRepository(instance, preferenceRepositoryProvider.get());
    injectPlayerAnalyticsInteractor(instance, playerAnalyticsInteractorProvider.get());
  }

  /**
   * These static injectors can set one field on a fragment without touching the other providers.
   */
  public static void injectBitmovinUIConfiguration(
      NewPlayerFragment instance, BitmovinUIConfiguration bitmovinUIConfiguration) {
    instance.bitmovinUIConfiguration = bitmovinUIConfiguration;
  }

  public static void injectDispatchLogger(
      NewPlayerFragment instance, DispatchLogger dispatchLogger) {
    instance.dispatchLogger = dispatchLogger;
  }

  public static void injectPreferenceRepository(
      NewPlayerFragment instance, PreferenceRepository preferenceRepository) {
    instance.preferenceRepository = preferenceRepository;
  }

  public static void injectPlayerAnalyticsInteractor(
      NewPlayerFragment instance, PlayerAnalyticsInteractor playerAnalyticsInteractor) {
    instance.playerAnalyticsInteractor = playerAnalyticsInteractor;
  }
}
