/*
 * Sends the parental-control classification code to the account through updateAccountInfo and
 * publishes Loading and then the outcome on result. Callers set parentalControlEnabled and
 * selectedCode before calling editParentalControl, because the request is built from their values
 * at the time the coroutine runs.
 */
package app.settings.parentalcontrol

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRemoteApi
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.AccountPut
import br.com.jalvenex.data.model.ClassificationCode
import br.com.jalvenex.data.model.Extras
import kotlinx.coroutines.launch

class ParentalControlViewModel(
    private val accountRepository: AccountRemoteApi
) : ViewModel() {

    /**
     * Unlike the device view model, results here are published without a ValueHolder wrapper.
     */
    private val mutableResult = MutableLiveData<ResultState<Unit>>()
    val result: LiveData<ResultState<Unit>> = mutableResult

    @JvmField var parentalControlEnabled: Boolean? = null
    var selectedCode: ClassificationCode? = null
    var pendingCode: ClassificationCode? = null

    fun editParentalControl(accountId: String) {
        mutableResult.value = ResultState.Loading
        viewModelScope.launch {
            // Only the extras field is filled. If parentalControlEnabled is false or null, an
            // empty string is sent. If it is true but selectedCode is null, null is sent.
            val data = AccountPut(
                null, null, null, null,
                Extras(
                    if (parentalControlEnabled == true) selectedCode?.value else ""
                )
            )
            mutableResult.value = accountRepository.updateAccountInfo(data, accountId)
        }
    }

}
