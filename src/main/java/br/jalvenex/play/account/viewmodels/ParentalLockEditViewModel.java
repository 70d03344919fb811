/*
 * Edits the account's parental lock. init seeds minimumAge with the current classification name,
 * and getAges lists the classification names from app config for the picker. onUpdateCommand sends
 * the entered PIN with either an enable request carrying the chosen classification's code or a
 * disable request, depending on isEnabled. On success the authentication state is updated and the
 * user returns to the main account settings screen, while failures go through the PinEntryMediator
 * handlers. The PinEntryDispatcher methods pass straight through to that mediator.
 */
package br.jalvenex.play.account.viewmodels;

import android.databinding.ObservableField;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.rx.AppTransformers;

import br.jalvenex.android.account.AccountService;
import br.jalvenex.play.account.flows.PinEntryDispatcher;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;

import com.annimon.stream.Stream;

import java.util.List;

import rx.Observable;

public class ParentalLockEditViewModel extends ParentalLockViewModel implements PinEntryDispatcher {
    public ObservableField<String> minimumAge = new ObservableField<>();

    private final AccountService accountService;
    private final AuthenticationStateUpdater authenticationStateUpdater;
    private final PinEntryMediator pinEntryMediator;

    public ParentalLockEditViewModel(AuthenticationContext context,
                                     AccountService accountService,
                                     AccountNavigator accountNavigator,
                                     AuthenticationStateUpdater authenticationStateUpdater,
                                     ConfigModel configModel,
                                     PinEntryMediator pinEntryMediator) {
        super(context, accountNavigator, configModel);
        this.accountService = accountService;
        this.authenticationStateUpdater = authenticationStateUpdater;
        this.pinEntryMediator = pinEntryMediator;
    }

    @Override
    public Observable<Void> init() {
        // getMinimumAge returns an empty string when no rating guard is set or no configured
        // classification matches it, so in those cases the field starts empty.
        minimumAge.set(getMinimumAge());
        return super.init();
    }

    public List<String> getAges() {
        // Names come out in the order the config lists them. getClassificationCode maps a picked
        // name back to its code by matching on that same name.
        return Stream.of(configModel.getAppConfig().getClassification())
                .map(entry -> entry.getValue().getName())
                .toList();
    }

    public void onUpdateCommand(String pinValue) {
        isLoading.set(true);

        // isEnabled is read at the moment of the command, so the toggle as the user left it
        // decides between an enable call with the selected code and a disable call with only the
        // PIN.
        Observable<Void> pinValidationObservable = isEnabled.get() ?
                accountService
                        .enableParentalLock(pinValue, getClassificationCode(minimumAge.get())) :
                accountService
                        .disableParentalLock(pinValue);

        // cleanUp clears isLoading when the request ends. handlePinException gets three actions:
        // goBack for success, pushThrowable for errors, and the mediator's retry.
        // handlePinExceptionAndLog wraps the subscriber it builds.
        compositeSubscription.add(
                pinValidationObservable
                        .compose(AppTransformers.setSchedulers())
                        .compose(AppTransformers.consumeError())
                        .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                        .subscribe(pinEntryMediator
                                .handlePinExceptionAndLog(PinEntryMediator.handlePinException(aVoid -> goBack(),
                                        throwable -> pushThrowable(throwable),
                                        pinEntryMediator::retry))));
    }

    private void goBack() {
        // isEnabled and minimumAge are read again here, so the context stores the same values that
        // were sent to the service.
        authenticationStateUpdater.updateContextAfterSettingParentalLock(isEnabled.get(),
                getClassificationCode(minimumAge.get()));
        accountNavigator.navigateTo(
                new NewAccountNavigationEvent(AccountNavigationStore.Targets.ACCOUNT_SETTINGS_MAIN));
    }

    /**
     * The match ignores case and keeps the first hit; get() is called on the result, so the name
     * must match a configured classification.
     */
    private String getClassificationCode(String classificationName) {
        return Stream.of(configModel.getAppConfig().getClassification())
                .filter(classificationEntry -> classificationEntry.getValue().getName().equalsIgnoreCase
                        (classificationName))
                .findFirst()
                .get()
                .getValue()
                .getCode();
    }

    // PinEntryDispatcher methods
    @Override
    public boolean hasPinEnabled() {
        return pinEntryMediator.hasPinEnabled();
    }

    @Override
    public Observable<PinEntryDispatcher.PinResult> requestAgain() {
        return pinEntryMediator.requestAgain();
    }
}
