/*
 * Extends the device display model with commands to rename, deregister and activate devices.
 * Rename and activate only navigate, and rename puts the device id on the event as its argument,
 * which DeviceRenameViewModel.init reads back. Deregister sends the device id and PIN to the
 * service, fetches the device list again, then replaces the shown list and maximum count. It
 * reports success to the PinEntryMediator or asks it to retry.
 */
package br.jalvenex.play.devices.viewmodels;

import axis.android.sdk.client.rx.AppTransformers;

import br.jalvenex.android.devices.DeviceManagementService;
import br.jalvenex.android.devices.model.DeviceInformation;
import br.jalvenex.play.account.flows.PinEntryDispatcher;
import br.jalvenex.play.account.flows.PinEntryMediator;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;

import rx.Observable;

public class DeviceManagementListViewModel extends DeviceDisplayViewModel implements PinEntryDispatcher {

    private final PinEntryMediator pinEntryMediator;

    public DeviceManagementListViewModel(DeviceManagementService deviceManagementService, AccountNavigator accountNavigator, PinEntryMediator pinEntryMediator) {
        super(deviceManagementService, accountNavigator);
        this.pinEntryMediator = pinEntryMediator;
    }

    public void onRenameDeviceCommand(DeviceInformation deviceInformation) {
        accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.DEVICE_RENAME, deviceInformation.getDeviceId()));
    }

    public void onDeregisterDeviceCommand(DeviceInformation deviceInformation, String pin) {
        // Ignores the command while any load is running, so a second tap cannot start a parallel
        // deregistration; the cleanUp callback below clears the flag.
        if (isLoading.get()) {
            return;
        }
        isLoading.set(true);
        compositeSubscription.add(deviceManagementService.deregisterDevice(deviceInformation.getDeviceId(), pin)
                .flatMap(aVoid -> deviceManagementService.getDevices())
                .compose(AppTransformers.setSchedulers())
                .doOnNext(deviceInformationList -> {
                    // clear followed by addAll replaces the contents, whereas init in the parent
                    // class only appends.
                    deviceslist.clear();
                    deviceslist.addAll(deviceInformationList.getDevicesList());
                    maxDeviceCount.set(deviceInformationList.getMaxDevicesCount());
                    notifyChange();
                })
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                .subscribe(PinEntryMediator.handlePinException(
                        devices -> {
                            pinEntryMediator.success();
                        },
                        throwable -> {
                            pushMessage(throwable.getMessage());
                        },
                        pinEntryMediator::retry))
        );
    }

    public void onActivateDeviceCommand() {
        accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.DEVICE_ACTIVATE));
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
