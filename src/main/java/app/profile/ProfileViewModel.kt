/*
 * Holds account and profile-change results as LiveData for profile screens. loadAccountProfiles
 * posts Loading, then the account fetched on viewModelScope; profilesState is public so
 * SaveSelectedProfileJob can write the outcome of a profile change into it.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRemoteApi
import app.profile2.ProfileDataSource
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.login.model.AuthResponse
import br.com.jalvenex.data.model.Account
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val accountRepository: AccountRemoteApi,
    val profileRepository: ProfileDataSource
) : ViewModel() {
    private val accountState = MutableLiveData<ResultState<Account>>()
    val account: LiveData<ResultState<Account>> get() = accountState

    /**
     * Public and mutable, unlike accountState, so outside code can set it; profiles is its
     * read-only view.
     */
    val profilesState = MutableLiveData<ResultState<AuthResponse>>()
    val profiles: LiveData<ResultState<AuthResponse>> get() = profilesState

    fun loadAccountProfiles() {
        accountState.value = ResultState.Loading
        viewModelScope.launch {
            accountState.value = this@ProfileViewModel.accountRepository.getAccount()
        }
    }
}
