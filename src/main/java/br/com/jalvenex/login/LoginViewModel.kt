/*
 * Holds login screen state as LiveData: the provider list, the latest authentication result and
 * login states, the last two wrapped in ValueHolder. The coroutine methods run on viewModelScope
 * and set Loading before the repository result, so observers see two updates per call. authRequest
 * holds the last request passed to authenticateProvider and can also be assigned from outside, as
 * LoginActivity does.
 */
package br.com.jalvenex.login

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.ValueHolder
import app.repository.ConfigRepository
import app.login.data.AuthDataSource
import app.toggles2.ToggleRepository
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.login.Provider
import br.com.jalvenex.data.login.model.AuthRequest
import br.com.jalvenex.data.login.model.AuthResponse
import br.com.jalvenex.data.login.model.LoginState
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LoginViewModel(val loginRepository: AuthDataSource, val remoteConfig: ConfigRepository, val togglesRepository: ToggleRepository) : ViewModel(), LifecycleObserver {

    private val providersState = MutableLiveData<ResultState<List<Provider>>>()
    val providers: LiveData<ResultState<List<Provider>>> get() = providersState

    internal val authResponseState = MutableLiveData<ValueHolder<ResultState<AuthResponse>>>()
    val authResponse: LiveData<ValueHolder<ResultState<AuthResponse>>> get() = authResponseState

    private val loginStateMutable = MutableLiveData<ValueHolder<LoginState>>()
    val loginState: LiveData<ValueHolder<LoginState>> get() = loginStateMutable

    @JvmField var providerType: String = ""

    @JvmField var authRequest: AuthRequest? = null

    /**
     * Skips the fetch when any value, including Loading, is already present, unless forceUpdate is
     * true.
     */
    fun loadProviders(forceUpdate: Boolean = false) {
        if (!forceUpdate && providersState.value != null) {
            return
        }
        viewModelScope.launch {
            providersState.value = ResultState.Loading

            // A providerType of "operadora" requests "operadoras"; any other value, including the
            // empty default, requests "convidados".
            val type = if (providerType == "operadora") "operadoras" else "convidados"
            val result = loginRepository.getProviders(type)
            providersState.value = result
        }
    }


    /**
     * convert a dd/MM/yyyy date to yyyy-MM-dd
     */
    fun convertDate(date: String?): String? {
        // Null input returns null. SimpleDateFormat is lenient by default, so out-of-range days or
        // months roll over instead of failing, while unparseable text throws ParseException.
        return date?.let {
            val targetFormat = SimpleDateFormat("yyyy-MM-dd", Locale("PT", "BR"))
            val source = SimpleDateFormat("dd/MM/yyyy", Locale("PT", "BR"))
            targetFormat.format(source.parse(it) ?: Date())
        }
    }

    fun authenticateProvider(authRequest: AuthRequest) = viewModelScope.launch {
        authResponseState.value = ValueHolder(ResultState.Loading)
        // Stored before the repository call, so authRequest holds this request whatever the result
        // turns out to be.
        this@LoginViewModel.authRequest = authRequest
        val result = loginRepository.getAuthenticationTokens(authRequest)
        authResponseState.value = ValueHolder(result)
    }

    fun logoutUser() = viewModelScope.launch {
        loginRepository.logout()
    }

    /**
     * Uses setValue, so it must be called on the main thread. Each call wraps the state in a new
     * ValueHolder.
     */
    fun postLoginState(loginState: LoginState) {
        loginStateMutable.value = ValueHolder(loginState)
    }
}
