/*
 * Supplies a ProfileEditViewModel from the same six dependency types, in the same order, as the
 * profile-create factory: navigator, AuthenticationFlow, ConfigModel, ProfileService,
 * AuthenticationStateUpdater and PinEntryMediator. The constructor only stores them; each get()
 * resolves all six and calls ViewModelsModule.providesProfileEditViewModel through the static
 * proxy, which rejects a null result.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.android.profile.ProfileService;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.profile.viewmodels.ProfileEditViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesProfileEditViewModelFactory implements Factory<ProfileEditViewModel> {
  private ViewModelsModule module;

  private Provider<AccountNavigator> navigatorProvider;

  private Provider<AuthenticationFlow> authenticationFlowProvider;

  private Provider<ConfigModel> configmodelProvider;

  private Provider<ProfileService> profileServiceProvider;

  private Provider<AuthenticationStateUpdater> updaterProvider;

  private Provider<PinEntryMediator> pinEntryMediatorProvider;

  /**
   * Nothing is called or null-checked here; a null provider only fails, with a
   * NullPointerException, when get() reaches it.
   */
  public ViewModelsModule_ProvidesProfileEditViewModelFactory(
      ViewModelsModule module,
      Provider<AccountNavigator> navigatorProvider,
      Provider<AuthenticationFlow> authenticationFlowProvider,
      Provider<ConfigModel> configmodelProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<AuthenticationStateUpdater> updaterProvider,
      Provider<PinEntryMediator> pinEntryMediatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.authenticationFlowProvider = authenticationFlowProvider;
    this.configmodelProvider = configmodelProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.updaterProvider = updaterProvider;
    this.pinEntryMediatorProvider = pinEntryMediatorProvider;
  }

  /**
   * Each call requests six values anew, left to right; if the PinEntryMediator provider, last in
   * line, throws, the five earlier values have already been resolved and go unused.
   */
  @Override
  public ProfileEditViewModel get() {
    return proxyProvidesProfileEditViewModel(module, navigatorProvider.get(), authenticationFlowProvider.get(), configmodelProvider.get(), profileServiceProvider.get(), updaterProvider.get(), pinEntryMediatorProvider.get());
  }

  /**
   * A null ProfileEditViewModel from the module is turned into a NullPointerException carrying the
   * message rather than returned.
   */
  public static ProfileEditViewModel proxyProvidesProfileEditViewModel(ViewModelsModule instance, AccountNavigator navigator, AuthenticationFlow authenticationFlow, ConfigModel configModel, ProfileService profileService, AuthenticationStateUpdater updater, PinEntryMediator pinEntryMediator) {
    return Preconditions.checkNotNull(instance.providesProfileEditViewModel(navigator, authenticationFlow, configModel, profileService, updater, pinEntryMediator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
