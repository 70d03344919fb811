/*
 * Supplies ConfigurationInteractor objects by resolving a ConfigurationService, an
 * AuthenticationService and a ConfigManager and passing them through the static proxy to
 * InteractorsModule.providesConfigurationInteractor. Callers build the factory with create() or
 * the constructor, then call get().
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigManager;

import br.jalvenex.android.authentication.AuthenticationService;
import br.jalvenex.android.config.ConfigurationService;
import br.jalvenex.play.configuration.ConfigurationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsModule_ProvidesConfigurationInteractorFactory implements Factory<ConfigurationInteractor> {
  private final InteractorsModule module;

  private final Provider<ConfigurationService> configServiceProvider;

  private final Provider<AuthenticationService> authServiceProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public InteractorsModule_ProvidesConfigurationInteractorFactory(InteractorsModule module,
      Provider<ConfigurationService> configServiceProvider,
      Provider<AuthenticationService> authServiceProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.module = module;
    this.configServiceProvider = configServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ConfigurationInteractor get() {
    // Although the module method is marked @Singleton, get() keeps no instance: each call queries
    // all three providers and constructs again. Sharing one interactor therefore depends on
    // whatever holds this factory caching its result.
    return proxyProvidesConfigurationInteractor(module, configServiceProvider.get(), authServiceProvider.get(), configManagerProvider.get());
  }

  /**
   * Stores the three providers without calling them.
   */
  public static InteractorsModule_ProvidesConfigurationInteractorFactory create(InteractorsModule module,
      Provider<ConfigurationService> configServiceProvider,
      Provider<AuthenticationService> authServiceProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new InteractorsModule_ProvidesConfigurationInteractorFactory(module, configServiceProvider, authServiceProvider, configManagerProvider);
  }

  public static ConfigurationInteractor proxyProvidesConfigurationInteractor(InteractorsModule instance,
      ConfigurationService configurationService, AuthenticationService authenticationService,
      ConfigManager configManager) {
    // Throws NullPointerException with the message below if the module returns null, so get()
    // never yields null.
    return Preconditions.checkNotNull(
        instance.providesConfigurationInteractor(configurationService, authenticationService, configManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
