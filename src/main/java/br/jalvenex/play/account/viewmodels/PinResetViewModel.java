/*
 * Sets a new PIN through a reset token. setResetPinToken must be called before onCreatePinCommand,
 * which validates the form and then calls resetPinFromLink with the token and the new PIN. On
 * success it marks the PIN as set and returns to the main account settings; failures are pushed as
 * toString().
 */
package br.jalvenex.play.account.viewmodels;

import axis.android.sdk.client.rx.AppTransformers;

import br.jalvenex.android.pin.PinService;
import br.jalvenex.play.authentication.flow.AuthenticationStateUpdater;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;

public class PinResetViewModel extends PinViewModel {

    /**
     * Sent as is by onCreatePinCommand, so the initial value is used if setResetPinToken was never
     * called.
     */
    private String resetPinToken = "";

    protected final PinService pinService;
    protected final AccountNavigator accountNavigator;
    protected final AuthenticationStateUpdater authenticationStateUpdater;

    public PinResetViewModel(PinService pinService,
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
            compositeSubscription.add(pinService.resetPinFromLink(resetPinToken, pinValue.get())
                    .compose(AppTransformers.setCompletableSchedulers())
                    .compose(AppTransformers.completableCleanUp(() -> isLoading.set(false)))
                    .compose(AppTransformers.consumeCompletableError())
                    .subscribe(this::updateContextAndReturn,
                            throwable -> messagesSubject.onNext(throwable.toString())));
        }
    }

    private void updateContextAndReturn() {
        // Same ending as PIN creation: mark the PIN as set in the context, then navigate to the
        // settings screen.
        authenticationStateUpdater.updateContextAfterSettingPin(true);
        accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.ACCOUNT_SETTINGS_MAIN));
    }

    public void setResetPinToken(String appLink) {
        // The given link is stored as the token with no parsing.
        this.resetPinToken = appLink;
    }
}
