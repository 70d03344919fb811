package app.settings.accountinfo

import app.state.ValueHolder
import br.com.jalvenex.data.model.AccountPut

// Coroutine body that sends the account update and publishes the result.
class UpdateAccountInfoContinuation(
    val viewModel: AccountViewModel2,
    val accountPut: AccountPut,
    val accountId: String
) {
    /**
     * Publishes only after updateAccount returns; assigning value requires the main thread.
     */
    suspend fun update() = with(viewModel) {
        mutableUpdateState.value = ValueHolder(accountRepository.updateAccountInfo(this@UpdateAccountInfoContinuation.accountPut, accountId))
    }
}
