/*
 * Triggers a reset email through the remote account API and exposes its progress as LiveData:
 * Loading first, then the returned ResultState, each wrapped in a new ValueHolder.
 */
package app.account.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.ValueHolder
import app.account2.AccountRemoteApi
import br.com.jalvenex.data.ResultState
import kotlinx.coroutines.launch

class ForgotPinViewModel(private val accountRepository: AccountRemoteApi) : ViewModel() {
    private val resetResult = MutableLiveData<ValueHolder<ResultState<Unit>>>()
    val resultState: LiveData<ValueHolder<ResultState<Unit>>>
        get() = resetResult

    fun sendResetEmail() {
        viewModelScope.launch {
            // Set on the main dispatcher before the suspend call, so observers see Loading while
            // the request runs.
            resetResult.value = ValueHolder(ResultState.Loading)
            val result = accountRepository.sendResetEmail()
            resetResult.value = ValueHolder(result)

        }
    }
}
