/*
 * Shows the screen where the user picks how to sign in, and hands each choice to a click handler.
 * The binding is inflated in onCreateView, where the subscribe button takes its label from remote
 * config. onViewCreated then sets up the toolbar, hides the subscribe area when the in-app toggle
 * is off, and wires the buttons. onResume logs a screen view each time the fragment comes to the
 * foreground.
 */
package br.com.jalvenex.login.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.analytics.EventTracker
import app.login.help.NeedHelpClickHandler
import app.ui.ViewUtils
import app.ui.common.setupToolbar
import br.com.jalvenex.data.toggles.model.Toggle
import br.com.jalvenex.databinding.FragmentChooselogintypeBinding
import br.com.jalvenex.login.LoginActivity
import br.com.jalvenex.login.LoginViewModel
import br.com.quarerio.android.R
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ChooseLoginClickHandler

class ChooseLoginTypeFragment : Fragment() {

    /**
     * Inflated by the delegate on first access, which happens in onCreateView, so every later use
     * reads the same binding.
     */
    val viewDataBinding: FragmentChooselogintypeBinding by viewBinding(CreateMethod.INFLATE)

    val analyticsTracker: EventTracker by inject()

    val loginViewModel: LoginViewModel by viewModel()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // When remote config has no login screen, the safe call yields null and the button is
        // given null text.
        viewDataBinding.subscribeButton.text = loginViewModel.remoteConfig.getLoginScreen()?.purchaseButton
        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen logs the view again.
        analyticsTracker.logScreenView(requireActivity(), "login", "/login/", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is configured only when the host is LoginActivity; in any other host the
        // included toolbar is left untouched.
        if (activity is LoginActivity) {
            viewDataBinding.toolbarView.findViewById<Toolbar>(R.id.toolbar_default)
                    ?.let {
                        setupToolbar(requireActivity(), it, true)
                    }
        }

        if (!loginViewModel.togglesRepository.isToggleEnabled(Toggle.INAPP)) {
            // INVISIBLE rather than GONE, so the group keeps its layout space and the buttons
            // around it do not shift.
            viewDataBinding.subscribeGroup.visibility = View.INVISIBLE
        }

        // The integer passed to each ChooseLoginClickHandler is what tells the shared handler type
        // which button fired: 0 login, 1 subscribe, 2 operator, 3 guest.
        ViewUtils.setClickListener(viewDataBinding.loginButton, ChooseLoginClickHandler(0, this))
        ViewUtils.setClickListener(viewDataBinding.subscribeButton, ChooseLoginClickHandler(1, this))
        ViewUtils.setClickListener(viewDataBinding.operatorLoginButton, ChooseLoginClickHandler(2, this))
        ViewUtils.setClickListener(viewDataBinding.guestLoginButton, ChooseLoginClickHandler(3, this))
        ViewUtils.setClickListener(viewDataBinding.needHelpButton, NeedHelpClickHandler(this))
    }
}
