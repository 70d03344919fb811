/*
 * Loads identity providers for the provider selection screen and turns a choice into an
 * ON_PROVIDER_SELECTED event that carries the provider's short name. init fetches the providers,
 * appends those of the first returned group to idpList, and clears isLoading when the stream ends.
 */
package br.jalvenex.play.authentication.viewmodels;

import android.databinding.ObservableArrayList;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.objects.Objects;
import axis.android.sdk.system.services.log.AxisLogger;

import br.jalvenex.android.providers.ProviderDomainService;
import br.jalvenex.android.providers.model.IdentityProvider;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEvent;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import rx.Observable;

public class ProvidersViewModel extends JalvenexViewModel {

    /**
     * An observable list, so the bound view updates as items are added; init appends to it without
     * clearing it first.
     */
    public ObservableArrayList<IdentityProvider> idpList = new ObservableArrayList<>();

    private final ProviderDomainService providerDomainService;
    private final AuthenticationEventObserver authenticationEventsObserver;
    private final ConfigModel configModel;

    public ProvidersViewModel(ProviderDomainService providerDomainService,
                              AuthenticationEventObserver authenticationEventsObserver,
                              ConfigModel configModel) {
        this.providerDomainService = providerDomainService;
        this.authenticationEventsObserver = authenticationEventsObserver;
        this.configModel = configModel;
    }

    @Override
    public Observable<Void> init() {

        isLoading.set(true);

        return providerDomainService.getProviders()
                .compose(AppTransformers.setSchedulers())
                .doOnNext(identityProviderMappers -> {
                    // A null or empty response leaves the list unchanged. Only the first group's
                    // providers are used, so with two groups the second is ignored.
                    if (Objects.isNotNull(identityProviderMappers) && !identityProviderMappers.isEmpty()) {
                        idpList.addAll(identityProviderMappers.get(0).getIdentityProviders());
                        notifyChange();
                    }
                })
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                .compose(AppTransformers.mapToVoid());
    }

    public void onProviderSelectedCommand(IdentityProvider identityProvider) {
        // Logs the short name under the "auth.provider" tag before passing it with the event.
        AxisLogger.instance().d("auth.provider", identityProvider.getShortName());
        authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_PROVIDER_SELECTED, identityProvider.getShortName());
    }
}
