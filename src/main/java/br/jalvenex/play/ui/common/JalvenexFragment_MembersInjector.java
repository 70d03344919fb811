/*
 * Dagger members injector that assigns JalvenexFragment's @Inject viewModel field from a provider.
 */
package br.jalvenex.play.ui.common;

import axis.android.sdk.ui.viewmodels.BaseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JalvenexFragment_MembersInjector<ViewModel extends BaseViewModel>
    implements MembersInjector<JalvenexFragment<ViewModel>> {
  private Provider<ViewModel> viewModelProvider;

  public JalvenexFragment_MembersInjector(Provider<ViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(JalvenexFragment<ViewModel> instance) {
    // The provider is queried on each call, so sharing of the view model follows the provider's
    // scoping.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static <ViewModel extends BaseViewModel>
      void injectViewModel(JalvenexFragment<ViewModel> instance, ViewModel viewModel) {
    // Direct field write, possible because the injector lives in the fragment's package.
    instance.viewModel = viewModel;
  }
}
