/*
 * Loads the account's registered devices and their allowed maximum into bindable fields for
 * display. init calls DeviceManagementService.getDevices, appends the returned devices to
 * deviceslist, stores the maximum count and pushes any error message before consumeError is
 * applied. The Observable<Void> it returns drives the load, and isLoading is cleared by the
 * cleanUp callback. The service and navigator are protected so the management subclass can reuse
 * them.
 */
package br.jalvenex.play.devices.viewmodels;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

import axis.android.sdk.client.rx.AppTransformers;

import br.jalvenex.android.devices.DeviceManagementService;
import br.jalvenex.android.devices.model.DeviceInformation;
import br.jalvenex.play.navigation.AccountNavigationStore;
import br.jalvenex.play.navigation.AccountNavigator;
import br.jalvenex.play.navigation.NewAccountNavigationEvent;
import br.jalvenex.play.ui.databinding.JalvenexViewModel;

import rx.Observable;

public class DeviceDisplayViewModel extends JalvenexViewModel {

    /**
     * init appends to this list without clearing it; the management subclass clears it before
     * refilling after a deregistration.
     */
    public ObservableList<DeviceInformation> deviceslist = new ObservableArrayList<>();
    protected final DeviceManagementService deviceManagementService;
    protected final AccountNavigator accountNavigator;
    /**
     * Holds 0 until the device response arrives.
     */
    public ObservableField<Integer> maxDeviceCount = new ObservableField<>(0);

    public DeviceDisplayViewModel(DeviceManagementService deviceManagementService, AccountNavigator accountNavigator) {
        this.deviceManagementService = deviceManagementService;
        this.accountNavigator = accountNavigator;
    }

    @Override
    public Observable<Void> init() {
        isLoading.set(true);
        return deviceManagementService.getDevices()
                .compose(AppTransformers.setSchedulers())
                .doOnNext(deviceInformationList -> {
                    deviceslist.addAll(deviceInformationList.getDevicesList());
                    notifyChange();
                })
                .doOnNext(devices -> maxDeviceCount.set(devices.getMaxDevicesCount()))
                .doOnError(throwable -> pushMessage(throwable.getMessage()))
                .compose(AppTransformers.consumeError())
                .compose(AppTransformers.cleanUp(() -> isLoading.set(false)))
                .compose(AppTransformers.mapToVoid());
    }

    public void onManageDevicesCommand() {
        accountNavigator.navigateTo(new NewAccountNavigationEvent(AccountNavigationStore.Targets.DEVICE_MANAGEMENT));
    }
}
