/*
 * Changes the PIN: the user enters the old PIN and then the new PIN twice. onChangePinCommand
 * flags empty fields and runs form validation, and it calls pinService.changePin only when
 * isContinueEnabled ends up true. On success it navigates to the main account settings and clears
 * wrongPin. An error whose message is exactly "PINEXCEPTION" sets wrongPin, and any other error is
 * pushed as a message. onForgotPinCommand asks for a PIN reset and logs an analytics interaction.
 */
package br.jalvenex.play.account.viewmodels;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.rx.common.CommonSubscribers;

import br.jalvenex.android.pin.PinService;
import br.jalvenex.play.analytics.AnalyticsService;
import br.jalvenex.play.analytics.enums.AnalyticsEventName;
import br.jalvenex.play.authentication.flow.v2.AuthenticationContext;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;

import rx.Observable;

public class PinChangeViewModel extends PinViewModel {
    public ObservableField<String> oldPinValue = new ObservableField<>("");
    public ObservableBoolean wrongPin = new ObservableBoolean(false);
    /**
     * A bound flag written by onChangePinCommand. It shares its name with the hasEmptyValues()
     * check that decides it.
     */
    public ObservableBoolean hasEmptyValues = new ObservableBoolean(false);

    private final PinService pinService;
    private final AccountNavigator accountNavigator;
    private final AuthenticationContext authenticationContext;
    private final AnalyticsService analyticsService;

    public PinChangeViewModel(PinService pinService,
                              AccountNavigator accountNavigator,
                              AuthenticationContext authenticationContext,
                              AnalyticsService analyticsService) {
        this.pinService = pinService;
        this.accountNavigator = accountNavigator;
        this.authenticationContext = authenticationContext;
        this.analyticsService = analyticsService;
    }

    @Override
    public Observable init() {
        // Emits nothing and completes, since this screen loads no data up front.
        return Observable.empty();
    }

    public void onChangePinCommand() {
        // notifyChange is called only when the empty state turns on. Clearing the flag relies on
        // the observable field alone.
        if (hasEmptyValues()) {
            hasEmptyValues.set(true);
            notifyChange();
        } else {
            hasEmptyValues.set(false);
        }
        validateFormInput();

        // validateFormInput runs just before this check, so the request is sent only when the
        // current inputs passed validation.
        if (isContinueEnabled.get()) {
            isLoading.set(true);

            compositeSubscription.add(
                    pinService
                            .changePin(oldPinValue.get(), pinValue.get())
                            .compose(AppTransformers.setCompletableSchedulers())
                            .compose(AppTransformers.completableCleanUp(() -> isLoading.set(false)))
                            .compose(AppTransformers.consumeCompletableError())
                            .subscribe(() -> {
                                // Navigation happens first, then the wrong-PIN flag is cleared.
                                goBack();
                                wrongPin.set(false);
                            }, throwable -> handleThrowable(throwable)));
        }

    }

    private void handleThrowable(Throwable e) {
        // The test is exact and case-sensitive. A null message fails the equals call and falls
        // through to pushMessage.
        if ("PINEXCEPTION".equals(e.getMessage())) {
            wrongPin.set(true);
        } else {
            pushMessage(e.toString());
        }
    }

    public void onForgotPinCommand() {
        isLoading.set(true);
        compositeSubscription.add(
                pinService
                        .resetPin()
                        .compose(AppTransformers.setCompletableSchedulers())
                        .compose(AppTransformers.completableCleanUp(() -> isLoading.set(false)))
                        .compose(AppTransformers.consumeCompletableError())
                        .subscribe(() -> { }, error -> messagesSubject.onNext(error.getMessage())));

        // Logged right after the reset is subscribed, whatever the outcome.
        analyticsService.logInteraction(AnalyticsEventName.RESTRICTED_CONTENT_FORGOT);
    }

    @Override
    protected boolean hasEmptyValues() {
        // Adds the old PIN to the parent's empty check on the new PIN and its repeat.
        return super.hasEmptyValues() ||
                StringUtils.isNull(oldPinValue.get());
    }

    @Override
    protected boolean hasErrorFields() {
        // super.hasErrorFields calls this class's hasEmptyValues, so an old PIN flagged by
        // StringUtils.isNull already yields true before its length is read. Otherwise it must be
        // exactly 4 characters, so "123" fails.
        return super.hasErrorFields() ||
                (oldPinValue.get().length() != 4);
    }

    private void goBack() {
        accountNavigator.navigateTo(
                new NewAccountNavigationEvent(AccountNavigationStore.Targets.ACCOUNT_SETTINGS_MAIN));
    }

    public String getEmail() {
        return authenticationContext.getAccount().getEmail();
    }
}
