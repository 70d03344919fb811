/*
 * Backs the account edit form. init loads the current account details into a private model, and
 * the bound getters and setters read and write that model, re-running form validation on each
 * change. onUpdateDetailsCommand sends the model together with a PIN. Email and tax payer number
 * are checked as they are typed, with their error text kept in errorEmail and errorTaxPayerNumber.
 * hasEmptyValues and hasErrorFields supply the checks to the base editable view model. A
 * successful update refreshes the authentication state and then navigates to the settings main
 * screen, and PIN requests are delegated to the PinEntryMediator.
 */
package br.jalvenex.play.account.viewmodels;

import android.databinding.ObservableField;
import android.util.Patterns;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.util.StringUtils;

import br.jalvenex.android.account.AccountService;
import br.jalvenex.android.account.model.AccountDetailsModel;
import br.jalvenex.android.common.utils.CPFUtils;
import br.jalvenex.play.account.flows.PinEntryDispatcher;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;
import br.jalvenex.play.ui.databinding.ObservableFields;
import br.jalvenex.play.ui.databinding.JalvenexEditableViewModel;

import rx.Observable;

public class AccountEditDetailsViewModel extends JalvenexEditableViewModel implements PinEntryDispatcher {

    private final AccountService accountService;
    private final AccountNavigator accountNavigator;
    private final PinEntryMediator pinEntryMediator;
    private final AuthenticationStateUpdater authenticationStateUpdater;

    /**
     * Starts as an empty model so the getters have something to read before init's request
     * returns.
     */
    private AccountDetailsModel model = new AccountDetailsModel();
    public ObservableField<String> errorEmail = new ObservableField<>();
    public ObservableField<String> errorTaxPayerNumber = new ObservableField<>();

    public AccountEditDetailsViewModel(AccountService accountService,
                                       AccountNavigator accountNavigator,
                                       PinEntryMediator pinEntryMediator,
                                       AuthenticationStateUpdater authenticationStateUpdater) {
        this.accountService = accountService;
        this.accountNavigator = accountNavigator;
        this.pinEntryMediator = pinEntryMediator;
        this.authenticationStateUpdater = authenticationStateUpdater;
    }

    @Override
    public Observable<Void> init() {
        startWaiting();
        return accountService.getAccountDetailsModel()
                .doOnNext(model -> {
                    this.model = model;
                    // The tax payer number is cleared after loading, so the form starts with it
                    // blank and an update carries only a number the user has typed. notifyChange
                    // refreshes every bound getter at once.
                    this.model.setTaxPayerNumber(null);
                    notifyChange();
                })
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.cleanUp(() -> stopWaiting()))
                .compose(AppTransformers.mapToVoid())
                .doOnError(e -> pushMessage(e.getMessage()));
    }

    public String getEmail() {
        return model.getEmail();
    }

    public void setEmail(String email) {
        model.setEmail(email);
        // An empty address raises no format error. For example "user@" sets "wrong email" while ""
        // clears the error; an empty email is caught by hasEmptyValues instead.
        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            errorEmail.set("wrong email");
        } else {
            errorEmail.set(null);
        }
        validateFormInput();
        notifyChange();
    }

    public String getTaxPayerNumber() {
        return model.getTaxPayerNumber();
    }

    public void setTaxPayerNumber(String taxPayerNumber) {
        model.setTaxPayerNumber(taxPayerNumber);
        // A value that StringUtils.isNull treats as absent clears the error, so the number stays
        // optional; any other value must pass CPFUtils.isValid.
        if (!StringUtils.isNull(taxPayerNumber) && !CPFUtils.isValid(taxPayerNumber)) {
            errorTaxPayerNumber.set("Invalid CPF Number");
        } else {
            errorTaxPayerNumber.set(null);
        }
        validateFormInput();
        notifyChange();
    }

    public String getName() {
        return model.getName();
    }

    public void setName(String value) {
        model.setName(value);
        validateFormInput();
        notifyChange();
    }

    public boolean isMarketingEnabled() {
        return model.isMarketingEnabled();
    }

    public void setMarketingEnabled(boolean isMarketingEnabled) {
        model.setMarketingEnabled(isMarketingEnabled);
        notifyChange();
    }

    public void onUpdateDetailsCommand(String pin) {
        validateFormInput();

        // Validation is refreshed first so whenInputIsValid judges the current field values. The
        // result goes through PinEntryMediator.handlePinException with three callbacks: goBack on
        // success, the error message on failure, and pinEntryMediator::retry to ask for the PIN
        // again.
        whenInputIsValid(() -> {
                    startWaiting();
                    compositeSubscription.add(
                            accountService.updateAccountDetails(pin, model)
                                    .compose(AppTransformers.setSchedulers())
                                    .compose(AppTransformers.cleanUp(() -> stopWaiting()))
                                    .compose(AppTransformers.consumeError())
                                    .compose(AppTransformers.unSubscribeOnFirst())
                                    .subscribe(pinEntryMediator.handlePinExceptionAndLog(PinEntryMediator.handlePinException(
                                            aVoid -> goBack(),
                                            e -> pushMessage(e.getMessage()),
                                            pinEntryMediator::retry))));
                }

        );
    }

    private void goBack() {
        // The authentication state is updated from the edited model before navigating, so it
        // already holds the new details when the settings screen is requested.
        authenticationStateUpdater.updateContextAfterEditAccount(model);
        accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.ACCOUNT_SETTINGS_MAIN));
    }


    @Override
    protected boolean hasEmptyValues() {
        // Name and email are required; the tax payer number is not.
        return StringUtils.isNull(model.getName()) || StringUtils.isNull(getEmail());
    }

    @Override
    protected boolean hasErrorFields() {
        return ObservableFields.hasValue(errorTaxPayerNumber) || ObservableFields.hasValue(errorEmail);
    }

    @Override
    public boolean hasPinEnabled() {
        return pinEntryMediator.hasPinEnabled();
    }

    @Override
    public Observable<PinEntryDispatcher.PinResult> requestAgain() {
        return pinEntryMediator.requestAgain();
    }

}
