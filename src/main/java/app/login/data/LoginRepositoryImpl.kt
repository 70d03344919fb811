/*
 * Provides authentication operations by handing each one unchanged to the matching AuthApi call.
 * Every method first switches to ioDispatcher with withContext, so the calls can be made from any
 * coroutine context. The ResultState that the API produces is returned as it is, with no mapping,
 * caching or retry here.
 */
package app.login.data

import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.login.Provider
import br.com.jalvenex.data.login.model.AuthRequest
import br.com.jalvenex.data.login.model.AuthRequestInApp
import br.com.jalvenex.data.login.model.AuthResponse
import br.com.jalvenex.data.login.model.SignUpRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginRepositoryImpl(
    private val remoteDataSource: AuthApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AuthDataSource {

    /**
     * The request is passed through without any checks, and the result of signUp is not inspected.
     */
    override suspend fun getAuthBySignUp(request: SignUpRequest): ResultState<AuthResponse> =
        withContext(ioDispatcher) {
            remoteDataSource.signUp(request)
        }

    override suspend fun getAuthenticationByInApp(app: AuthRequestInApp): ResultState<AuthResponse> =
        withContext(ioDispatcher) {
            remoteDataSource.signInInApp(app)
        }

    override suspend fun getAuthenticationTokens(request: AuthRequest): ResultState<AuthResponse> =
        withContext(ioDispatcher) {
            remoteDataSource.authenticate(request)
        }

    /**
     * The email goes straight to fetchProviders, and the list inside the ResultState comes from
     * the API.
     */
    override suspend fun getProviders(email: String): ResultState<List<Provider>> =
        withContext(ioDispatcher) {
            remoteDataSource.fetchProviders(email)
        }

    /**
     * There is no local session state to clear here, so logout only makes the remote call.
     */
    override suspend fun logout(): ResultState<Unit> =
        withContext(ioDispatcher) {
            remoteDataSource.logout()
        }
}
