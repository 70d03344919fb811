/*
 * Supplies a ProfileManagementViewModel from an AuthenticationFlow, a ConfigModel, an
 * AccountNavigator, a ProfileService, an AuthenticationStateUpdater and a PinEntryMediator. Unlike
 * the create and edit factories, the flow comes first and the navigator third, matching
 * ViewModelsModule.providesProfileManagementViewModel. A factory comes from the constructor or
 * from the static create method. get() resolves every provider on each call and hands the values
 * to the static proxy, which owns the module call and the null check.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.profile.ProfileService;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.profile.viewmodels.ProfileManagementViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesProfileManagementViewModelFactory implements Factory<ProfileManagementViewModel> {
  private ViewModelsModule module;

  /**
   * Despite the shorter name, this supplies an AuthenticationFlow, the first argument to the
   * module method.
   */
  private Provider<AuthenticationFlow> authenticationProvider;

  private Provider<ConfigModel> configModelProvider;

  private Provider<AccountNavigator> accountNavigatorProvider;

  private Provider<ProfileService> profileServiceProvider;

  private Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider;

  private Provider<PinEntryMediator> pinEntryMediatorProvider;

  /**
   * Only assigns fields; the providers are not called or checked until get().
   */
  public ViewModelsModule_ProvidesProfileManagementViewModelFactory(ViewModelsModule module, Provider<AuthenticationFlow> authenticationProvider, Provider<ConfigModel> configModelProvider, Provider<AccountNavigator> accountNavigatorProvider, Provider<ProfileService> profileServiceProvider, Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider, Provider<PinEntryMediator> pinEntryMediatorProvider) {
    this.module = module;
    this.authenticationProvider = authenticationProvider;
    this.configModelProvider = configModelProvider;
    this.accountNavigatorProvider = accountNavigatorProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.authenticationStateUpdaterProvider = authenticationStateUpdaterProvider;
    this.pinEntryMediatorProvider = pinEntryMediatorProvider;
  }

  /**
   * Passes its seven arguments straight to the constructor, keeping their order.
   */
  public static ViewModelsModule_ProvidesProfileManagementViewModelFactory create(ViewModelsModule module, Provider<AuthenticationFlow> authenticationProvider, Provider<ConfigModel> configModelProvider, Provider<AccountNavigator> accountNavigatorProvider, Provider<ProfileService> profileServiceProvider, Provider<AuthenticationStateUpdater> authenticationStateUpdaterProvider, Provider<PinEntryMediator> pinEntryMediatorProvider) {
    return new ViewModelsModule_ProvidesProfileManagementViewModelFactory(module, authenticationProvider, configModelProvider, accountNavigatorProvider, profileServiceProvider, authenticationStateUpdaterProvider, pinEntryMediatorProvider);
  }

  /**
   * Six provider calls per invocation, in the listed order; this factory keeps no result between
   * calls, so any sharing of instances is left to the module and the providers.
   */
  @Override
  public ProfileManagementViewModel get() {
    return proxyProvidesProfileManagementViewModel(module, authenticationProvider.get(), configModelProvider.get(), accountNavigatorProvider.get(), profileServiceProvider.get(), authenticationStateUpdaterProvider.get(), pinEntryMediatorProvider.get());
  }

  /**
   * Static so that dependencies resolved elsewhere can be passed in directly; a null module result
   * ends in a NullPointerException with the message.
   */
  public static ProfileManagementViewModel proxyProvidesProfileManagementViewModel(ViewModelsModule instance, AuthenticationFlow authentication, ConfigModel configModel, AccountNavigator accountNavigator, ProfileService profileService, AuthenticationStateUpdater authenticationStateUpdater, PinEntryMediator pinEntryMediator) {
    return Preconditions.checkNotNull(instance.providesProfileManagementViewModel(authentication, configModel, accountNavigator, profileService, authenticationStateUpdater, pinEntryMediator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
