/*
 * Wraps each LoginService call in a try/catch so callers receive a ResultState instead of an
 * exception. A returned value becomes Success, and anything thrown goes through the inherited
 * toResultState extension, which is given the injected Moshi instance. Only authenticate handles
 * errors specially: it turns HTTP 412 or 404 into an AccountNotExistException before falling back
 * to the shared mapping. No state is kept between calls beyond the injected service and Moshi.
 */
package app.login.di

import app.di4.ErrorStateMapper
import app.login.data.AuthApi
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.login.AccountNotExistException
import br.com.jalvenex.data.login.Provider
import br.com.jalvenex.data.login.model.AuthRequest
import br.com.jalvenex.data.login.model.AuthRequestInApp
import br.com.jalvenex.data.login.model.AuthResponse
import br.com.jalvenex.data.login.model.SignUpRequest
import com.squareup.moshi.Moshi
import retrofit2.HttpException

class LoginDataSourceImpl(
    private val loginService: LoginService,
    private val moshi: Moshi,
) : ErrorStateMapper(), AuthApi {

    override suspend fun signUp(request: SignUpRequest): ResultState<AuthResponse> {
        return try {
            val response = loginService.signUp(request)
            ResultState.Success(response)
        } catch (throwable: Throwable) {
            // The same conversion ends every catch block, so all methods report failures alike,
            // apart from the two codes handled in authenticate.
            throwable.toResultState(moshi)
        }
    }

    override suspend fun signInInApp(app: AuthRequestInApp): ResultState<AuthResponse> {
        return try {
            val response = loginService.authenticateInApp(app)
            ResultState.Success(response)
        } catch (throwable: Throwable) {
            throwable.toResultState(moshi)
        }
    }

    override suspend fun authenticate(authRequest: AuthRequest): ResultState<AuthResponse> {
        return try {
            val authResponse = loginService.authenticate(
                authRequest,
            )
            ResultState.Success(authResponse)
        } catch (throwable: Throwable) {
            // HTTP 412 and 404 both mean the account does not exist
            if (throwable is HttpException && (throwable.code() == 412 || throwable.code() == 404)) {
                // This check runs before the generic mapping, so these two codes never reach
                // toResultState. Other HTTP codes, such as 401, and non-HTTP errors still go
                // through it.
                ResultState.Error(AccountNotExistException())
            } else {
                throwable.toResultState(moshi)
            }
        }
    }

    /**
     * A null filter is passed through unchanged, so the service call decides how a missing filter
     * is sent.
     */
    override suspend fun fetchProviders(filter: String?): ResultState<List<Provider>> {
        return try {
            val providers = loginService.fetchProviders(filter)
            ResultState.Success(providers)
        } catch (throwable: Throwable) {
            throwable.toResultState(moshi)
        }
    }

    override suspend fun logout(): ResultState<Unit> {
        return try {
            loginService.logout()
            // The endpoint returns no body, so success carries Unit once the call completes
            // without throwing.
            ResultState.Success(Unit)
        } catch (throwable: Throwable) {
            throwable.toResultState(moshi)
        }
    }
}
