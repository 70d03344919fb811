/*
 * Drives the GloboID sign-in screen: on creation it subscribes a GloboIdAuthStateHandler to the
 * shared LoginViewModel's authResponse events and schedules goToLogin for when the fragment is
 * started. The external login result comes back through onActivityResult. Successful responses go
 * to handleAuthResponse, and a cancel pops the screen. Everything else goes through
 * handleAuthError to navigateToError, which marks the session as logged out before opening the
 * error screen.
 */
package br.com.jalvenex.login.auth.globoid

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import app.analytics.EventTracker
import app.account2.AccountLocalStore
import app.login.globoid.GloboIdAuthStateHandler
import app.login.globoid.goToLogin
import app.login.globoid.handleAuthResponse
import app.session2.LoginController
import app.session2.SessionManager2
import app.ui.common.EventObserver
import app.ui.common.setupToolbar

import br.com.jalvenex.data.login.model.LoginState
import br.com.jalvenex.data.model.AccountStatus
import br.com.jalvenex.data.session.SessionState
import br.com.jalvenex.databinding.FragmentGloboidAuthBinding
import br.com.jalvenex.login.LoginViewModel
import br.com.quarerio.android.R

import net.openid.appauth.AuthorizationException

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import net.openid.appauth.AuthorizationResponse
import timber.log.Timber


class GloboIdAuthFragment : Fragment() {

    // Injects
    val loginViewModel by sharedViewModel<LoginViewModel>()
    val authenticationManager by inject<LoginController>()
    val sessionManager by inject<SessionManager2>()
    val authConfig by inject<AccountLocalStore>()
    /**
     * Used in this class only to record the login error title in handleAuthError.
     */
    val errorView by inject<EventTracker>()

    /**
     * Set in onCreateView and null before that, which is why onViewCreated reaches it through safe
     * calls.
     */
    @JvmField var binding: FragmentGloboidAuthBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment itself is the lifecycle owner, so LiveData delivers events only while it is
        // started or resumed and drops the observer on destroy.
        loginViewModel.authResponse.observe(
            this,
            EventObserver(GloboIdAuthStateHandler(this))
        )

        // launchWhenStarted suspends the block until the lifecycle reaches STARTED, so goToLogin
        // does not run inside onCreate itself.
        this.lifecycleScope.launchWhenStarted { goToLogin() }


    }

    /**
     * tokenError only selects which message string is shown; the state update, title and logging
     * are the same either way. Within this class it is called with false.
     */
    fun handleAuthError(exception: Throwable?, tokenError: Boolean) {
        loginViewModel.postLoginState(LoginState.AUTH_FAILED)
        errorView.logLoginError(getString(R.string.globoid_service_error_authentication_title))
        Timber.d(
            exception,
            "GloboID authentication failed"
        )
        Timber.tag(GloboIdAuthFragment::class.simpleName).w(Error("GloboID authentication failed", exception))

        val msg = if (tokenError) {
            getString(R.string.globoid_service_error_token_message)
        } else {
            getString(R.string.globoid_service_error_authentication_message)
        }

        Timber.tag("GloboID").e(msg)
        // Passes null as status, so the error screen receives a null accountStatus argument.
        navigateToError(getString(R.string.globoid_service_error_authentication_title), msg, null)
    }

    fun navigateToError(title: String, message: String, status: AccountStatus?) {
        // The session is set to LOGOUT before any navigation, so every error routed here leaves
        // the user logged out.
        sessionManager.updateSession(SessionState.LOGOUT)

        // Pops this screen first. The action ID is then resolved against whichever destination is
        // current after the pop, so it must be valid from there.
        NavHostFragment.findNavController(this).navigateUp()
        NavHostFragment.findNavController(this).navigate(
            R.id.action_nav_to_errorAuthenticationFragment,
            bundleOf(
                "accountStatus" to status,
                "title" to title,
                "message" to message
            ),
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGloboidAuthBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding?.includedToolbar?.findViewById<Toolbar>(R.id.toolbar_default)?.let {
            setupToolbar(
                requireActivity(),
                it,
                false
            )
        }
    }

    /**
     * Results with any other request code, or with null data, are ignored entirely.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // 7000 is the request code of the GloboID login intent
        if (requestCode == 7000 && data != null) {

            // Both are parsed from the same intent, and either can be null; they are checked
            // separately below.
            val response = AuthorizationResponse.fromIntent(data)
            val error = AuthorizationException.fromIntent(data)

            // Called for every result carrying this request code, before the outcome is known,
            // including successful ones.
            authenticationManager.onAuthFailed(response, error)

            // Case order matters. For example, RESULT_OK with a null response fails the first case
            // and is not RESULT_CANCELED, so it lands in handleAuthError with a possibly null
            // error.
            when {
                (response != null && resultCode == Activity.RESULT_OK) -> {
                    // handleAuthResponse runs only once the fragment is at least started.
                    this.lifecycleScope.launchWhenStarted { handleAuthResponse(response) }
                }

               resultCode == Activity.RESULT_CANCELED -> {
                    NavHostFragment.findNavController(this).navigateUp()
                }

                else -> {
                    handleAuthError(error, false)
                }
            }

        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
