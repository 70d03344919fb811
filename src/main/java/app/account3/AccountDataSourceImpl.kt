/*
 * Wraps each account call on the injected AccountService so that callers get a ResultState instead
 * of an exception. Every method makes exactly one service call inside a try block and returns
 * ResultState.Success with either the call's result or Unit. Any Throwable, including one thrown
 * while building arguments, is handed to the inherited toResultState together with the Moshi
 * instance. The class holds no mutable state, so the methods can be called in any order.
 */
package app.account3

import app.account2.AccountRemoteService
import app.di4.ErrorStateMapper
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Account
import br.com.jalvenex.data.model.AccountPut
import br.com.jalvenex.data.model.Cancellation
import br.com.jalvenex.data.model.CancellationResponse
import br.com.jalvenex.data.model.CookieBanner
import br.com.jalvenex.data.model.Pin
import br.com.jalvenex.data.model.PinToken
import br.com.jalvenex.data.model.PinValidation
import br.com.jalvenex.data.model.ResetPin
import com.squareup.moshi.Moshi

/**
 * Implementation of [AccountRemoteService] for the accounts data source.
 */
class AccountDataSourceImpl(
    private val accountService: AccountService,
    private val moshi: Moshi
) : ErrorStateMapper(), AccountRemoteService {

    /**
     * Whatever the service returns is discarded, so success means only that the call finished
     * without throwing.
     */
    override suspend fun sendConfirmationEmail(): ResultState<Unit> {
        return try {
            accountService.sendConfirmationEmail()
            ResultState.Success(Unit)
        } catch (error: Throwable) {
            // No failure is rethrown; the caller always gets back a ResultState.
            error.toResultState(moshi)
        }
    }

    override suspend fun createOrChangePin(pin: Pin): ResultState<Unit> {
        return try {
            accountService.updatePin(pin)
            ResultState.Success(Unit)
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    /**
     * The PinToken is passed through exactly as the service returns it.
     */
    override suspend fun postPinValidate(info: PinValidation): ResultState<PinToken> {
        return try {
            val validatePin = accountService.validatePin(info)
            ResultState.Success(validatePin)
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun getEntitlementCancellationStatus(id: Int, info: Cancellation): ResultState<Unit> {
        return try {
            // Converting the Cancellation into a query map happens inside the try, so an error
            // there is mapped the same way as a failed request.
            val map = info.buildQueryMap()
            // This call's result is dropped, so callers learn the status only from whether the
            // ResultState is a success or an error.
            accountService.getCancellation(id, map)
            ResultState.Success(Unit)
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun requestEntitlementCancellation(
        id: Int,
        info: Cancellation
    ): ResultState<CancellationResponse> {
        return try {
            // Unlike the status check, this call sends the Cancellation object itself rather than
            // a query map.
            val requestCancellation = accountService.requestCancellation(id, info)
            ResultState.Success(requestCancellation)
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun updateAccountInfo(put: AccountPut, id: String): ResultState<Unit> {
        return try {
            // The arguments are passed in the order put, then id, the same order the method
            // receives them.
            accountService.updateAccount(put, id)
            ResultState.Success(Unit)
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun getCookieBannerShowed(): ResultState<CookieBanner> {
        return try {
            // The service's terms response is returned as the CookieBanner result.
            val lgpdTerms = accountService.getLgpdTerms()
            ResultState.Success(lgpdTerms)
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun getAccount(): ResultState<Account> {
        return try {
            val account = accountService.getAccount()
            ResultState.Success(account)
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun sendCheckAccountEmail(email: String): ResultState<Unit> {
        return try {
            // The email is forwarded unchanged and is not checked here.
            accountService.checkEmail(email)
            ResultState.Success(Unit)
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun resetPin(pin: ResetPin, token: String): ResultState<Unit> {
        return try {
            // The token is sent together with the new PIN in a single call.
            accountService.resetPin(pin, token)
            ResultState.Success(Unit)
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

    override suspend fun sendResetEmail(): ResultState<Unit> {
        return try {
            accountService.sendResetPinEmail()
            ResultState.Success(Unit)
        } catch (error: Throwable) {
            error.toResultState(moshi)
        }
    }

}
