/*
 * Adapts DeviceService to DeviceApi by wrapping each successful call in Success and turning any
 * thrown failure into a ResultState. getDeviceInfo is the only method that treats an HTTP status
 * specially. activateDevice is the only one that reshapes its input before the call, moving the
 * PIN token from the activation object into a header.
 */
package app.device.di

import app.device.data.DeviceApi
import app.di4.ErrorStateMapper
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.ResultState.Error
import br.com.jalvenex.data.ResultState.Success
import br.com.jalvenex.data.device.model.DeviceActivation
import br.com.jalvenex.data.device.model.DeviceData
import br.com.jalvenex.data.device.model.DevicesList
import br.com.jalvenex.data.remote.device.DeviceNotRegisteredException
import com.squareup.moshi.Moshi
import retrofit2.HttpException

/**
 * Every method returns a ResultState and throws only a cancellation. Failures are mapped through
 * ErrorStateMapper with moshi.
 */
class RemoteDeviceDataSource(
    private val deviceService: DeviceService,
    private val moshi: Moshi,
) : DeviceApi, ErrorStateMapper() {
    override suspend fun getDeviceInfo(deviceId: String): ResultState<DeviceData> = try {
        Success(deviceService.getDevice(deviceId))
    } catch (throwable: Throwable) {
        // A 404 means the device is not registered
        if (throwable is HttpException && throwable.code() == 404) {
            Error(DeviceNotRegisteredException())
        } else {
            // Any other HTTP status and every non-HTTP failure go through the shared mapper, so
            // only a 404 yields DeviceNotRegisteredException.
            throwable.toResultState(moshi)
        }
    }

    override suspend fun registerDevice(data: DeviceData): ResultState<DeviceData> = try {
        Success(deviceService.registerDevice(data))
    } catch (throwable: Throwable) {
        throwable.toResultState(moshi)
    }

    override suspend fun renameDevice(
        pinToken: String,
        deviceId: String,
        name: String
    ): ResultState<Unit> = try {
        // Only the name is set in the DeviceData body, and the other fields keep DeviceData's
        // defaults; the PUT returns nothing, so Success carries Unit.
        deviceService.updateDevice(pinToken, deviceId, DeviceData(name = name))
        Success(Unit)
    } catch (throwable: Throwable) {
        throwable.toResultState(moshi)
    }

    override suspend fun deleteDevice(pinToken: String, deviceId: String): ResultState<Unit> = try {
        deviceService.deleteDevice(pinToken, deviceId)
        Success(Unit)
    } catch (throwable: Throwable) {
        throwable.toResultState(moshi)
    }

    override suspend fun getDevices(): ResultState<DevicesList> = try {
        Success(deviceService.getDevices())
    } catch (throwable: Throwable) {
        throwable.toResultState(moshi)
    }

    override suspend fun activateDevice(device: DeviceActivation): ResultState<DeviceData> = try {
        // Only the activation code is copied into the body, with its second field left null;
        // tokenPin goes into the X-Pin-Token header instead, which Retrofit omits when tokenPin is
        // null.
        val activation = DeviceActivation(device.activationCode, null)
        val pinToken = device.tokenPin
        Success(deviceService.activateDevice(activation, pinToken))
    } catch (throwable: Throwable) {
        throwable.toResultState(moshi)
    }
}
