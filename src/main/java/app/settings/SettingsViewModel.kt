/*
 * Loads account details and validates a PIN through the account API, publishing each outcome as
 * LiveData. Both methods set a Loading state first, then replace it with the API's result from a
 * coroutine on the view model scope. PIN results are wrapped in ValueHolder, while account info is
 * published as a plain ResultState.
 */
package app.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRemoteApi
import app.state.ValueHolder
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Account
import br.com.jalvenex.data.model.Pin
import br.com.jalvenex.data.model.PinToken
import br.com.jalvenex.data.model.PinValidation
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val accountRepository: AccountRemoteApi
) : ViewModel() {

    private val accountInfoState: MutableLiveData<ResultState<Account>> = MutableLiveData()
    val accountInfo: LiveData<ResultState<Account>> = accountInfoState

    @JvmField val pinState: MutableLiveData<ValueHolder<Pin>> = MutableLiveData()
    val pin: LiveData<ValueHolder<Pin>> = pinState

    private val pinTokenState: MutableLiveData<ValueHolder<ResultState<PinToken>>> = MutableLiveData()
    val pinToken: LiveData<ValueHolder<ResultState<PinToken>>> = pinTokenState

    fun loadAccountInfo() {
        accountInfoState.value = ResultState.Loading
        viewModelScope.launch {
            accountInfoState.value = accountRepository.getAccount()
        }
    }

    fun validatePin(pinValidation: PinValidation) {
        // Each call posts a new ValueHolder, so observers get a new wrapper even when two
        // validations return equal results.
        pinTokenState.value = ValueHolder(ResultState.Loading)
        viewModelScope.launch {
            pinTokenState.value = ValueHolder(accountRepository.validatePin(pinValidation))
        }
    }
}
