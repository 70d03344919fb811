/*
 * Registers the current device with a remote service and later re-checks that registration,
 * reporting each outcome through two LiveData fields that wrap a ResultState in a ValueHolder.
 * Registration reads the user email from the local account store, builds device info from it and
 * registers it. On success the device is stored under the remote account's externalId. The update
 * path fetches the account, looks up the locally saved device id for that externalId and asks the
 * repository to check it. The public launchers run in viewModelScope on the IO dispatcher and
 * publish with postValue, which delivers values on the main thread.
 */
package app.device

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.ValueHolder
import app.account2.AccountLocalStore
import app.account2.AccountRemoteApi
import app.device.data.DeviceDataSource
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.device.model.DeviceData
import br.com.jalvenex.data.remote.device.DeviceNotRegisteredException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceViewModel(
    private val deviceRepository: DeviceDataSource,
    private val accountRepository: AccountRemoteApi,
    private val accountManager: AccountLocalStore
) : ViewModel() {

    /**
     * Receives the outcome of registerDeviceInfo; nothing is posted when no user email is stored.
     */
    val registerResult = MutableLiveData<ValueHolder<ResultState<DeviceData>>>()
    /**
     * Receives every non-Loading outcome of updateDeviceIdSavedInfo, including a
     * DeviceNotRegisteredException error when no local device id exists.
     */
    val updateResult = MutableLiveData<ValueHolder<ResultState<DeviceData>>>()

    /**
     * Best effort: if the account lookup does not succeed, the registered device is not saved
     * locally and no error is reported.
     */
    private suspend fun saveDeviceForAccount(deviceDataResult: DeviceData) {
        when (val accountResult = accountRepository.getAccount()) {
            is ResultState.Success -> {
                val externalId = accountResult.data.externalId
                deviceRepository.saveAccountDevice(externalId, deviceDataResult)
            }
            else -> {
                // NoOp
            }
        }
    }

    fun updateDeviceIdSavedInfo() = viewModelScope.run {
        launch(Dispatchers.IO) {
            val result = accountRepository.getAccount()
            when (result) {
                is ResultState.Success -> {
                    val externalId = result.data.externalId
                    updateDeviceIdInfo(externalId)
                }
                is ResultState.Error -> {
                    // Rewrapped as a new Error carrying the same exception so the value matches
                    // this LiveData's DeviceData type.
                    updateResult.postValue(ValueHolder(ResultState.Error(result.exception)))
                }
                is ResultState.NetworkError -> {
                    updateResult.postValue(ValueHolder(result))
                }
                ResultState.Loading -> {}
            }
        }
    }

    /**
     * A null externalId is passed to the repository unchanged.
     */
    private suspend fun updateDeviceIdInfo(externalId: String?) {
        val deviceToken = deviceRepository.getCurrentDeviceId(externalId)
        // With no saved id, the device counts as unregistered and checkDeviceId is never called.
        if (deviceToken == null) {
            updateResult.postValue(
                ValueHolder(
                    ResultState.Error(
                        DeviceNotRegisteredException()
                    )
                )
            )
            return
        }
        val result = deviceRepository.checkDeviceId(deviceToken)
        when (result) {
            is ResultState.Success<DeviceData> -> {
                updateResult.postValue(ValueHolder(result))
            }
            is ResultState.Error -> {
                // The server no longer knows this device, so the locally saved one is dropped
                if (result.exception is DeviceNotRegisteredException) {
                    deviceRepository.deleteDeviceLocal(externalId)
                }
                updateResult.postValue(ValueHolder(result))
            }
            is ResultState.NetworkError -> {
                updateResult.postValue(ValueHolder(result))
            }
            ResultState.Loading -> {}
        }
    }

    fun registerDeviceInfo() = viewModelScope.run {
        launch(Dispatchers.IO) {
            // Without a stored email the coroutine ends silently, so registerResult keeps its
            // previous value.
            val email = accountManager.getUserEmail() ?: return@launch
            val device = deviceRepository.getDeviceInfo(email)
            val result =
                deviceRepository.registerDevice(device)
            // The local save finishes before the result is posted.
            if (result is ResultState.Success) {
                saveDeviceForAccount(result.data)
            }
            registerResult.postValue(ValueHolder(result))
        }
    }

    /**
     * Runs on the caller's dispatcher, unlike the launchers, and returns true only when
     * getDeviceInfo yields a non-empty id; a null or empty id gives false.
     */
    suspend fun checkDeviceRegistration(): Boolean {
        val email = accountManager.getUserEmail() ?: return false
        val deviceToken = deviceRepository.getDeviceInfo(email)
        return !deviceToken.id.isNullOrEmpty()
    }
}
