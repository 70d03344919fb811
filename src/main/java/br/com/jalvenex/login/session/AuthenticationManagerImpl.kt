/*
 * Manages an OpenID Connect session with AppAuth. getAuthIntent discovers the issuer
 * configuration, stores a fresh AuthState and returns a browser authorization intent. The returned
 * response is then applied by onAuthFailed and exchanged for tokens by performTokenRequest. The
 * AuthState is cached in the authState field and saved as JSON in shared preferences through
 * saveAuthState, and getCurrentAuthState reads the field first, then preferences.
 * getAuthorizationResponse and getCredential refresh tokens when due, and WorkManager jobs sharing
 * one tag are scheduled, cancelled and cleared next to an attempt counter kept in the same
 * preferences.
 */
package br.com.jalvenex.login.session

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import br.com.jalvenex.BuildConfig
import app.session2.LoginController
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.login.model.GloboIdCredential
import br.com.jalvenex.login.auth.globoid.TokenValidationWorker
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.NoClientAuthentication
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.json.JSONException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

/**
 * Keeps the GloboID session state in a common [AuthState] object, persisted in shared preferences.
 **/
class AuthenticationManagerImpl(applicationContext: Context) : LoginController {

    /**
     * Null until saveAuthState first runs, so getCurrentAuthState reads preferences until then;
     * saveAuthState(null) sets it back to null.
     */
    private var authState: AuthState? = null

    private val context = applicationContext

    /**
     * Opened on first use; holds the serialized AuthState and the attempt counter under fixed
     * keys.
     */
    val sharedPrefs: SharedPreferences by lazy {
        context.getSharedPreferences("SESSION_PREFERENCES_NAME", MODE_PRIVATE)
    }

    /**
     * Builds the browser authorization intents and sends the token requests for this class.
     */
    private val authService: AuthorizationService = AuthorizationService(applicationContext)

    // Count one more token refresh attempt
    override fun startAuthorization() {
        // A missing counter reads as 0, so the first call stores 1; commit = true blocks until the
        // write is on disk.
        val authorizationCount = sharedPrefs.getInt("SESSION_GLOBO_ID_REFRESH_ATTEMPT_COUNT", 0)
        sharedPrefs.edit(commit = true) { putInt("SESSION_GLOBO_ID_REFRESH_ATTEMPT_COUNT", authorizationCount + 1) }
    }

    // Cancel the scheduled token refresh work
    override fun cancelAuthorization() {
        // Cancels both the one-shot and the periodic job that clearSession schedules, since both
        // carry this tag.
        WorkManager
            .getInstance(context)
            .cancelAllWorkByTag("GLOBO_ID_WORKER")
    }

    // Reset the token refresh attempt count
    override fun resetFlow() {
        // After removal getRequestCode reads 0 again.
        sharedPrefs.edit(commit = true) { remove("SESSION_GLOBO_ID_REFRESH_ATTEMPT_COUNT") }
    }

    // Update the auth state with an authorization response or error
    override fun onAuthFailed(response: AuthorizationResponse?, authException: AuthorizationException?) {
        // Applies the response or error to the cached or stored state; saveAuthState then persists
        // it and makes it the cached copy.
        val authState = getCurrentAuthState() // might bring from shared prefs instead
        authState.update(response, authException)
        saveAuthState(authState)
    }

    // Exchange the authorization response for tokens and save them
    override suspend fun performTokenRequest(response: AuthorizationResponse,): ResultState<TokenResponse> {
        try {
            // The code exchange runs on the IO dispatcher; the private overload suspends until
            // AppAuth's callback fires.
            val requestToken = withContext(Dispatchers.IO) {
                val tokenExchangeRequest = response.createTokenExchangeRequest()
                performTokenRequest(tokenExchangeRequest)
            }

            // Success and failure both update the AuthState, so isAuthorized reflects the outcome.
            // Exceptions other than AuthorizationException, such as the RuntimeException raised
            // when the callback carries neither token nor error, propagate to the caller.
            updateAfterTokenResponse(requestToken, null)
            return ResultState.Success(requestToken)
        } catch (exception: AuthorizationException) {
            updateAfterTokenResponse(null, exception)
            return ResultState.Error(exception)
        }
    }

    // Authorization request for the given service configuration, also used to build the sign out intent
    fun createAuthorizationRequest(
        authServiceConfiguration: AuthorizationServiceConfiguration
    ): AuthorizationRequest = AuthorizationRequest.Builder(
        authServiceConfiguration,
        BuildConfig.GID_CLIENT_ID,
        ResponseTypeValues.CODE,
        Uri.parse(BuildConfig.GID_REDIRECT_URI)
    ).setScopes(
        AuthorizationRequest.Scope.OPENID,
        AuthorizationRequest.Scope.PROFILE
    ).build()

