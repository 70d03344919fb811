/*
 * Dagger members injector that fills JalvenexDefaultFragment's @Inject viewModel field from a
 * provider; the Binding type parameter only carries through the signatures.
 */
package br.jalvenex.play.ui.common;

import android.databinding.ViewDataBinding;

import axis.android.sdk.ui.viewmodels.BaseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JalvenexDefaultFragment_MembersInjector<ViewModel extends BaseViewModel, Binding extends ViewDataBinding>
    implements MembersInjector<JalvenexDefaultFragment<ViewModel, Binding>> {
  private Provider<ViewModel> viewModelProvider;

  public JalvenexDefaultFragment_MembersInjector(Provider<ViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(JalvenexDefaultFragment<ViewModel, Binding> instance) {
    // Each call asks the provider for a value, so whether two fragments share a view model depends
    // on how that provider is scoped.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static <ViewModel extends BaseViewModel, Binding extends ViewDataBinding>
      void injectViewModel(
          JalvenexDefaultFragment<ViewModel, Binding> instance, ViewModel viewModel) {
    // Writes the protected field directly, which works because this class sits in the fragment's
    // own package.
    instance.viewModel = viewModel;
  }
}
