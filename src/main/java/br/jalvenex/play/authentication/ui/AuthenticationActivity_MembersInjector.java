/*
 * Sets the activity's two @Inject fields from providers. injectMembers gets one AuthenticationFlow
 * and one ConfigurationInteractor and assigns them through the static helpers, which write the
 * package-visible fields directly. It has to run before onStart, where both fields are first used.
 */
package br.jalvenex.play.authentication.ui;

import br.jalvenex.play.authentication.flow.v2.AuthenticationFlow;
import br.jalvenex.play.configuration.ConfigurationInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationActivity_MembersInjector
        implements MembersInjector<AuthenticationActivity> {
    private Provider<AuthenticationFlow> authenticationFlowProvider;

    private Provider<ConfigurationInteractor> configurationInteractorProvider;

    public AuthenticationActivity_MembersInjector(
            Provider<AuthenticationFlow> authenticationFlowProvider,
            Provider<ConfigurationInteractor> configurationInteractorProvider) {
        this.authenticationFlowProvider = authenticationFlowProvider;
        this.configurationInteractorProvider = configurationInteractorProvider;
    }

    @Override
    public void injectMembers(AuthenticationActivity instance) {
        // Each call asks the providers again, so whether instances are shared depends on how the
        // providers are scoped.
        injectAuthenticationFlow(instance, authenticationFlowProvider.get());
        injectConfigurationInteractor(instance, configurationInteractorProvider.get());
    }

    public static void injectAuthenticationFlow(
            AuthenticationActivity instance, AuthenticationFlow authenticationFlow) {
        // Writing the field directly requires this class to sit in the activity's package.
        instance.authenticationFlow = authenticationFlow;
    }

    public static void injectConfigurationInteractor(AuthenticationActivity instance,
                                                     ConfigurationInteractor configurationInteractor) {
        instance.configurationInteractor = configurationInteractor;
    }
}