    // Build the GloboID credential from the current token
    override suspend fun getCredential(): GloboIdCredential? {
        var globoIdSubject: String? = null

        // May refresh tokens first; an AuthorizationException from that refresh propagates out of
        // this method.
        val globoIdToken: TokenResponse? = getAuthorizationResponse()
        val jwt: JWT

        if (globoIdToken?.idToken != null) {
            try {
                jwt = JWT(globoIdToken.idToken!!)
                // The subject comes from the globo_id claim of the ID token, not from sub; a
                // missing claim gives null.
                globoIdSubject = jwt.getClaim("globo_id").asString()
            } catch (dcd: DecodeException) {
                Timber.d(dcd, "Failed to decode JWT GloboID token")
            }
        }

        // Both values are required; for example, a decodable ID token without an access token
        // still returns null.
        if (globoIdSubject == null || globoIdToken?.accessToken == null) {
            return null
        }

        return GloboIdCredential(globoIdSubject, globoIdToken.accessToken!!)
    }

    /**
     * A default AuthState, used when nothing is stored, is not authorized.
     */
    override fun isAuthorized(): Boolean {
        return getCurrentAuthState().isAuthorized
    }

    override fun clearSession() {
        // Jobs are scheduled only for an authorized session; otherwise the call does nothing.
        if (getCurrentAuthState().isAuthorized) {
            // authorized, schedule token refresh
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Runs every 15 minutes with a 5 minute flex window, and only while a network
            // connection is available.
            val periodicTokenRefreshWorkRequest = PeriodicWorkRequestBuilder<TokenValidationWorker>(15, TimeUnit.MINUTES, 5, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .addTag("GLOBO_ID_WORKER")
                .build()

            val tokenRefreshRequest = OneTimeWorkRequestBuilder<TokenValidationWorker>()
                .addTag("GLOBO_ID_WORKER")
                .setConstraints(constraints)
                .build()

            // KEEP leaves a pending job with the same unique name untouched, so repeated calls do
            // not stack duplicates; the package name makes the name unique per app.
            WorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                    "${context.packageName}-oneShotTokenRefresh",
                    ExistingWorkPolicy.KEEP,
                    tokenRefreshRequest
                )

            WorkManager
                .getInstance(context)
                .enqueueUniquePeriodicWork(
                    "${context.packageName}-periodicTokenRefresh",
                    ExistingPeriodicWorkPolicy.KEEP,
                    periodicTokenRefreshWorkRequest
                )
        }
    }

    override suspend fun getAuthIntent(): ResultState<Intent> = try {
        val serviceConfiguration = withContext(Dispatchers.IO) {
            // The issuer comes from a system property, with a built-in default when it is unset;
            // discovery is a network call, hence the IO dispatcher.
            fetch(Uri.parse(System.getProperty("jalvenex.oidc.issuer", "https://id.selvoro.com/auth/realms/selvoro.com")))
        }

        // Replaces any previous session with a state holding only the configuration, before the
        // user signs in.
        val authState = AuthState(serviceConfiguration)
        saveAuthState(authState)

        val authorizationRequest = createAuthorizationRequest(serviceConfiguration)
        ResultState.Success(authService.getAuthorizationRequestIntent(authorizationRequest))
    } catch (all: Throwable) {
        // Any failure, discovery errors included, is returned as Error instead of thrown.
        ResultState.Error(all)
    }

    // Suspends until the service configuration of the issuer is retrieved
    private suspend fun fetch(issuerUri: Uri): AuthorizationServiceConfiguration = suspendCoroutine { cont ->
        AuthorizationServiceConfiguration.fetchFromIssuer(issuerUri) { serviceConfiguration, exception ->
            when {
                // The callback gives one of the two values; if it gives neither, the coroutine
                // resumes with a RuntimeException so the caller is not left suspended.
                exception != null -> cont.resumeWithException(exception)
                serviceConfiguration != null -> cont.resume(serviceConfiguration)
                else -> cont.resumeWithException(RuntimeException())
            }
        }
    }

