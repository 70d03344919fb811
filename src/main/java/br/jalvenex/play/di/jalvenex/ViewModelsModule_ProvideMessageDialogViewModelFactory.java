/*
 * Wraps the module's provideMessageDialogViewModel as a Dagger Factory. On each call, get()
 * fetches a ZendeskManager from its provider and passes it to the module. The static proxy does
 * the same for a caller that already holds the manager.
 */
package br.jalvenex.play.di.jalvenex;

import br.jalvenex.play.help.ZendeskManager;
import br.jalvenex.play.ui.dialogs.viewmodels.MessageDialogViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideMessageDialogViewModelFactory implements Factory<MessageDialogViewModel> {
    private ViewModelsModule module;
    private Provider<ZendeskManager> zendeskManagerProvider;

    public ViewModelsModule_ProvideMessageDialogViewModelFactory(ViewModelsModule module,
            Provider<ZendeskManager> zendeskManagerProvider) {
        this.module = module;
        this.zendeskManagerProvider = zendeskManagerProvider;
    }

    public static ViewModelsModule_ProvideMessageDialogViewModelFactory create(ViewModelsModule module,
            Provider<ZendeskManager> zendeskManagerProvider) {
        return new ViewModelsModule_ProvideMessageDialogViewModelFactory(module, zendeskManagerProvider);
    }

    @Override
    public MessageDialogViewModel get() {
        return proxyProvideMessageDialogViewModel(module, zendeskManagerProvider.get());
    }

    public static MessageDialogViewModel proxyProvideMessageDialogViewModel(ViewModelsModule module,
            ZendeskManager zendeskManager) {
        // A null from the module raises a NullPointerException with this message instead of being
        // returned.
        return Preconditions.checkNotNull(module.provideMessageDialogViewModel(zendeskManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
