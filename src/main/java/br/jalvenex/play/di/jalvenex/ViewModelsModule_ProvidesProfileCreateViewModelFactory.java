/*
 * Supplies a ProfileCreateViewModel by combining an AccountNavigator, an AuthenticationFlow, a
 * ConfigModel, a ProfileService, an AuthenticationStateUpdater and a PinEntryMediator through
 * ViewModelsModule.providesProfileCreateViewModel. Instances come either from the public
 * constructor or from the static create method, which only calls it. Nothing is resolved until
 * get(), which asks all six providers every time and routes through the static proxy, so the null
 * check is applied in one place.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.profile.ProfileService;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.profile.viewmodels.ProfileCreateViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesProfileCreateViewModelFactory implements Factory<ProfileCreateViewModel> {
  private ViewModelsModule module;

  private Provider<AccountNavigator> navigatorProvider;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  private Provider<ConfigModel> configmodelProvider;

  private Provider<ProfileService> profileServiceProvider;

  private Provider<AuthenticationStateUpdater> updaterProvider;

  private Provider<PinEntryMediator> pinEntryMediatorProvider;

  /**
   * Stores references only; the providers are neither checked for null nor called here, so a
   * missing provider shows up as a NullPointerException on the first get().
   */
  public ViewModelsModule_ProvidesProfileCreateViewModelFactory(ViewModelsModule module, Provider<AccountNavigator> navigatorProvider, Provider<AuthenticationFlow> authenticationFlowProvider, Provider<ConfigModel> configmodelProvider, Provider<ProfileService> profileServiceProvider, Provider<AuthenticationStateUpdater> updaterProvider, Provider<PinEntryMediator> pinEntryMediatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.authenticationFlowProvider = authenticationFlowProvider;
    this.configmodelProvider = configmodelProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.updaterProvider = updaterProvider;
    this.pinEntryMediatorProvider = pinEntryMediatorProvider;
  }

  /**
   * A static alternative to the constructor; it passes the seven arguments through unchanged and
   * in the same order.
   */
  public static ViewModelsModule_ProvidesProfileCreateViewModelFactory create(ViewModelsModule module, Provider<AccountNavigator> navigatorProvider, Provider<AuthenticationFlow> authenticationFlowProvider, Provider<ConfigModel> configmodelProvider, Provider<ProfileService> profileServiceProvider, Provider<AuthenticationStateUpdater> updaterProvider, Provider<PinEntryMediator> pinEntryMediatorProvider) {
    return new ViewModelsModule_ProvidesProfileCreateViewModelFactory(module, navigatorProvider, authenticationFlowProvider, configmodelProvider, profileServiceProvider, updaterProvider, pinEntryMediatorProvider);
  }

  /**
   * Six provider calls per invocation, left to right; this factory does not cache the result
   * between calls.
   */
  @Override
  public ProfileCreateViewModel get() {
    return proxyProvidesProfileCreateViewModel(module, navigatorProvider.get(), authenticationFlowProvider.get(), configmodelProvider.get(), profileServiceProvider.get(), updaterProvider.get(), pinEntryMediatorProvider.get());
  }

  /**
   * Each parameter type is distinct, so passing a value in the wrong slot fails to compile; a null
   * module result becomes a NullPointerException.
   */
  public static ProfileCreateViewModel proxyProvidesProfileCreateViewModel(ViewModelsModule instance, AccountNavigator navigator, AuthenticationFlow authenticationFlow, ConfigModel configModel, ProfileService profileService, AuthenticationStateUpdater updater, PinEntryMediator pinEntryMediator) {
    return Preconditions.checkNotNull(instance.providesProfileCreateViewModel(navigator, authenticationFlow, configModel, profileService, updater, pinEntryMediator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