    override fun dispose() {
        if (getCurrentAuthState().isAuthorized) {
            // The end-session endpoint is read from the raw JSON of the discovery document; if any
            // step is null, no browser is opened.
            val endSessionIntent = getCurrentAuthState()
                .takeIf { it.isAuthorized }
                ?.authorizationServiceConfiguration
                ?.discoveryDoc
                ?.let { discoveryDoc -> discoveryDoc.docJson.opt("end_session_endpoint") as? String }
                ?.let { endSessionEndpoint ->
                    createAuthorizationRequest(
                        AuthorizationServiceConfiguration(
                            Uri.parse(endSessionEndpoint),
                            Uri.parse(BuildConfig.GID_REDIRECT_URI)
                        )
                    ).let { authService.getAuthorizationRequestIntent(it) }
                }

            endSessionIntent?.apply {
                addFlags(FLAG_ACTIVITY_NEW_TASK)
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(this)
            }

            // Removes the stored JSON and clears the cached field.
            saveAuthState(null)
        }

        // remove token worker
        WorkManager
            .getInstance(context)
            .cancelAllWorkByTag("GLOBO_ID_WORKER")
        // Runs even when not authorized, so a leftover counter or unreadable stored state is
        // removed too.
        sharedPrefs.edit(commit = true) {
            remove("SESSION_GLOBO_ID_REFRESH_ATTEMPT_COUNT")
            remove("SESSION_GLOBO_ID_AUTH_STATE")
        }
    }

    /**
     * Returns the attempt counter, 0 when it is absent.
     */
    override fun getRequestCode(): Int {
        return sharedPrefs.getInt("SESSION_GLOBO_ID_REFRESH_ATTEMPT_COUNT", 0)
    }

    @Throws(AuthorizationException::class)
    override suspend fun getAuthorizationResponse(): TokenResponse? {
        // Without authorization, or while tokens are still fresh, the last token response is
        // returned as is, which may be null.
        if (!getCurrentAuthState().isAuthorized || !getCurrentAuthState().needsTokenRefresh) {
            return getCurrentAuthState().lastTokenResponse
        }

        // refresh the tokens
        val token = withContext(Dispatchers.IO) {
            // Builds the refresh request from the current state, which holds the refresh token
            // from the last response.
            performTokenRequest(getCurrentAuthState().createTokenRefreshRequest())
        }
        // Only success is recorded here; a failed refresh throws before this line and leaves the
        // state unchanged.
        updateAfterTokenResponse(token, null)
        return token
    }

    /**
     * Precedence is the cached field, then the stored JSON, then an empty AuthState. A state read
     * from preferences is not cached here, so each call before a save deserializes a new object,
     * and changes to it last only if passed to saveAuthState.
     */
    fun getCurrentAuthState(): AuthState = authState ?: when (val storedAuthState = sharedPrefs.getString("SESSION_GLOBO_ID_AUTH_STATE", null)) {
        null -> AuthState()
        // Restore the authState object
        else -> {
            try {
                AuthState.jsonDeserialize(storedAuthState)
            } catch (exception: JSONException) {
                // fall back to a fresh state when the stored one can't be read
                Timber.d(exception, "Failed to deserialize stored auth state - discarding")
                // Unreadable JSON is treated as having no session.
                AuthState()
            }
        }
    }

    // Suspends until the token request completes
    private suspend fun performTokenRequest(tokenRequest: TokenRequest): TokenResponse = suspendCoroutine { cont ->
        authService.performTokenRequest(
            tokenRequest,
            NoClientAuthentication.INSTANCE
        ) { tokenResponse, authException ->
            when {
                // Token requests are sent without client authentication; as in fetch, a callback
                // with neither value resumes with a RuntimeException.
                authException != null -> cont.resumeWithException(authException)
                tokenResponse != null -> cont.resume(tokenResponse)
                else -> cont.resumeWithException(RuntimeException())
            }
        }
    }

    fun updateAfterTokenResponse(
        response: TokenResponse?,
        ex: AuthorizationException?
    ) {
        // Applying the result to the current state and saving it keeps memory and preferences in
        // step; a non-null exception records the error on the state.
        val authState = getCurrentAuthState()
        authState.update(response, ex)
        saveAuthState(authState)
    }

    fun saveAuthState(authState: AuthState?) {
        try {
            when (authState) {
                // Both branches commit synchronously, so the calling thread waits on disk I/O.
                null -> sharedPrefs.edit(commit = true) { remove("SESSION_GLOBO_ID_AUTH_STATE") }
                else -> sharedPrefs.edit(commit = true) { putString("SESSION_GLOBO_ID_AUTH_STATE", authState.jsonSerializeString()) }
            }
        } catch (exception: JSONException) {
            // On a serialization failure nothing is written, yet the lines below still cache the
            // state in memory.
            Timber.d(exception, "Failed to serialize auth state - discarding")
        }

        // set in-memory auth state
        this.authState = authState
    }
}
