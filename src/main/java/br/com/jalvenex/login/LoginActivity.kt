/*
 * Hosts the login navigation graph and turns login states into navigation, an account refresh or
 * finishing the task. States come from two sources. The first is loginViewModel.loginState,
 * observed through EventObserver and LoginStateHandler. The second is the PurchaseActivity result,
 * which is mapped to a LoginState and passed to handleLoginState. navController is assigned in
 * onCreate before the observers are registered, and every navigating branch depends on it. Account
 * data from accountViewModel is observed with AccountStateObserver.
 */
package br.com.jalvenex.login

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ui.common.EventObserver
import app.account2.AccountLocalStore
import app.session2.SessionManager2
import app.login.AccountStateObserver
import app.login.LoginStateHandler
import br.com.jalvenex.account.AccountViewModel
import br.com.jalvenex.data.login.model.AuthRequest
import br.com.jalvenex.data.login.model.LoginState
import br.com.jalvenex.data.model.AccountStatus
import br.com.jalvenex.data.session.SessionState
import br.com.jalvenex.databinding.ActivityLoginBinding
import br.com.jalvenex.purchase.PurchaseActivity
import br.com.quarerio.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LoginActivity : AppCompatActivity() {

    val loginViewModel: LoginViewModel by viewModel()

    private val sessionManager: SessionManager2 by inject()

    private val accountRepository: AccountLocalStore by inject()

    /**
     * Built with the injected sessionManager and accountRepository as parameters. Both are lazy
     * Koin injections, resolved when this view model is first created.
     */
    private val accountViewModel: AccountViewModel by viewModel {
        parametersOf(sessionManager, accountRepository)
    }

    internal lateinit var viewDataBinding: ActivityLoginBinding
    internal lateinit var navController: NavController

    companion object {
        internal const val NO_ERROR_CODE = 0
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(loginViewModel)
        viewDataBinding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(viewDataBinding.root)
        // The cast assumes nav_host_login_fragment in the layout is a NavHostFragment.
        // navController must be set here, before the observers below can deliver a state that
        // navigates.
        this.navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_login_fragment) as NavHostFragment).navController
        loginViewModel.loginState.observe(this, EventObserver(LoginStateHandler(this)))
        accountViewModel.account.observe(this, AccountStateObserver(this))

        // Only a campaign extra equal to "campanha" opens PurchaseActivity for a result; any other
        // value or a missing extra does nothing. Request code 7000 must match the check in
        // onActivityResult.
        val campaign = intent.getStringExtra("campaign")
        campaign?.let {
            if (it == "campanha") {
                val intent = Intent(this, PurchaseActivity::class.java)
                startActivityForResult(intent, 7000)
            }
        }
    }

    /**
     * LOGIN refreshes account info, and PROFILE_CHANGED and LOGOUT finish the task. The remaining
     * listed states navigate, and any other LoginState is ignored.
     */
    fun handleLoginState(loginState: LoginState) {
        when (loginState) {
            LoginState.LOGIN -> accountViewModel.updateAccountInfo()
            LoginState.PROFILE_CHANGED -> finishAndRemoveTask()
            LoginState.LOGOUT -> finishAndRemoveTask()
            LoginState.CANCELLED -> {
                // Marks the session as logged out before showing the error screen, which receives
                // the status, title and message in its bundle.
                sessionManager.updateSession(SessionState.LOGOUT)
                val accountStatus = AccountStatus.CANCELLED
                val title = getString(R.string.subscribe_cancelled_title)
                val message = getString(R.string.subscribe_cancelled_message)
                navController.navigate(R.id.action_nav_to_errorAuthenticationFragment, bundleOf(
                    "accountStatus" to accountStatus,
                    "title" to title,
                    "message" to message)
                )
            }
            LoginState.NOT_SUBSCRIBED -> {
                // Same flow as CANCELLED, but with the not-subscribed status and texts.
                sessionManager.updateSession(SessionState.LOGOUT)
                val accountStatus = AccountStatus.NOT_SUBSCRIBED
                val title = getString(R.string.not_subscribed_title)
                val message = getString(R.string.not_subscribed_message)
                navController.navigate(R.id.action_nav_to_errorAuthenticationFragment, bundleOf(
                    "accountStatus" to accountStatus,
                    "title" to title,
                    "message" to message)
                )
            }
            LoginState.FIRST_ACCESS_TOOLBOX -> navController.navigate(R.id.action_global_createAccountFragment)
            LoginState.FIRST_ACCESS_GLOBO -> {
                // Keeps any authRequest already set. Only when none exists does it store one built
                // from "id_globo" and an empty string, before opening profile creation.
                if (loginViewModel.authRequest == null) {
                    loginViewModel.authRequest = AuthRequest("id_globo", "")
                }
                val bundle = bundleOf("profile_type" to "FIRST_ACCESS_GLOBO_ID")
                navController.navigate(R.id.action_global_createProfileFragment, bundle)
            }
            else -> { }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request 7000 that carry data are handled; resultCode is not checked.
        if (requestCode == 7000) {
            if (data != null) {
                var state: LoginState? = null
                // The data URI's string form must equal a LoginState name exactly. For example,
                // "LOGIN" maps to LoginState.LOGIN, while "login" matches nothing, leaving state
                // null so no handling happens.
                LoginState.values().find {
                    it.name == data.data.toString()
                }?.let {
                    state = it
                }
                state?.let {
                    handleLoginState(it)
                }
            }
        }
    }
}
