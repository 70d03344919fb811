package app.settings.device

import app.state.ValueHolder

// Coroutine body that renames a device and publishes the result.
class RenameDeviceContinuation(
    val viewModel: ManageDeviceViewModel,
    val deviceId: String,
    val newName: String,
    val extra: String
) {
    suspend fun rename() = with(viewModel) {
        // The name and extra are passed to the repository unchanged; the result is published
        // afterwards.
        val result = deviceRepository.renameDevice(deviceId, newName, extra)
        mutableRenameResult.value = ValueHolder(result)
    }
}
