/*
 * Exposes the stored account and starts communication lookups in viewModelScope, each run handed
 * to GetCommunicationCoroutine, which reads the repositories through this view model's internal
 * fields. Callers either pass their own MutableLiveData to getCommunication or take a new one from
 * getCommunicationOperatorCode. Either way the result arrives later, once the request finishes.
 */
package app.communication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.account2.AccountLocalStore
import app.di3.CommunicationDataSource
import app.toggles2.ToggleRepository
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.communication.model.Communication
import br.com.jalvenex.data.model.Account
import kotlinx.coroutines.launch

internal class MigrationCommunicationViewModel(
    internal val communicationRepository: CommunicationDataSource,
    internal val accountManager: AccountLocalStore,
    internal val togglesRepository: ToggleRepository,
) : ViewModel() {
    /**
     * The liveData builder re-emits whatever the LiveData from getAccount emits, and only while
     * this LiveData has active observers.
     */
    val account: LiveData<Account> = liveData { emitSource(accountManager.getAccount()) }

    fun getCommunication(
        communicationId: String,
        communicationResult: MutableLiveData<ResultState<Communication>>,
        showOnceFlag: Boolean?,
    ) {
        // The request is cancelled when the view model is cleared, in which case
        // communicationResult is never set.
        viewModelScope.launch {
            GetCommunicationCoroutine(
                migration = this@MigrationCommunicationViewModel,
                communicationId = communicationId,
                communicationResult = communicationResult,
                showOnceFlag = showOnceFlag,
            ).run()
        }
    }

    /**
     * The operator code is used as the communication id. Each call makes a new, empty LiveData and
     * a new request, so callers should keep the returned instance rather than calling again.
     */
    fun getCommunicationOperatorCode(operatorCode: String, showOnceFlag: Boolean?): LiveData<ResultState<Communication>> =
        MutableLiveData<ResultState<Communication>>().also { getCommunication(operatorCode, it, showOnceFlag) }
}
