/*
 * Holds the results for the account and the cookie banner as LiveData for the screens that share
 * this ViewModel, and exposes read-only views of the mutable holders. updateAccountInfo runs only
 * while a session is active. It posts Loading at once and then the remote API result from
 * viewModelScope. Registered as a lifecycle observer, it also refreshes the account on each
 * ON_START, but only for premium accounts.
 */
package br.com.jalvenex.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.account2.AccountLocalStore
import app.account2.AccountRemoteApi
import app.session2.SessionManager2
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Account
import br.com.jalvenex.data.model.CookieBanner
import kotlinx.coroutines.launch

class AccountViewModel(internal val accountRepository: AccountRemoteApi,
                       private val sessionManager: SessionManager2,
                       private val accountManager: AccountLocalStore) : ViewModel(), LifecycleObserver {

    private val mutableAccount: MutableLiveData<ResultState<Account>> = MutableLiveData()
    val account: LiveData<ResultState<Account>> = mutableAccount

    /**
     * Internal rather than private so that code in this module outside the class can post the
     * banner result.
     */
    internal val mutableCookieBanner: MutableLiveData<ResultState<CookieBanner>> = MutableLiveData()
    val cookieBanner: LiveData<ResultState<CookieBanner>> = mutableCookieBanner

    fun updateAccountInfo() {
        if (sessionManager.isSessionActive()) {
            // Set before the launch so observers see Loading first. The coroutine runs on
            // viewModelScope's main dispatcher, so setting value there is allowed.
            mutableAccount.value = ResultState.Loading
            viewModelScope.launch {
                mutableAccount.value = accountRepository.getAccount()
            }
        }
    }

    /** Asks the API whether the cookie banner's terms changed; cookieBanner gets the answer. */
    fun loadShouldShowCookieBanner() {
        viewModelScope.launch { app.account.ShouldShowCookieBannerJob(this@AccountViewModel).execute() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun updateAccountIfNeeded() {
        // Non-premium accounts are never refreshed here, and premium ones still need an active
        // session.
        if (accountManager.isPremium()) updateAccountInfo()
    }
}
