/*
 * Holds the device list and the delete and rename results as LiveData, each wrapped in
 * ValueHolder. loadDevices publishes Loading and then the repository result from viewModelScope.
 * The delete and rename fields are public and are written by DeleteDeviceContinuation and
 * RenameDeviceContinuation.
 */
package app.settings.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device.data.DeviceDataSource
import app.state.ValueHolder
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.device.model.DevicesList
import kotlinx.coroutines.launch

class ManageDeviceViewModel(
    val deviceRepository: DeviceDataSource
) : ViewModel() {

    private val mutableDevices = MutableLiveData<ValueHolder<ResultState<DevicesList>>>()
    val devices: LiveData<ValueHolder<ResultState<DevicesList>>> = mutableDevices

    val mutableDeleteResult = MutableLiveData<ValueHolder<ResultState<Unit>>>()
    val deleteResult: LiveData<ValueHolder<ResultState<Unit>>> = mutableDeleteResult

    @JvmField val mutableRenameResult = MutableLiveData<ValueHolder<ResultState<Unit>>>()
    val renameResult: LiveData<ValueHolder<ResultState<Unit>>> = mutableRenameResult

    fun loadDevices() {
        // Loading is set synchronously before the launch, so observers see it before getDevices
        // returns.
        mutableDevices.value = ValueHolder(ResultState.Loading)
        viewModelScope.launch {
            mutableDevices.value = ValueHolder(deviceRepository.getDevices())
        }
    }


}
