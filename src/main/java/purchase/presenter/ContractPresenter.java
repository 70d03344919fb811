/*
 * Drives the contract screen by loading a product's forms and then the signed-in user's data, and
 * by fetching states by country and cities by state for the address inputs. Every request goes
 * through the SDK's shared GloboVendingSdk.remoteInteractors, and results come back through
 * callbacks that call the held view. States and cities use the separate StatesCallback and
 * CitiesCallback classes. Forms and user data use inline callbacks, and e-mail checks use the
 * callback the caller passes in.
 */
package purchase.presenter;

import com.selvoro.globovendassdk.GloboVendingSdk;
import com.selvoro.globovendassdk.data.model.ScreenMessage;
import com.selvoro.globovendassdk.data.model.User;
import com.selvoro.globovendassdk.data.service.network.InAppError;
import com.selvoro.globovendassdk.domain.entity.AuthenticatedUser;
import com.selvoro.globovendassdk.domain.entity.Form;

import java.util.List;

import purchase.remote.RemoteInteractors;
import purchase.request.RequestService;
import purchase.view.ContractView;

public class ContractPresenter {
    public final ContractView view;

    public ContractPresenter(ContractView view) {
        // Calling getActivity makes construction throw NullPointerException when view is null,
        // rather than a later callback failing.
        view.getActivity();
        this.view = view;
    }

    /**
     * Loads the product's registration forms and then the signed-in user's data that fills them.
     * Without user data the forms start empty; without forms the screen shows the default error.
     */
    public void attachWithPurchase(String productId) {
        RemoteInteractors interactors = GloboVendingSdk.remoteInteractors;
        interactors.forms.execute(productId, new RequestService.Callback<List<Form>>() {
            @Override
            public void requestSuccess(List<Form> forms) {
                view.showForms(forms);
                AuthenticatedUser user = GloboVendingSdk.getAuthenticatedUser();
                // The user request starts only after the forms succeed, so inputs are always
                // prepared after the forms are shown; with no signed-in user an empty id is sent.
                interactors.user.execute(user == null ? "" : user.getGloboId(), new RequestService.Callback<User>() {
                    @Override
                    public void requestSuccess(User response) {
                        view.prepareInputs(response);
                    }

                    @Override
                    public void requestError(ScreenMessage screenMessage) {
                        view.prepareInputs(new User());
                    }
                });
            }

            @Override
            public void requestError(ScreenMessage screenMessage) {
                view.onError(InAppError.DEFAULT_ERROR);
                view.onRequestFinish();
            }
        });
    }

    public void fetchStatesFromCountry(String country) {
        // StatesCallback holds this presenter and reports to its view.
        GloboVendingSdk.remoteInteractors.states.execute(country, new StatesCallback(this));
    }

    public void fetchCitiesFromState(String state) {
        GloboVendingSdk.remoteInteractors.cities.execute(state, new CitiesCallback(this));
    }

    /** Asks the back end whether the e-mail is free to use (true) or already has an account (false). */
    public void checkEmail(String email, RequestService.Callback<Boolean> callback) {
        GloboVendingSdk.remoteInteractors.emailCheck.execute(email, callback);
    }
}
