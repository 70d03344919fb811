/*
 * Serves device operations by forwarding activation, registration, renaming, deletion, lookup and
 * listing to the remote API, and by keeping device records in a local account store. Every method
 * switches to the injected dispatcher before it touches either source. Remote calls return the
 * API's ResultState unchanged. Local calls return plain values or Unit. saveAccountDevice writes
 * the record that getDeviceInfo and getCurrentDeviceId later read back, and deleteDeviceLocal
 * removes it.
 */
package app.device.data

import android.os.Build

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.account.AccountDevice
import br.com.jalvenex.data.device.model.DeviceActivation
import br.com.jalvenex.data.device.model.DeviceData
import br.com.jalvenex.data.device.model.DevicesList

import app.account2.AccountDeviceStore

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO, and passing another one changes where every call in
 * this class runs.
 */
internal class DeviceRepositoryImpl constructor(
    private val remoteDataSource: DeviceApi,
    private val deviceAccountDataSourceLocal: AccountDeviceStore,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) :
    DeviceDataSource {

    override suspend fun activateDevice(deviceActivation: DeviceActivation): ResultState<DeviceData> {
        return withContext(coroutineDispatcher) {
            remoteDataSource.activateDevice(deviceActivation)
        }
    }

    // Falls back to the build's manufacturer and model when no name is stored locally.
    override suspend fun getDeviceInfo(deviceId: String): DeviceData {
        return withContext(coroutineDispatcher) {
            // With no stored record, every field except the name is null. For example,
            // manufacturer Acme and model Z5 give the name "Acme Z5".
            deviceAccountDataSourceLocal.getDevice(deviceId).let {
                DeviceData(
                    it?.deviceId,
                    it?.name ?: "${Build.MANUFACTURER} ${Build.MODEL}",
                    it?.type,
                    it?.registrationDate,
                )
            }
        }
    }

    override suspend fun registerDevice(
        deviceData: DeviceData,
    ): ResultState<DeviceData> {
        return withContext(coroutineDispatcher) {
            remoteDataSource.registerDevice(deviceData)
        }
    }

    override suspend fun renameDevice(
        deviceId: String,
        deviceName: String,
        deviceType: String,
    ): ResultState<Unit> {
        return withContext(coroutineDispatcher) {
            remoteDataSource.renameDevice(deviceId, deviceName, deviceType)
        }
    }

    override suspend fun deleteDevice(
        accountId: String,
        deviceId: String,
    ): ResultState<Unit> {
        return withContext(coroutineDispatcher) { remoteDataSource.deleteDevice(accountId, deviceId) }
    }

    /**
     * Despite its name, this asks the remote API for the device info rather than the local store,
     * unlike getDeviceInfo above.
     */
    override suspend fun checkDeviceId(deviceId: String): ResultState<DeviceData> {
        return withContext(coroutineDispatcher) {
            remoteDataSource.getDeviceInfo(deviceId)
        }
    }

    override suspend fun deleteDeviceLocal(deviceId: String) {
      withContext(coroutineDispatcher) {
        deviceAccountDataSourceLocal.removeDevice(deviceId)
      }
    }

    override suspend fun saveAccountDevice(deviceId: String, deviceData: DeviceData) {
       withContext(coroutineDispatcher) {
         // The caller's deviceId goes first and deviceData.id second, so the stored record holds
         // both the key passed in and the id carried by the data.
         AccountDevice(deviceId, deviceData.id, deviceData.name, deviceData.type, deviceData.registrationDate).also {
           deviceAccountDataSourceLocal.saveDevice(it)
         }
       }
    }

    override suspend fun getCurrentDeviceId(deviceId: String): String? {
        return withContext(coroutineDispatcher) {
            // Yields null when nothing is stored for this key; unlike getDeviceInfo, there is no
            // fallback here.
            deviceAccountDataSourceLocal.getDevice(deviceId)?.deviceId
        }
    }

    override suspend fun getDevices(): ResultState<DevicesList> {
        return withContext(coroutineDispatcher) {
            remoteDataSource.getDevices()
        }
    }

}
