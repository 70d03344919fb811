/*
 * Runs as a WorkManager job that checks the GloboID authorization through LoginController,
 * resetting the flow and succeeding when no exception is thrown. An AuthorizationException always
 * yields a failed result: a network error restarts authorization while getRequestCode() is below
 * 5. Any other error, or a network error past that count, goes to sessionExpired.
 */
package br.com.jalvenex.login.auth.globoid

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.session2.LoginController
import app.session2.SessionManager2

import br.com.jalvenex.data.session.SessionState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.openid.appauth.AuthorizationException

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TokenValidationWorker(
    context: Context,
    workerParams: WorkerParameters
    ) : CoroutineWorker(context, workerParams), KoinComponent {

    private val sessionManager: SessionManager2 by inject()
    private val authenticationManager: LoginController by inject()

    /**
     * Exceptions other than AuthorizationException are not caught here and propagate out of
     * doWork.
     */
    override suspend fun doWork(): Result =
        try {
            authenticationManager.getAuthorizationResponse()
            authenticationManager.resetFlow()
            Result.success()
        } catch (ex: AuthorizationException) {
            // The exception is compared by equality with the NETWORK_ERROR constant. For example,
            // a getRequestCode() of 4 restarts authorization, while 5 expires the session.
            when (ex) {
                AuthorizationException.GeneralErrors.NETWORK_ERROR -> {
                    // network errors are retried until 5 attempts have been counted
                    if (authenticationManager.getRequestCode() < 5) {
                        authenticationManager.startAuthorization()
                        Result.failure()
                    } else {
                        sessionExpired()
                    }
                }
                else -> sessionExpired()
            }
        }

    private suspend fun sessionExpired(): Result {
        // Both calls run on the main dispatcher, and failure is returned only after they complete.
        withContext(Dispatchers.Main) {
            authenticationManager.resetFlow()
            sessionManager.updateSession(SessionState.EXPIRED)
        }
        return Result.failure()
    }
}
