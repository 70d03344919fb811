/*
 * Sets ProfileSwitchActivity's navigator field from a provider, taking a new value on each
 * injectMembers call. The static helper writes the package-private field directly.
 */
package br.jalvenex.play.profile.ui;

import br.jalvenex.play.navigation.AccountNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileSwitchActivity_MembersInjector implements MembersInjector<ProfileSwitchActivity> {
  private Provider<AccountNavigator> accountNavigatorProvider;

  public ProfileSwitchActivity_MembersInjector(
      Provider<AccountNavigator> accountNavigatorProvider) {
    this.accountNavigatorProvider = accountNavigatorProvider;
  }

  @Override
  public void injectMembers(ProfileSwitchActivity instance) {
    injectAccountNavigator(instance, accountNavigatorProvider.get());
  }

  public static void injectAccountNavigator(
      ProfileSwitchActivity instance, AccountNavigator accountNavigator) {
    instance.accountNavigator = accountNavigator;
  }
}
