package app.settings.accountinfo

import app.state.ValueHolder

// Coroutine body that resends the confirmation e-mail and publishes the result.
class ResendEmailContinuation(val viewModel: AccountViewModel2) {
    /**
     * with(viewModel) resolves accountRepository and mutableResult as members of the view model.
     */
    suspend fun resend() = with(viewModel) {
        mutableResult.value = ValueHolder(accountRepository.sendConfirmationEmail())
    }
}
