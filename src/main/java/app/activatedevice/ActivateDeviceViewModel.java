/*
 * Holds the device activation state for ActivateDeviceFragment. This covers the account store
 * checked for suspension and login, the device data source, and the activation built from code and
 * PIN. It also holds a LiveData of ResultState<DeviceData>. Writers post to mutableState, and
 * observers read state.
 */
package app.activatedevice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.account2.AccountLocalStore;
import app.device.data.DeviceDataSource;

import br.com.jalvenex.data.ResultState;
import br.com.jalvenex.data.device.model.DeviceActivation;
import br.com.jalvenex.data.device.model.DeviceData;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;

public final class ActivateDeviceViewModel extends ViewModel {
    public final AccountLocalStore accountManager;
    public final DeviceDataSource deviceRepository;
    public DeviceActivation pendingActivation;
    public final MutableLiveData<ResultState<DeviceData>> mutableState;
    public final LiveData<ResultState<DeviceData>> state;

    public ActivateDeviceViewModel(DeviceDataSource deviceDataSource, AccountLocalStore accountLocalStore) {
        super();
        Intrinsics.checkNotNullParameter(deviceDataSource, "deviceRepository");
        Intrinsics.checkNotNullParameter(accountLocalStore, "accountManager");
        this.deviceRepository = deviceDataSource;
        this.accountManager = accountLocalStore;
        MutableLiveData<ResultState<DeviceData>> mutableLiveData = new MutableLiveData<>();
        this.mutableState = mutableLiveData;
        // state and mutableState are the same object, so every value posted through mutableState
        // reaches the observers of state.
        this.state = mutableLiveData;
    }

    public final void prepareActivation(String code, String pin) {
        Intrinsics.checkNotNullParameter(code, "code");
        // Each call replaces the previous pending activation. Only the code is null-checked, and
        // the PIN is stored as given.
        this.pendingActivation = new DeviceActivation(code, pin);
    }
}
