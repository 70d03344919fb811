/*
 * Edits the account's name, email and CPF, starting from the Account passed in the arguments and
 * bound to the layout. NameTextWatcher, EmailTextWatcher and a CPF MaskTextWatcher watch the
 * fields, each built with this fragment. Saving is handled by AccountSaveClickHandler. Two
 * AccountViewModel2 streams report back: updateState events go to AccountConfirmationObserver, and
 * accountPut goes to EditAccountButtonObserver. showError restores the form and shows a dialog.
 * The keyboard is hidden whenever the fragment stops.
 */
package br.com.jalvenex.settings.accountinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.analytics.EventTracker
import app.settings.accountinfo.AccountConfirmationObserver
import app.settings.accountinfo.AccountSaveClickHandler
import app.settings.accountinfo.AccountViewModel2
import app.settings.accountinfo.CpfInputHandler
import app.settings.accountinfo.EditAccountButtonObserver
import app.settings.accountinfo.EmailTextWatcher
import app.settings.accountinfo.NameTextWatcher
import app.ui.common.EventObserver
import app.ui.common.setupMainToolbar
import app.ui.common.showCustomDialog
import app.format.mask.InputMask
import app.format.mask.MaskTextWatcher
import br.com.jalvenex.SecurityBaseFragment
import br.com.jalvenex.components.dialog.DialogCustom
import br.com.jalvenex.data.model.Account
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentEditAccountBinding
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Fragment for editing user account info
 */
class EditAccountFragment : SecurityBaseFragment() {

    /**
     * Fragment-scoped, so its state is not shared with AccountInfoFragment's AccountViewModel2.
     */
    val viewModel: AccountViewModel2 by viewModel()

    private val analytics: EventTracker by inject()

    lateinit var viewDataBinding: FragmentEditAccountBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        viewDataBinding = FragmentEditAccountBinding.inflate(inflater)
        viewDataBinding.apply {
            lifecycleOwner = lifecycleOwner
            // Yields null when there are no arguments or no "account" entry, which leaves the form
            // with no account bound.
            this.setAccount(arguments?.getParcelable<Account>("account"))
        }

        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from other screens.
        analytics.logScreenView(requireActivity(), "minha-conta", "editar informacoes", null)
    }


    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard opened for the form. requireView is still valid here because
        // onStop runs before the view is destroyed.
        app.ui.ViewUtils.hideKeyboard(requireActivity(), requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is MainActivity) {
            val toolbar: Toolbar = viewDataBinding.toolbarView.findViewById<Toolbar>(R.id.toolbar_default)!!
            activity?.let { owner ->
                setupMainToolbar(owner, toolbar, false, false)
            }
        }

        with(viewDataBinding) {

            nameText.addTextChangedListener(NameTextWatcher(this@EditAccountFragment))
            emailText.addTextChangedListener(EmailTextWatcher(this@EditAccountFragment))

            // Removes any transformation set on the field, so the CPF characters appear as typed.
            cpfText.transformationMethod = null
            // The watcher formats cpfText with the CPF mask and is also given CpfInputHandler,
            // which holds this fragment.
            cpfText.addTextChangedListener(
                MaskTextWatcher(InputMask.CPF, cpfText, CpfInputHandler(this@EditAccountFragment))
            )
            app.ui.ViewUtils.setClickListener(editInfoButton, AccountSaveClickHandler(this@EditAccountFragment))
        }

        // updateState is wrapped in EventObserver before reaching AccountConfirmationObserver,
        // while accountPut is observed directly.
        viewModel.updateState.observe(viewLifecycleOwner, EventObserver(AccountConfirmationObserver(this)))
        viewModel.accountPut.observe(viewLifecycleOwner, EditAccountButtonObserver(this))
    }

    companion object {
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun showError(fragment: EditAccountFragment, model: ErrorModel) {
            Timber.tag(EditAccountFragment::class.simpleName).w(Error(model.message))
            fragment.viewDataBinding.accountInfoContainer.setVisibility(View.VISIBLE)
            fragment.viewDataBinding.loadingView.setVisibility(View.GONE)
            val custom = DialogCustom(model.title, model.message, positiveButtonName = fragment.getString(android.R.string.ok))
            val activity = fragment.requireActivity()
            showCustomDialog(
                activity,
                custom
            )
        }
    }

}
