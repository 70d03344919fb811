/*
 * Builds a BaseConfigurationViewModel from a NetworkDetector and a ConfigurationInteractor. Both
 * come from their providers on each get() and go to
 * ViewModelsModule.providesBaseConfigurationViewModel. The static proxy refuses a null result with
 * a NullPointerException, so a caller of get() never receives null.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.system.services.net.NetworkDetector;

import br.jalvenex.play.configuration.ConfigurationInteractor;
import br.jalvenex.play.ui.common.viewmodels.BaseConfigurationViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesBaseConfigurationViewModelFactory implements Factory<BaseConfigurationViewModel> {
  private ViewModelsModule module;

  private Provider<NetworkDetector> networkDetectorProvider;

  private Provider<ConfigurationInteractor> configurationInteractorProvider;

  /**
   * Asks for the network detector first, then the configuration interactor; each call gets
   * whatever the providers return at that time.
   */
  @Override
  public BaseConfigurationViewModel get() {
    return proxyProvidesBaseConfigurationViewModel(
        module,
        networkDetectorProvider.get(),
        configurationInteractorProvider.get());
  }

  public static ViewModelsModule_ProvidesBaseConfigurationViewModelFactory create(
      ViewModelsModule module,
      Provider<NetworkDetector> networkDetectorProvider,
      Provider<ConfigurationInteractor> configurationInteractorProvider) {
    return new ViewModelsModule_ProvidesBaseConfigurationViewModelFactory(
        module,
        networkDetectorProvider,
        configurationInteractorProvider);
  }

  /**
   * Calls the module and throws NullPointerException with the message below if the module returns
   * null.
   */
  public static BaseConfigurationViewModel proxyProvidesBaseConfigurationViewModel(
      ViewModelsModule instance,
      NetworkDetector networkDetector,
      ConfigurationInteractor configurationInteractor) {
    return Preconditions.checkNotNull(instance.providesBaseConfigurationViewModel(networkDetector, configurationInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ViewModelsModule_ProvidesBaseConfigurationViewModelFactory(
      ViewModelsModule module,
      Provider<NetworkDetector> networkDetectorProvider,
      Provider<ConfigurationInteractor> configurationInteractorProvider) {
    // These asserts run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert networkDetectorProvider != null;
    this.networkDetectorProvider = networkDetectorProvider;
    assert configurationInteractorProvider != null;
    this.configurationInteractorProvider = configurationInteractorProvider;
  }
}
