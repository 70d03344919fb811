package app.settings.device

import app.state.ValueHolder

// Coroutine body that deletes a device and publishes the result.
class DeleteDeviceContinuation(
    val viewModel: ManageDeviceViewModel,
    val deviceId: String,
    val deviceToken: String
) {
    suspend fun delete() = with(viewModel) {
        // The result is published once the repository call returns; setting value needs the main
        // thread.
        mutableDeleteResult.value = ValueHolder(deviceRepository.deleteDevice(deviceId, deviceToken))
    }
}
