/*
 * Lets the user pick a login provider from a list loaded by the LoginViewModel it shares with its
 * activity, switching between loading, list and error states. onCreate stores the login type on
 * the view model and starts the provider load. onViewCreated wires the adapter, the buttons and
 * the observers to handler classes that take this fragment and call back through its public
 * getters. The provider's own login flow returns through onActivityResult, and its extras are
 * passed to the view model for authentication.
 */
package br.com.jalvenex.login.auth.toolbox.providers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.account2.AccountLocalStore
import app.analytics.EventTracker
import app.session2.SessionManager2
import br.com.jalvenex.data.login.model.AuthRequest
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentOperatorsLoginBinding
import br.com.jalvenex.login.LoginActivity
import br.com.jalvenex.login.LoginViewModel
import app.ui.common.EventObserver
import app.ui.common.SpacingItemDecoration
import app.ui.common.setupToolbar
import br.com.quarerio.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.ui.ViewUtils
import app.login.toolbox.providers.*

class OperatorsLoginFragment : Fragment() {

    // Assigned in onCreateView, so calling showError or showProgress before inflation throws
    // UninitializedPropertyAccessException.
    lateinit var binding: FragmentOperatorsLoginBinding

    private val viewModelDelegate: LoginViewModel by sharedViewModel()

    val sessionManager: SessionManager2 by inject()

    val configStore: AccountLocalStore by inject()

    private val analyticsDelegate: EventTracker by inject()

    // Created on first access and then reused for the fragment's lifetime, even when the view is
    // recreated.
    private val adapterDelegate by lazy {
        ProviderAdapter(ProviderSelectionHandler(this))
    }

    // These getters give the helper handlers access to the private delegates.
    fun getAdapter(): ProviderAdapter = adapterDelegate

    fun getAnalyticsTracker(): EventTracker = analyticsDelegate

    fun getViewModel(): LoginViewModel = viewModelDelegate


    // Hides the list and the loading indicator, then attaches a retry action that reloads
    // providers with true. The action is set before the binding receives the error.
    fun showError(error: ErrorModel) {
        binding.providersContainer.visibility = View.GONE
        binding.includedLoading.visibility = View.GONE
        error.action = { getViewModel().loadProviders(true) }
        binding.setVisible(true)
        binding.setError(error)
    }

    // setVisible(false) hides the error state while loading is shown.
    fun showProgress() {
        binding.includedLoading.visibility = View.VISIBLE
        binding.providersContainer.visibility = View.GONE
        binding.setVisible(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the provider login flow
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 8000)
            // Runs only for an OK result with data under request code 8000. Either extra may be
            // null, because getStringExtra returns null when the key is absent.
            getViewModel().authenticateProvider(AuthRequest(data.getStringExtra("idp_short_name"), data.getStringExtra("toolbox_user_token")))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "login_type" becomes "", which onResume treats as the guest path.
        getViewModel().providerType = requireArguments().getString("login_type", "")
        getViewModel().loadProviders(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? = FragmentOperatorsLoginBinding.inflate(inflater).apply {
        lifecycleOwner = lifecycleOwner
        setVisible(false)
        binding = this
    }.root

    override fun onResume() {
        super.onResume()
        // Only the exact value "operadora" picks the operator menu path. Every other value,
        // including "", logs "/login/convidado/".
        val title = if (getViewModel().providerType == "operadora") "/login/operadora/menu/" else "/login/convidado/"
        getAnalyticsTracker().logScreenView(requireActivity(), "login", title, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is configured only when the host is LoginActivity.
        if (activity is LoginActivity)
            binding.includedToolbar.findViewById<Toolbar>(R.id.toolbar_default)?.let { setupToolbar(requireActivity(), it, true) }

        binding.operatorsList.run {
            this@run.adapter = this@OperatorsLoginFragment.getAdapter()
            addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.margin_large))
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
        }

        ViewUtils.setClickListener(binding.buttonNeedHelp, NeedHelpClickListener(this))
        ViewUtils.setClickListener(binding.buttonConfirmProvider, OperatorConfirmClickListener(this))

        // The observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed. authResponse goes through EventObserver before reaching its handler.
        getViewModel().providers.observe(viewLifecycleOwner, ProvidersObserver(this))
        getViewModel().authResponse.observe(viewLifecycleOwner, EventObserver(ProvidersStateHandler(this)))
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
