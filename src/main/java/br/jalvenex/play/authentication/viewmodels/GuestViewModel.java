/*
 * Builds the list of guest identity providers for the guest screen and reports which one the user
 * picks. init fetches provider groups from ProviderDomainService and keeps only the providers
 * whose short name appears in an app-config custom field. It fills the bindable idpList with them,
 * and selecting an entry sends that entry's short name as an authentication event.
 */
package br.jalvenex.play.authentication.viewmodels;

import android.databinding.ObservableArrayList;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.util.CustomFieldsUtils;
import axis.android.sdk.objects.Objects;

import br.jalvenex.android.providers.ProviderDomainService;
import br.jalvenex.android.providers.model.IdentityProvider;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEvent;
import br.jalvenex.play.authentication.flow.v2.AuthenticationEventObserver;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

public class GuestViewModel extends JalvenexViewModel {

    private final AuthenticationEventObserver authenticationEventsObserver;
    private final ProviderDomainService providerDomainService;
    /**
     * Bound list that getProviderList appends to; init adds entries to it without clearing it
     * first.
     */
    public ObservableArrayList<IdentityProvider> idpList = new ObservableArrayList<>();
    private final ConfigModel configModel;

    public GuestViewModel(ProviderDomainService providerDomainService,
                          AuthenticationEventObserver authenticationEventObserver,
                          ConfigModel configModel) {

        this.authenticationEventsObserver = authenticationEventObserver;
        this.providerDomainService = providerDomainService;
        this.configModel = configModel;
    }

    @Override
    public Observable<Void> init() {
        isLoading.set(true);
        return providerDomainService.getProviders()
                .compose(AppTransformers.setSchedulers())
                .doOnNext(identityProviderList -> {
                    // Only the first element's providers are filtered. A null or empty result
                    // leaves idpList as it was and sends no change notification.
                    if (Objects.isNotNull(identityProviderList) && !identityProviderList.isEmpty()) {
                        getProviderList(identityProviderList.get(0).getIdentityProviders());
                        notifyChange();
                    }
                })
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                .compose(AppTransformers.mapToVoid());

    }

    private void getProviderList(List<IdentityProvider> identityProviders) {
        // The custom field holds short names separated by semicolons, and the outer loop walks
        // that list, so idpList follows the config order. With the field set to a;b and providers
        // [b, a, c], the result is [a, b] and c is dropped. A name that is repeated in the config
        // adds its provider twice.
        List<String> items = Arrays.asList(CustomFieldsUtils.getCustomFieldStringValue(configModel.getAppConfig().getGeneral().getCustomFields(), "d2c_guest_operators").split(";"));
        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < identityProviders.size(); j++) {
                if (identityProviders.get(j).getShortName().equals(items.get(i))) {
                    idpList.add(identityProviders.get(j));
                }
            }
        }

    }


    /**
     * Only the short name goes into the event, not the provider object.
     */
    public void onGuestSelectedClick(IdentityProvider guestProvider) {
        authenticationEventsObserver.sendAuthenticationEvent(AuthenticationEvent.ON_GUEST_PROVIDER_SELECTED, guestProvider.getShortName());
    }

}
