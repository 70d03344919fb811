package app.home

import app.state.ValueHolder

//this is a block to send the EMAIL result using LiveData state change
internal suspend fun HomeViewModel.sendCheckAccountEmail(email: String) {
    // The repository result is wrapped as-is, so failures reach observers the same way as
    // successes.
    mutableState.value = ValueHolder(accountRepository.sendCheckAccountEmail(email))
}
