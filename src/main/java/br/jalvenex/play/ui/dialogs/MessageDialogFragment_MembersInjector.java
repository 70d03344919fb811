/*
 * Fills MessageDialogFragment's package-private view model field from a provider. This is why the
 * class sits in the same package.
 */
package br.jalvenex.play.ui.dialogs;

import br.jalvenex.play.ui.dialogs.viewmodels.MessageDialogViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageDialogFragment_MembersInjector
        implements MembersInjector<MessageDialogFragment> {
  private Provider<MessageDialogViewModel> messageDialogViewModelProvider;

  public MessageDialogFragment_MembersInjector(
      Provider<MessageDialogViewModel> messageDialogViewModelProvider) {
    this.messageDialogViewModelProvider = messageDialogViewModelProvider;
  }

  @Override
  public void injectMembers(MessageDialogFragment instance) {
    // Asks the provider for a value on each call; whether that value is new or shared depends on
    // how the provider is bound.
    injectMessageDialogViewModel(instance, messageDialogViewModelProvider.get());
  }

  public static void injectMessageDialogViewModel(
      MessageDialogFragment instance, MessageDialogViewModel messageDialogViewModel) {
    instance.messageDialogViewModel = messageDialogViewModel;
  }
}
