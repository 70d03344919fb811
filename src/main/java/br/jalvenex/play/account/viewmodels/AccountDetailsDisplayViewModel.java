/*
 * Backs the account details screen. At construction it reads the PIN and email-confirmation flags
 * from the authentication context's account. init loads the full account details, and the commands
 * turn button presses into navigation events or a verification email request. Observable fields
 * carry the state to the view, and isLoading is raised before each request and cleared when it
 * ends. Users whose current provider GloboAccountUtils recognises skip the details request, so
 * accountDisplayModel stays unset for them.
 */
package br.jalvenex.play.account.viewmodels;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.rx.common.CommonSubscribers;

import br.jalvenex.android.account.AccountService;
import br.jalvenex.android.account.model.AccountDetailsModel;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;
import br.jalvenex.play.utils.GloboAccountUtils;

import rx.Observable;

public class AccountDetailsDisplayViewModel extends JalvenexViewModel {

    private final AccountService accountService;
    private final AccountNavigator accountNavigator;
    private AuthenticationContext authenticationContext;

    public ObservableField<AccountDetailsModel> accountDisplayModel = new ObservableField<>();
    public ObservableBoolean accountPinEnabled = new ObservableBoolean(false);

    public AccountDetailsDisplayViewModel(AccountService accountService, AccountNavigator accountNavigator, AuthenticationContext authenticationContext) {
        this.accountService = accountService;
        this.accountNavigator = accountNavigator;
        accountPinEnabled.set(authenticationContext.getAccount().getPinEnabled());
        // A null email-confirmed flag counts as unconfirmed, which keeps the send-email command
        // available. isEmailConfirmed is declared further down, but as a field initializer it
        // already exists when this constructor body runs.
        isEmailConfirmed.set(authenticationContext.getAccount().getEmailConfirmed() != null ? authenticationContext.getAccount().getEmailConfirmed() : false);
        this.authenticationContext = authenticationContext;
    }

    @Override
    public Observable<Void> init() {
        isLoading.set(true);
        // No details are fetched for these users: loading is cleared at once and an empty stream
        // is returned, so the caller still completes.
        if (GloboAccountUtils.isGloboUser(authenticationContext.getCurrentProvider())) {
            isLoading.set(false);
            return Observable.empty();
        }
        // The fetched model is stored before the results are mapped to Void, so subscribers only
        // learn that loading finished; the view reads the details through accountDisplayModel.
        return accountService.getAccountDetailsModel()
                .doOnNext(model -> accountDisplayModel.set(model))
                .compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                .compose(AppTransformers.mapToVoid())
                .doOnError(e -> pushMessage(e.getMessage()));
    }

    public ObservableBoolean isEmailConfirmed = new ObservableBoolean();

    public void onSendEmailCommand() {
        // Nothing is sent once the address is confirmed; errors go to pushThrowable, and the
        // subscription joins the others in compositeSubscription.
        if (!isEmailConfirmed.get()) {
            isLoading.set(true);
            compositeSubscription.add(accountService.sendVerificationEmail()
                    .compose(AppTransformers.setSchedulers())
                    .compose(AppTransformers.consumeError())
                    .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                    .subscribe(CommonSubscribers.listenToError(AccountDetailsDisplayViewModel.this::pushThrowable)));
        }
    }

    public void onEditAccountDetailsCommand() {
        accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.ACCOUNT_DETAILS_EDIT));
    }

    public void onChangePinCommand() {
        accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.PIN_CHANGE));
    }

    public void onAddPinCommand() {
        accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.PIN_ADD));
    }
}
