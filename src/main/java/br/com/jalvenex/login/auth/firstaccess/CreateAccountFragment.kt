/*
 * Runs the account-details form in the first-access flow, using a ProfileViewModel that Koin
 * scopes to the host activity. onCreateView inflates the binding, and every later callback relies
 * on it. onViewCreated attaches the name, email and masked CPF input handlers and observes
 * accountInfo. onResume and onPause act as a pair, adding and removing a back-press callback while
 * the fragment is in the foreground. The continue button moves on to profile creation.
 */
package br.com.jalvenex.login.auth.firstaccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.login.firstaccess.BackPressedCallback
import app.login.firstaccess.CpfChangedFunction
import app.login.firstaccess.CreateAccountObserver
import app.login.firstaccess.EmailFocusListener
import app.login.firstaccess.EmailTextWatcher
import app.login.firstaccess.NameFocusListener
import app.login.firstaccess.NameTextWatcher
import app.login.firstaccess.ProfileViewModel
import app.ui.ViewUtils
import app.ui.common.setupToolbar
import app.format.mask.InputMask
import app.format.mask.MaskTextWatcher
import br.com.jalvenex.databinding.FragmentCreateAccountBinding
import br.com.jalvenex.login.LoginActivity
import br.com.quarerio.android.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CreateAccountFragment : Fragment() {

    /**
     * lateinit, so touching it before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding: FragmentCreateAccountBinding

    /**
     * sharedViewModel scopes the instance to the activity, so other fragments in the same flow see
     * the same accountInfo.
     */
    val viewModel: ProfileViewModel by sharedViewModel()

    /**
     * Holds the callback added in onResume so onPause can remove that exact instance; it stays
     * null when the host is not LoginActivity.
     */
    private var backPressedCallback: BackPressedCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = FragmentCreateAccountBinding.inflate(inflater).apply {
        }
        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()
        if (requireActivity() is LoginActivity) {
            viewDataBinding.toolbarView.findViewById<Toolbar>(R.id.toolbar_default)
                ?.let {
                    setupToolbar(requireActivity(), it, false)
                }

            (requireActivity() as LoginActivity).run {
                val callback = BackPressedCallback(
                    this
                )
                this@CreateAccountFragment.backPressedCallback = callback
                // The activity is the lifecycle owner here, so the callback would outlive this
                // fragment's foreground period; without the removal in onPause, each resume would
                // stack another callback.
                onBackPressedDispatcher.addCallback(
                    this,
                    callback
                )
            }
        }
    }

    override fun onPause() {
        // Removed before super.onPause so back presses stop reaching this callback as soon as the
        // fragment leaves the foreground.
        backPressedCallback?.remove()
        backPressedCallback = null
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.nameInput.onFocusChangeListener = NameFocusListener(this)

        viewDataBinding.nameInput.addTextChangedListener(NameTextWatcher(this))

        viewDataBinding.emailInput.onFocusChangeListener = EmailFocusListener((this))

        viewDataBinding.emailInput.addTextChangedListener(EmailTextWatcher(this))

        // The CPF field is formatted through the CPF input mask, and CpfChangedFunction is handed
        // to the watcher as its change callback.
        viewDataBinding.cpfInput.addTextChangedListener(
            MaskTextWatcher(
                InputMask.CPF,
                viewDataBinding.cpfInput,
                CpfChangedFunction(this)
            )
        )

        // viewLifecycleOwner ties the observer to the view, so recreating the view does not leave
        // a duplicate observer behind.
        viewModel.accountInfo.observe(viewLifecycleOwner, CreateAccountObserver((this)))

        ViewUtils.setClickListener(viewDataBinding.continueButton) {
            // The "profile_type" argument tells the destination that it was reached from this
            // first-access step.
            findNavController().navigate(
                R.id.action_createAccountFragment_to_createProfileFragment, bundleOf(
                    "profile_type" to "FIRST_ACCESS_TOOLBOX"
                )
            )
        }
    }

    companion object {

        const val MODE_DEFAULT = 0
    }
}
