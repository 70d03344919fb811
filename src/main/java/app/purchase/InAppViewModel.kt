/*
 * Exposes an in-app purchase offer to a screen: loadLandingPage marks the offer as loading, then
 * fetches it on the view model's coroutine scope and publishes the result through the read-only
 * inAppPurchase LiveData. The fetch takes the value of accountStatus, so set accountStatus before
 * calling it; while it is null, null is passed to the fetch.
 */
package app.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.data.AuthDataSource
import app.purchase2.PurchaseApi
import app.session2.LoginController
import app.state.ValueHolder
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.login.model.AuthResponse
import br.com.jalvenex.data.model.AccountStatus
import br.com.jalvenex.data.model.InAppPurchase
import kotlinx.coroutines.launch

class InAppViewModel(
    val authenticationManager: LoginController,
    private val inAppRepository: PurchaseApi,
    val loginRepository: AuthDataSource
) : ViewModel() {

    private val inAppPurchaseState: MutableLiveData<ResultState<InAppPurchase>> = MutableLiveData()
    val inAppPurchase: LiveData<ResultState<InAppPurchase>> = inAppPurchaseState

    var accountStatus: AccountStatus? = null
    @JvmField val authResponseState: MutableLiveData<ValueHolder<ResultState<AuthResponse>>> = MutableLiveData()
    val authResponse: LiveData<ValueHolder<ResultState<AuthResponse>>> = authResponseState

    @JvmField var landingPage = ""

    fun loadLandingPage() {
        // Loading is set at once on the caller's thread, so observers see it before the fetched
        // result replaces it.
        inAppPurchaseState.value = ResultState.Loading
        viewModelScope.launch {
            inAppPurchaseState.value = inAppRepository.fetchInAppPurchase(accountStatus?.value)
        }
    }
}
