/*
 * Shows the user's account info and offers resending the email confirmation or opening the edit
 * screen. The data comes from accountInfo on the activity-shared SettingsViewModel, through
 * AccountInfoStateObserver. Resending goes through this fragment's own AccountViewModel2, whose
 * result is handed to ConfirmationSentHandler wrapped in EventObserver. The edit button navigates
 * with the account the layout currently holds. Failures go to the static showError, which
 * re-enables the resend button and opens a dialog.
 */
package br.com.jalvenex.settings.accountinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.session2.SessionManager2
import app.settings.SettingsViewModel
import app.settings.accountinfo.AccountInfoStateObserver
import app.settings.accountinfo.AccountViewModel2
import app.settings.accountinfo.ConfirmationSentHandler
import app.ui.common.EventObserver
import app.ui.common.showCustomDialog
import br.com.jalvenex.components.dialog.DialogCustom
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentAccountInfoBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class AccountInfoFragment : Fragment() {

    lateinit var viewDataBinding: FragmentAccountInfoBinding

    /**
     * Scoped to this fragment, separate from the activity-wide sharedViewModel and from
     * EditAccountFragment's instance.
     */
    val viewModel: AccountViewModel2 by viewModel()

    private val sharedViewModel: SettingsViewModel by sharedViewModel()

    val session: SessionManager2 by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewDataBinding = FragmentAccountInfoBinding.inflate(inflater)
        viewDataBinding.apply {
            lifecycleOwner = lifecycleOwner

        }
        with(sharedViewModel) {
            // Inside with, this is the view model, so the fragment has to be named explicitly.
            accountInfo.observe(viewLifecycleOwner, AccountInfoStateObserver(this@AccountInfoFragment))
        }
        viewModel.result.observe(viewLifecycleOwner, EventObserver(ConfirmationSentHandler(this)))
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        app.ui.ViewUtils.setClickListener(viewDataBinding.resendConfirmationButton) { viewModel.resendConfirmation() }
        app.ui.ViewUtils.setClickListener(viewDataBinding.editInfoButton) {
            // Passes the account the binding currently holds. EditAccountFragment reads it back
            // from its arguments under "account" and binds it to the form.
            findNavController().navigate(AccountInfoFragmentDirections.actionInfoToEditAccount(viewDataBinding.account))
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun showError(fragment: AccountInfoFragment, model: ErrorModel) {
            Timber.tag(AccountInfoFragment::class.simpleName).w(Error(model.message))
            // Makes the resend button usable again so the user can retry after the failure.
            fragment.viewDataBinding.resendConfirmationButton.setEnabled(true)
            // The dialog shows the error's title and message, with the platform's OK string as the
            // only named button.
            val custom = DialogCustom(model.title, model.message, positiveButtonName = fragment.getString(android.R.string.ok))
            val activity = fragment.requireActivity()
            showCustomDialog(
                activity,
                custom
            )
        }
    }

}
