/*
 * Backs a screen that activates a device from a typed activation code and a PIN. The code sits in
 * an observable field whose setter re-runs validation and notifies bindings. onActivateCommand
 * validates again, then calls DeviceManagementService.activateDevice through the shared schedulers
 * and clears isLoading when the stream ends. Success navigates back through DEVICE_ACTIVATED_BACK,
 * other failures land in errorMessage, and PIN re-prompts are handed to the PinEntryMediator,
 * which also answers both PinEntryDispatcher methods.
 */
package br.jalvenex.play.devices.viewmodels;

import android.databinding.ObservableField;

import axis.android.sdk.client.rx.AppTransformers;

import br.jalvenex.android.devices.DeviceManagementService;
import br.jalvenex.play.account.flows.PinEntryDispatcher;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;
import br.jalvenex.play.ui.databinding.JalvenexEditableViewModel;

import rx.Observable;

public class DeviceActivateViewModel extends JalvenexEditableViewModel implements PinEntryDispatcher {

    private final DeviceManagementService deviceManagementService;
    private final AccountNavigator accountNavigator;
    private final PinEntryMediator pinEntryMediator;
    /**
     * Starts as an empty string, so hasEmptyValues can call length() before any input arrives, and
     * a fresh model reports empty values until a code is set.
     */
    private ObservableField<String> activationCode = new ObservableField<>("");
    public ObservableField<String> errorMessage = new ObservableField<>("");

    public DeviceActivateViewModel(DeviceManagementService deviceManagementService, AccountNavigator accountNavigator, PinEntryMediator pinEntryMediator) {
        this.deviceManagementService = deviceManagementService;
        this.accountNavigator = accountNavigator;
        this.pinEntryMediator = pinEntryMediator;
    }

    @Override
    public Observable<Void> init() {
        return Observable.empty();
    }

    /**
     * Validation runs first so isContinueEnabled is read against the current code; when the flag
     * is false nothing is sent and isLoading is left untouched.
     */
    public void onActivateCommand(String pin) {
        validateFormInput();
        if (isContinueEnabled.get()) {
            isLoading.set(true);
            // The subscription is held in compositeSubscription, and the cleanUp callback resets
            // the isLoading flag set just above.
            compositeSubscription.add(deviceManagementService.activateDevice(this.activationCode.get(), pin)
                    .compose(AppTransformers.setSchedulers())
                    .compose(AppTransformers.consumeError())
                    .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                    .subscribe(PinEntryMediator.handlePinException(result -> {
                                goBack();
                            },
                            throwable -> {
                                // The failure text goes to the bound errorMessage field rather
                                // than to pushMessage, which the other device models use.
                                errorMessage.set(throwable.getMessage());
                            },
                            pinEntryMediator::retry)));
        }
    }

    public String getActivationCode() {
        return activationCode.get();
    }

    public void setActivationCode(String activationCode) {
        this.activationCode.set(activationCode);
        validateFormInput();
        notifyChange();
    }

    private void goBack() {
        accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.DEVICE_ACTIVATED_BACK));
    }

    @Override
    protected boolean hasErrorFields() {
        return false;
    }

    @Override
    protected boolean hasEmptyValues() {
        // An empty string counts as empty: "" gives length 0 and true, while "A1" gives 2 and
        // false.
        return activationCode.get().length() == 0;
    }

    @Override
    public boolean hasPinEnabled() {
        return pinEntryMediator.hasPinEnabled();
    }

    @Override
    public Observable<PinResult> requestAgain() {
        return pinEntryMediator.requestAgain();
    }

}
