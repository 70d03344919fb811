/*
 * Shows a full-screen dialog with a PIN field, a close toolbar and a forgot-PIN button, and logs
 * analytics when it opens and when it is destroyed. onCreateView inflates the binding that every
 * other method reads, so none of them may run before it. onViewCreated passes the fragment to
 * PinTextWatcher, ResultStateObserver, CloseButtonListener and ForgotPasswordListener, which call
 * back into it. The loading view is shown and hidden through observeResultState, and it is also
 * hidden on errors. show refuses to open unless a callback and a scope have been set.
 */
package br.com.jalvenex.validatepin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.analytics.EventTracker
import app.ui.common.showErrorDialog
import app.ui.common.observeResultState
import app.ui.common.setupMainToolbar
import app.ui.common.showCustomDialog
import app.account.di.ErrorDialogHandler
import app.account.di.ForgotPinViewModel
import app.pin2.CloseButtonListener
import app.pin2.ForgotPasswordListener
import app.pin2.PinTextWatcher
import app.pin2.PinValidatedCallback
import app.pin2.PinViewModel
import app.pin2.ResultStateObserver
import br.com.jalvenex.components.dialog.DialogCustom
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentValidatePinBinding
import br.com.quarerio.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ValidatePinDialogFragment : DialogFragment(), ErrorDialogHandler {

    val viewModel by viewModel<PinViewModel>()
    /**
     * Despite its name, this holds the ForgotPinViewModel that viewModel() returns for
     * ErrorDialogHandler.
     */
    val eventTracker by viewModel<ForgotPinViewModel>()
    val analytics by inject<EventTracker>()
    lateinit var viewDataBinding: FragmentValidatePinBinding
    /**
     * This and scope must both be non-null before show, or the dialog never opens.
     */
    @JvmField var validatePinListener: PinValidatedCallback? = null
    @JvmField var scope: String? = null

    /**
     * Reads the lateinit binding, so calling it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    fun clearPin() {
        viewDataBinding.pinText.text?.clear()
    }

    /**
     * Hides the loading view before the popup, so the spinner never stays behind it.
     * requireActivity throws if the fragment is detached.
     */
    fun showError(errorModel: ErrorModel) {
        Timber.tag(ValidatePinDialogFragment::class.java.simpleName).w(Error(errorModel.message))
        viewDataBinding.loadingView.visibility = View.GONE

        val dialog = DialogCustom(
            title = errorModel.title,
            description = errorModel.message,
            positiveButtonName = getString(android.R.string.ok),
        )

        showCustomDialog(requireActivity(), dialog)
    }

    private fun showLoading() {
        viewDataBinding.loadingView.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        viewDataBinding.loadingView.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentValidatePinBinding.inflate(inflater).also {
            // Using the view lifecycle stops binding updates once the view is torn down, even if
            // the fragment lives on.
            it.lifecycleOwner = viewLifecycleOwner
        }
        return viewDataBinding.root
    }

    override fun onDestroy() {
        // onDestroy also runs when the fragment is recreated, so this close event is not tied to
        // the close button.
        analytics.logRestrictedContent("clicou", "fechar")
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is null when the fragment is not shown as a dialog, and the safe calls then
        // skip the animation.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation

        // Throws a NullPointerException if the included toolbar layout lacks this id.
        val toolbar = viewDataBinding.toolbarView.findViewById<Toolbar>(R.id.toolbar_default)!!

        activity?.run {
            setupMainToolbar(
                this,
                toolbar,
                false,
                false
            )
        }

        toolbar.setNavigationIcon(R.drawable.ic_close)
        toolbar.setNavigationOnClickListener(CloseButtonListener(this))

        viewDataBinding.pinText.requestFocus()
        viewDataBinding.pinText.addTextChangedListener(PinTextWatcher(this))
        viewModel.pinResult.observe(viewLifecycleOwner, ResultStateObserver(this))
        observeResultState(this, onLoading = ::showLoading, onComplete = ::hideLoading)
        app.ui.ViewUtils.setClickListener(viewDataBinding.btForgotPin, ForgotPasswordListener(this))

        analytics.logRestrictedContent("exibiu", "pop_up")
        app.ui.ViewUtils.hideKeyboard(requireActivity())
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Without both values, only an error is logged and the fragment is never added.
        if (validatePinListener != null && scope != null) {
            super.show(manager, tag)
        } else {
            Timber.e("Empty  validate pin listener and scope")
        }
    }

    override fun hideLoading2(fragment: Fragment) {
        hideLoading()
    }

    override fun showError(fragment: Fragment, model: ErrorModel) {
        showErrorDialog(fragment, model)
    }

    override fun viewModel(): ForgotPinViewModel = eventTracker

    override fun getTheme(): Int = R.style.DialogScreenTheme

    companion object {
        const val RESULT_CODE = 0
    }
}
