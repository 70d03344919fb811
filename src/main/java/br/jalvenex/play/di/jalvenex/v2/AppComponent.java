/*
 * Declares the application-wide Dagger component. It joins the listed modules into one graph and
 * offers members injection for the application object and for the PIN entry dialog.
 */
package br.jalvenex.play.di.jalvenex.v2;

import br.jalvenex.android.DomainServicesModule;
import br.jalvenex.play.JalvenexApplication;
import br.jalvenex.play.di.jalvenex.ActivityModule;
import br.jalvenex.play.di.jalvenex.ChromecastModule;
import br.jalvenex.play.di.jalvenex.InteractorsModule;
import br.jalvenex.play.di.jalvenex.NavigationComponentsModule;
import br.jalvenex.play.di.jalvenex.SystemServicesModule;
import br.jalvenex.play.di.jalvenex.ViewModelsModule;
import br.jalvenex.play.ui.dialogs.PinEntryDialog;

import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        AppModule.class,
        ActivityModule.class,
        ChromecastModule.class,
        SystemServicesModule.class,
        InteractorsModule.class,
        DomainServicesModule.class,
        ViewModelsModule.class,
        NavigationComponentsModule.class})
public interface AppComponent {
    // Fills the injected fields of the given application object from this graph.
    void inject(JalvenexApplication jalvenexApplication);

    // Fills the dialog's injected fields; the dialog must be passed in explicitly for this to
    // happen.
    void inject(PinEntryDialog pinEntryDialog);
}
