/*
 * Lets the user rename one device, with the request carrying a PIN. init looks up the device whose
 * id is the argument of the last navigation event, keeps it in model and seeds deviceName from it
 * through the setter. updateNameCommand sends model's id, the current name and the PIN to
 * renameDevice, then navigates to DEVICE_MANAGEMENT once the call emits. Failures go to
 * pushMessage and PIN retries to the PinEntryMediator. init must have delivered the device before
 * updateNameCommand runs, since model is read there.
 */
package br.jalvenex.play.devices.viewmodels;

import android.databinding.ObservableField;

import axis.android.sdk.client.rx.AppTransformers;
import axis.android.sdk.client.util.StringUtils;

import br.jalvenex.android.devices.DeviceManagementService;
import br.jalvenex.android.devices.model.DeviceInformation;
import br.jalvenex.play.account.flows.PinEntryDispatcher;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;
import br.jalvenex.play.ui.databinding.JalvenexEditableViewModel;

import rx.Observable;

public class DeviceRenameViewModel extends JalvenexEditableViewModel implements PinEntryDispatcher {
    private final DeviceManagementService deviceManagementService;
    private final AccountNavigator accountNavigator;
    private final PinEntryMediator pinEntryMediator;

    /**
     * Holds a message while the name is null and is set to null otherwise; hasErrorFields does not
     * consult it.
     */
    public ObservableField<String> errorDeviceName = new ObservableField<>();
    private String deviceName;
    /**
     * Assigned only in init, so it stays null until getDevice emits.
     */
    private DeviceInformation model;

    public DeviceRenameViewModel(DeviceManagementService deviceManagementService, AccountNavigator accountNavigator, PinEntryMediator pinEntryMediator) {
        this.deviceManagementService = deviceManagementService;
        this.accountNavigator = accountNavigator;
        this.pinEntryMediator = pinEntryMediator;
    }

    @Override
    public Observable<Void> init() {
        // The argument is the device id that DeviceManagementListViewModel.onRenameDeviceCommand
        // placed on the DEVICE_RENAME event.
        return deviceManagementService.getDevice(accountNavigator.getLastEvent().getArgument())
                .doOnNext(deviceInformation -> {
                    model = deviceInformation;
                    // Going through the setter runs validation and notifyChange, so the bound form
                    // shows the loaded name.
                    setDeviceName(model.getDeviceName());
                }).compose(AppTransformers.setSchedulers())
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                .doOnError(throwable -> pushMessage(throwable.getMessage()))
                .compose(AppTransformers.mapToVoid());
    }

    public void updateNameCommand(String pin) {
        validateFormInput();
        if (isContinueEnabled.get()) {
            isLoading.set(true);
            // model.getDeviceId() relies on the device from init having already arrived.
            compositeSubscription.add(deviceManagementService.renameDevice(model.getDeviceId(), getDeviceName(), pin)
                    .doOnNext(aVoid -> accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.DEVICE_MANAGEMENT)))
                    .compose(AppTransformers.setSchedulers())
                    .compose(AppTransformers.consumeError())
                    .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                    .subscribe(PinEntryMediator.handlePinException(
                            throwable -> {
                                pushMessage(throwable.getMessage());
                            }, pinEntryMediator::retry)));
        }
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        // A null name sets the error text and any other value clears it; either way the name is
        // stored and the form revalidated.
        if (StringUtils.isNull(deviceName)) {
            errorDeviceName.set("can't be null");
        } else {
            errorDeviceName.set(null);
        }
        this.deviceName = deviceName;
        validateFormInput();
        notifyChange();
    }


    @Override
    protected boolean hasErrorFields() {
        return false;
    }

    @Override
    protected boolean hasEmptyValues() {
        // Emptiness follows StringUtils.isNull on the current name, the same test the setter uses
        // for errorDeviceName.
        return StringUtils.isNull(getDeviceName());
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
