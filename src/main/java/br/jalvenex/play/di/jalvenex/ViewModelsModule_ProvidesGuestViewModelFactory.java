/*
 * Supplies the guest view model by resolving the provider domain service, the authentication event
 * observer and the config model, then passing them to the module's provides method. Values are
 * fetched on each get() call rather than cached in this class. Both get() and the static method
 * end in the same non-null check on what the module returns.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.providers.ProviderDomainService;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.authentication.viewmodels.GuestViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesGuestViewModelFactory implements Factory<GuestViewModel> {
  private ViewModelsModule module;

  private Provider<ProviderDomainService> providersDomainServiceProvider;

  private Provider<AuthenticationEventObserver> observerProvider;

  private Provider<ConfigModel> configModelProvider;

  public ViewModelsModule_ProvidesGuestViewModelFactory(
      ViewModelsModule module,
      Provider<ProviderDomainService> providersDomainServiceProvider,
      Provider<AuthenticationEventObserver> observerProvider,
      Provider<ConfigModel> configModelProvider) {
    this.module = module;
    this.providersDomainServiceProvider = providersDomainServiceProvider;
    this.observerProvider = observerProvider;
    this.configModelProvider = configModelProvider;
  }

  @Override
  public GuestViewModel get() {
    // Arguments are evaluated in the order written, so an exception in the domain service provider
    // stops the observer and config providers from being called.
    return proxyProvidesGuestViewModel(
        module,
        providersDomainServiceProvider.get(),
        observerProvider.get(),
        configModelProvider.get());
  }

  public static GuestViewModel proxyProvidesGuestViewModel(
      ViewModelsModule instance,
      ProviderDomainService providerDomainService,
      AuthenticationEventObserver observer,
      ConfigModel configModel) {
    // A null result from the module becomes a NullPointerException carrying this message instead
    // of being returned.
    return Preconditions.checkNotNull(
        instance.providesGuestViewModel(providerDomainService, observer, configModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
