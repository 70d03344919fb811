/*
 * Implements the account repository by running each call on an injected dispatcher, which defaults
 * to Dispatchers.IO, and returning the remote service's ResultState. Every method except
 * getAccount simply forwards to one remote call. getAccount also acts on a successful result: it
 * first copies account fields into the local store, then sets user identity and segment properties
 * on Firebase analytics and AppsFlyer. Failed results pass back untouched, with no side effects.
 */
package app.account2

import app.analytics.EventTracker
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.Account
import br.com.jalvenex.data.model.AccountPut
import br.com.jalvenex.data.model.AccountStatus
import br.com.jalvenex.data.model.Cancellation
import br.com.jalvenex.data.model.CancellationResponse
import br.com.jalvenex.data.model.CookieBanner
import br.com.jalvenex.data.model.Pin
import br.com.jalvenex.data.model.PinToken
import br.com.jalvenex.data.model.PinValidation
import br.com.jalvenex.data.model.ResetPin
import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountRepositoryImpl(
    private val remoteDataSource: AccountRemoteService,
    private val accountManager: AccountLocalStore,
    private val analytics: EventTracker,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AccountRemoteApi {
    /**
     * withContext moves the remote call off the caller's thread. Passing a different dispatcher to
     * the constructor changes where every method runs.
     */
    override suspend fun sendConfirmationEmail(): ResultState<Unit> = withContext(ioDispatcher) {
        remoteDataSource.sendConfirmationEmail()
    }

    override suspend fun createOrChangePin(pin: Pin): ResultState<Unit> = withContext(ioDispatcher) {
        remoteDataSource.createOrChangePin(pin)
    }

    override suspend fun getEntitlementCancellationStatus(id: Int, cancellation: Cancellation): ResultState<Unit> = withContext(ioDispatcher) {
        remoteDataSource.getEntitlementCancellationStatus(id, cancellation)
    }

    override suspend fun requestEntitlementCancellation(id: Int, cancellation: Cancellation): ResultState<CancellationResponse> = withContext(ioDispatcher) {
        remoteDataSource.requestEntitlementCancellation(id, cancellation)
    }

    override suspend fun updateAccountInfo(
        put: AccountPut,
        accountId: String
    ): ResultState<Unit> = withContext(ioDispatcher) {
        remoteDataSource.updateAccountInfo(put, accountId)
    }

    override suspend fun getCookieBannerShowed(): ResultState<CookieBanner> = withContext(ioDispatcher) {
        remoteDataSource.getCookieBannerShowed()
    }

    /**
     * The remote method has a different name, postPinValidate, but the token result is returned as
     * is.
     */
    override suspend fun validatePin(validation: PinValidation): ResultState<PinToken> = withContext(ioDispatcher) {
        remoteDataSource.postPinValidate(validation)
    }

    override suspend fun getAccount(): ResultState<Account> = withContext(ioDispatcher) {
        val state = remoteDataSource.getAccount()
        // Only a Success result updates local state and analytics. Any other state skips all
        // writes and is returned unchanged.
        if (state is ResultState.Success) {
            accountManager.saveAccount(state.data)
            accountManager.setPinRequired(false)
            accountManager.setMarketingOptIn(state.data.isPinEnabled ?: false)
            accountManager.setClassification(state.data.ageRating)
            accountManager.setAccountId(state.data.email)
            accountManager.setSessionToken(state.data.externalId)
            accountManager.setStatus(state.data.status)
            accountManager.recordError(state.data.alert)
            accountManager.setLanguage(state.data.authProvider)

            var userId = state.data.externalId
            // An id given as a URL keeps only the part after "User/"
            if (userId.startsWith("https://")) {
                // If "User/" does not occur, split yields the whole string, so the full value is
                // kept. If it occurs more than once, only the text after the last match survives.
                // For example, a value ending in "/user/42" becomes "42" because matching ignores
                // case.
                userId = userId.split("User/", ignoreCase = true).last()
            }
            analytics.firebase.analytics.setUserId(userId)
            analytics.firebase.analytics.setUserProperty("userID", userId)
            // The same normalized id goes to Firebase and AppsFlyer, so both report one
            // identifier.
            AppsFlyerLib.getInstance().setCustomerUserId(userId)

            // A null status sets no member_status property.
            state.data.status?.let { status ->
                analytics.firebase.analytics.setUserProperty("member_status", analytics.firebase.truncate(status.value, 36))
            }

            // Any status other than ACTIVE or TRIAL, including null, is labeled "Free User".
            val accountSegment = when (state.data.status) {
                AccountStatus.ACTIVE -> "Subscriber"
                AccountStatus.TRIAL -> "Trial"
                else -> "Free User"
            }
            analytics.firebase.analytics.setUserProperty("userSegment", analytics.firebase.truncate(accountSegment, 36))
        }
        // The original state is returned, so callers see the same data that was stored locally.
        state
    }

    override suspend fun sendCheckAccountEmail(deviceId: String): ResultState<Unit> = withContext(ioDispatcher) {
        remoteDataSource.sendCheckAccountEmail(deviceId)
    }

    override suspend fun resetPin(
        pin: ResetPin,
        token: String
    ): ResultState<Unit> = withContext(ioDispatcher) {
        remoteDataSource.resetPin(pin, token)
    }

    override suspend fun sendResetEmail(): ResultState<Unit> = withContext(ioDispatcher) {
        remoteDataSource.sendResetEmail()
    }

}
