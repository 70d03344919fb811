/*
 * Builds one instance of each back-end interactor from the SDK and exposes it as a RequestService
 * typed by its request parameters and result, so callers such as ContractPresenter only deal with
 * execute and Callback. The thirteen final fields are set once in the constructor and never
 * replaced. Presenters reach this object through GloboVendingSdk.remoteInteractors and pick the
 * field for the request they need.
 */
package purchase.remote;

import com.selvoro.globovendassdk.data.model.Agreement;
import com.selvoro.globovendassdk.data.model.AssociatedLogin;
import com.selvoro.globovendassdk.data.model.City;
import com.selvoro.globovendassdk.data.model.Eligible;
import com.selvoro.globovendassdk.data.model.QuerySubscription;
import com.selvoro.globovendassdk.data.model.State;
import com.selvoro.globovendassdk.data.model.User;
import com.selvoro.globovendassdk.data.repository.remote.Checkout;
import com.selvoro.globovendassdk.data.repository.remote.PreCheckout;
import com.selvoro.globovendassdk.data.repository.remote.input.EligibleRequest;
import com.selvoro.globovendassdk.data.repository.remote.input.SubscriptionConfirmationRequest;
import com.selvoro.globovendassdk.data.repository.remote.interactor.BFFAgreementInteractor;
import com.selvoro.globovendassdk.data.repository.remote.interactor.BFFAssociatedLoginInteractor;
import com.selvoro.globovendassdk.data.repository.remote.interactor.BFFCheckoutInteractor;
import com.selvoro.globovendassdk.data.repository.remote.interactor.BFFCitiesByStateInteractor;
import com.selvoro.globovendassdk.data.repository.remote.interactor.BFFEligibleInteractor;
import com.selvoro.globovendassdk.data.repository.remote.interactor.BFFEmailCheckInteractor;
import com.selvoro.globovendassdk.data.repository.remote.interactor.BFFFormsInteractor;
import com.selvoro.globovendassdk.data.repository.remote.interactor.BFFPreCheckoutInteractor;
import com.selvoro.globovendassdk.data.repository.remote.interactor.BFFQuerySubscriptionInteractor;
import com.selvoro.globovendassdk.data.repository.remote.interactor.BFFStatesInteractor;
import com.selvoro.globovendassdk.data.repository.remote.interactor.BFFSubscriptionConfirmationInteractor;
import com.selvoro.globovendassdk.data.repository.remote.interactor.BFFUpdateUserInteractor;
import com.selvoro.globovendassdk.data.repository.remote.interactor.BFFUserInteractor;
import com.selvoro.globovendassdk.domain.entity.Form;

import purchase.request.RequestService;

import java.util.List;

final public class RemoteInteractors {
    public final RequestService<EligibleRequest, Eligible> eligibility;
    /**
     * With a Void result, requestSuccess can only receive null; the success call itself is the
     * signal. The same holds for checkout and updateUser.
     */
    public final RequestService<SubscriptionConfirmationRequest, Void> subscriptionConfirmation;
    /**
     * Takes the state string given to ContractPresenter.fetchCitiesFromState.
     */
    public final RequestService<String, List<City>> cities;
    public final RequestService<String, Agreement> agreement;
    /**
     * Takes the country string given to ContractPresenter.fetchStatesFromCountry.
     */
    public final RequestService<String, List<State>> states;
    public final RequestService<PreCheckout.Request, PreCheckout.Response> preCheckout;
    /**
     * Takes a Globo id; ContractPresenter sends an empty string when no user is signed in.
     */
    public final RequestService<String, User> user;
    public final RequestService<Checkout.Request, Void> checkout;
    public final RequestService<QuerySubscription.Request, QuerySubscription.Response> querySubscription;
    /**
     * Takes the product id passed to ContractPresenter.attachWithPurchase.
     */
    public final RequestService<String, List<Form>> forms;
    public final RequestService<AssociatedLogin.Request, String> associatedLogin;
    public final RequestService<String, Boolean> emailCheck;
    /**
     * Uses the same PreCheckout.Request type as preCheckout but returns no data.
     */
    public final RequestService<PreCheckout.Request, Void> updateUser;

    /**
     * Each interactor is created once here, so every caller of the same RemoteInteractors shares
     * these interactor objects.
     */
    public RemoteInteractors() {
        BFFEligibleInteractor eligibleInteractor = new BFFEligibleInteractor();
        BFFSubscriptionConfirmationInteractor subscriptionConfirmationInteractor = new BFFSubscriptionConfirmationInteractor();
        BFFCitiesByStateInteractor citiesByStateInteractor = new BFFCitiesByStateInteractor();
        BFFAgreementInteractor agreementInteractor = new BFFAgreementInteractor();
        BFFStatesInteractor statesInteractor = new BFFStatesInteractor();
        BFFPreCheckoutInteractor preCheckoutInteractor = new BFFPreCheckoutInteractor();
        BFFUserInteractor userInteractor = new BFFUserInteractor();
        BFFCheckoutInteractor checkoutInteractor = new BFFCheckoutInteractor();
        BFFQuerySubscriptionInteractor querySubscriptionInteractor = new BFFQuerySubscriptionInteractor();
        BFFFormsInteractor formsInteractor = new BFFFormsInteractor();
        BFFAssociatedLoginInteractor loginAssociatedWithTokenInteractor = new BFFAssociatedLoginInteractor();
        BFFEmailCheckInteractor emailCheckInteractor = new BFFEmailCheckInteractor();
        BFFUpdateUserInteractor updateUserInteractor = new BFFUpdateUserInteractor();

        eligibility = eligibleInteractor;
        subscriptionConfirmation = subscriptionConfirmationInteractor;
        // Casting through the raw RequestService type bypasses generic checking. Because of
        // erasure nothing is checked at runtime either, so a wrong element type would only surface
        // as ClassCastException where a callback reads the list. The same applies to the states
        // and forms casts below.
        cities = (RequestService<String, List<City>>) (RequestService) citiesByStateInteractor;
        agreement = agreementInteractor;
        states = (RequestService<String, List<State>>) (RequestService) statesInteractor;
        preCheckout = preCheckoutInteractor;
        user = userInteractor;
        checkout = checkoutInteractor;
        querySubscription = querySubscriptionInteractor;
        forms = (RequestService<String, List<Form>>) (RequestService) formsInteractor;
        associatedLogin = loginAssociatedWithTokenInteractor;
        emailCheck = emailCheckInteractor;
        updateUser = updateUserInteractor;
    }
}
