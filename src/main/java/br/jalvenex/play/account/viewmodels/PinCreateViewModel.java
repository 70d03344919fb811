/*
 * Creates a PIN on a full screen. onCreatePinCommand validates the form and, only if
 * isContinueEnabled is true, calls createPin with pinValue. On success it records in the
 * authentication state that a PIN is set, then navigates to the main account settings. Failures
 * are pushed to messagesSubject as toString(). The fields are protected for subclasses such as the
 * modal variant.
 */
package br.jalvenex.play.account.viewmodels;

import axis.android.sdk.client.rx.AppTransformers;

import br.jalvenex.android.pin.PinService;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;

public class PinCreateViewModel extends PinViewModel {

    protected final PinService pinService;
    protected final AccountNavigator accountNavigator;
    protected final AuthenticationStateUpdater authenticationStateUpdater;

    public PinCreateViewModel(PinService pinService,
                              AccountNavigator accountNavigator,
                              AuthenticationStateUpdater authenticationStateUpdater) {
        this.pinService = pinService;
        this.accountNavigator = accountNavigator;
        this.authenticationStateUpdater = authenticationStateUpdater;
    }

    public void onCreatePinCommand() {
        validateFormInput();
        if (isContinueEnabled.get()) {
            isLoading.set(true);
            // The subscription is held in compositeSubscription, and completableCleanUp clears
            // isLoading when the call ends.
            compositeSubscription.add(pinService.createPin(pinValue.get())
                    .compose(AppTransformers.setCompletableSchedulers())
                    .compose(AppTransformers.completableCleanUp(() -> isLoading.set(false)))
                    .compose(AppTransformers.consumeCompletableError())
                    .subscribe(this::updateContextAndReturn,
                            throwable -> messagesSubject.onNext(throwable.toString())));
        }
    }

    private void updateContextAndReturn() {
        // The state is updated before navigating, so the settings screen already sees the PIN as
        // set.
        authenticationStateUpdater.updateContextAfterSettingPin(true);
        accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.ACCOUNT_SETTINGS_MAIN));
    }
}
