package app.home

import br.com.jalvenex.data.ResultState

//runs inside a coroutine of the view model: fetches the account
//and calls logout on the account manager when the result is Success
internal suspend fun HomeViewModel.requestAccountUpdate() {
    // A result other than Success leaves the account manager untouched.
    val accountInfo = accountRepository.getAccount()
    if (accountInfo is ResultState.Success) accountManager.logout()
}
