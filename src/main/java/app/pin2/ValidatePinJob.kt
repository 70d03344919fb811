package app.pin2

import br.com.jalvenex.data.model.PinValidation

/**
 * Sends the typed PIN for validation in its scope; the result (a token, or why not) replaces the
 * Loading state that PinTextWatcher posted.
 */
class ValidatePinJob(
    private val viewModel: PinViewModel,
    private val pinValidation: PinValidation
) {
    suspend fun execute() {
        viewModel.pinState.value = viewModel.repository.validatePin(pinValidation)
    }
}
