/*
 * Activates the view model's pending activation through the repository and stores the result as
 * state.
 */
package app.activatedevice

class ActivateDeviceJob(private val viewModel: ActivateDeviceViewModel) {

    suspend fun execute() {
        viewModel.mutableState.value =
            viewModel.deviceRepository.activateDevice(viewModel.pendingActivation)
    }

}
