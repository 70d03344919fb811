/*
 * Supplies a ParentalLockViewModel by reading an AuthenticationContext, an AccountNavigator and a
 * ConfigModel from stored providers on every get() call and passing them to
 * ViewModelsModule.providesParentalLockVieModel, which must not return null.
 */
package br.jalvenex.play.di.jalvenex;

import axis.android.sdk.client.config.ConfigModel;

import br.jalvenex.play.account.viewmodels.ParentalLockViewModel;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.navigation.AccountNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidesParentalLockVieModelFactory implements Factory<ParentalLockViewModel> {
  private ViewModelsModule module;

  private Provider<AuthenticationContext> contextProvider;

  private Provider<AccountNavigator> accountNavigatorProvider;

  private Provider<ConfigModel> configModelProvider;

  public ViewModelsModule_ProvidesParentalLockVieModelFactory(
      ViewModelsModule module,
      Provider<AuthenticationContext> contextProvider,
      Provider<AccountNavigator> accountNavigatorProvider,
      Provider<ConfigModel> configModelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountNavigatorProvider = accountNavigatorProvider;
    this.configModelProvider = configModelProvider;
  }

  /**
   * Resolution happens per call, not at construction, so the values the providers give at call
   * time are the ones used.
   */
  @Override
  public ParentalLockViewModel get() {
    return proxyProvidesParentalLockVieModel(module, contextProvider.get(), accountNavigatorProvider.get(), configModelProvider.get());
  }

  /**
   * The three arguments follow the module method's parameter order; checkNotNull throws a
   * NullPointerException if the module returns null.
   */
  public static ParentalLockViewModel proxyProvidesParentalLockVieModel(ViewModelsModule instance, AuthenticationContext context, AccountNavigator accountNavigator, ConfigModel configModel) {
    return Preconditions.checkNotNull(instance.providesParentalLockVieModel(context, accountNavigator, configModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
