/*
 * Dagger members injector that sets JalvenexDialogFragment's @Inject viewModel field from a
 * provider.
 */
package br.jalvenex.play.ui.common;

import axis.android.sdk.ui.viewmodels.BaseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JalvenexDialogFragment_MembersInjector<ViewModel extends BaseViewModel>
    implements MembersInjector<JalvenexDialogFragment<ViewModel>> {
  private Provider<ViewModel> viewModelProvider;

  public JalvenexDialogFragment_MembersInjector(Provider<ViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(JalvenexDialogFragment<ViewModel> instance) {
    // A value is fetched from the provider on each injection; whether it is shared depends on the
    // provider's scoping.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static <ViewModel extends BaseViewModel>
      void injectViewModel(JalvenexDialogFragment<ViewModel> instance, ViewModel viewModel) {
    // Assigns the protected field directly, which is allowed because the injector shares the
    // dialog's package.
    instance.viewModel = viewModel;
  }
}
