/*
 * Provides a PinCreateModalViewModel from a PinService and an AuthenticationStateUpdater through
 * ViewModelsModule.providesCreateModalViewModel. Each get() takes fresh values from both
 * providers, and the static proxy turns a null module result into a NullPointerException.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.android.pin.PinService;
import br.jalvenex.play.account.viewmodels.PinCreateModalViewModel;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesCreateModalViewModelFactory implements Factory<PinCreateModalViewModel> {
  private ViewModelsModule module;

  /**
   * Its PinService becomes the service argument of the module method.
   */
  private Provider<PinService> serviceProvider;

  private Provider<AuthenticationStateUpdater> stateUpdaterProvider;

  /**
   * The PIN service is asked for before the state updater, and both before the module method runs.
   */
  @Override
  public PinCreateModalViewModel get() {
    return proxyProvidesCreateModalViewModel(
        module,
        serviceProvider.get(),
        stateUpdaterProvider.get());
  }

  public static ViewModelsModule_ProvidesCreateModalViewModelFactory create(
      ViewModelsModule module,
      Provider<PinService> serviceProvider,
      Provider<AuthenticationStateUpdater> stateUpdaterProvider) {
    return new ViewModelsModule_ProvidesCreateModalViewModelFactory(
        module,
        serviceProvider,
        stateUpdaterProvider);
  }

  /**
   * Static form of the module call, plus a null check on the view model it returns.
   */
  public static PinCreateModalViewModel proxyProvidesCreateModalViewModel(
      ViewModelsModule instance,
      PinService service,
      AuthenticationStateUpdater stateUpdater) {
    return Preconditions.checkNotNull(instance.providesCreateModalViewModel(service, stateUpdater), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ViewModelsModule_ProvidesCreateModalViewModelFactory(
      ViewModelsModule module,
      Provider<PinService> serviceProvider,
      Provider<AuthenticationStateUpdater> stateUpdaterProvider) {
    // These lines check for null only with assertions enabled.
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert stateUpdaterProvider != null;
    this.stateUpdaterProvider = stateUpdaterProvider;
  }
}
