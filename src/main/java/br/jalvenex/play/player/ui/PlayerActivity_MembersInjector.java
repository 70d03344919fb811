/*
 * Fills PlayerActivity's four injected fields from providers. injectMembers fetches one value from
 * each provider and passes it to a static setter, which writes the field directly. Those setters
 * can also be called on their own to set a single field, and because they assign the fields from
 * this package, the fields in PlayerActivity cannot be private.
 */
package br.jalvenex.play.player.ui;

import br.jalvenex.play.chromecast.NewChromeCastHelper;
import br.jalvenex.play.player.bitmovin.BitmovinErrorHelper;
import br.jalvenex.play.player.flow.PlayerPageFlow;
import br.jalvenex.play.player.viewmodels.PlayerViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  private Provider<PlayerViewModel> playerViewModelProvider;

  private Provider<PlayerPageFlow> playerPageFlowProvider;

  private Provider<NewChromeCastHelper> newChromeCastHelperProvider;

  private Provider<BitmovinErrorHelper> bitmovinErrorHelperProvider;

  public PlayerActivity_MembersInjector(Provider<PlayerViewModel> playerViewModelProvider,
      Provider<PlayerPageFlow> playerPageFlowProvider,
      Provider<NewChromeCastHelper> newChromeCastHelperProvider,
      Provider<BitmovinErrorHelper> bitmovinErrorHelperProvider) {
    this.playerViewModelProvider = playerViewModelProvider;
    this.playerPageFlowProvider = playerPageFlowProvider;
    this.newChromeCastHelperProvider = newChromeCastHelperProvider;
    this.bitmovinErrorHelperProvider = bitmovinErrorHelperProvider;
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    // Every call asks each provider again, so whether the same instances come back depends on the
    // providers.
    injectPlayerViewModel(instance, playerViewModelProvider.get());
    injectPlayerPageFlow(instance, playerPageFlowProvider.get());
    injectNewChromeCastHelper(instance, newChromeCastHelperProvider.get());
    injectBitmovinErrorHelper(instance, bitmovinErrorHelperProvider.get());
  }

  /**
   * Overwrites any existing value; prepareViewModel may later replace this one with a retained
   * view model.
   */
  public static void injectPlayerViewModel(PlayerActivity instance, PlayerViewModel playerViewModel) {
    instance.playerViewModel = playerViewModel;
  }

  public static void injectPlayerPageFlow(PlayerActivity instance, PlayerPageFlow playerPageFlow) {
    instance.playerPageFlow = playerPageFlow;
  }

  public static void injectNewChromeCastHelper(PlayerActivity instance, NewChromeCastHelper newChromeCastHelper) {
    instance.newChromeCastHelper = newChromeCastHelper;
  }

  public static void injectBitmovinErrorHelper(PlayerActivity instance, BitmovinErrorHelper bitmovinErrorHelper) {
    instance.bitmovinErrorHelper = bitmovinErrorHelper;
  }
}
