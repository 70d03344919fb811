/*
 * Runs the PIN form for creating, editing or resetting a PIN. onCreateView reads the mode from the
 * fragment arguments, switching it to RESET when a reset token is present, and labels the layout
 * to match. onResume leaves for home whenever the session is inactive. The submit button hands
 * validation to PinViewModel, turning a confirmation mismatch into an on-screen message. Results
 * go to PinFormStateObserver, and in EDIT mode a second button asks ForgotPinViewModel for a reset
 * email.
 */
package br.com.jalvenex.settings.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.account.di.ErrorDialogHandler
import app.account.di.ForgotPinViewModel
import app.session2.SessionManager2
import app.settings.SettingsViewModel
import app.pin.PinFormStateObserver
import app.pin.PinViewModel
import app.ui.common.EventObserver
import app.ui.common.observeResultState
import app.ui.common.setupMainToolbar
import app.ui.common.showCustomDialog
import app.ui.common.showErrorDialog
import app.ui.common.showForgotPinDialog
import br.com.jalvenex.components.dialog.DialogCustom
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentPinCreateEditBinding
import br.com.jalvenex.navigation.MainActivity
import br.com.jalvenex.settings.pin.validation.PinConfirmationMatcherException
import br.com.jalvenex.settings.pin.validation.PinValidationException
import br.com.quarerio.android.R
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber
import app.ui.ViewUtils
import app.ui.setSafeClickListener

/**
 * As an ErrorDialogHandler it reports errors with a dialog and supplies the same lazily built
 * ForgotPinViewModel that the EDIT-mode reset button uses.
 */
class PinFragment : Fragment(), ErrorDialogHandler {

    /**
     * Assigned in onCreateView, so reading it earlier, for example through showFormError, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding: FragmentPinCreateEditBinding

    override fun hideLoading2(fragment: Fragment) {
        showForgotPinDialog(fragment)
    }

    override fun viewModel(): ForgotPinViewModel {
        // The first call creates the fragment-scoped ForgotPinViewModel, and later calls reuse it.
        return callbacks.value
    }

    override fun showError(fragment: Fragment, model: ErrorModel) {
        showErrorDialog(fragment, model)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The "form_pin_action" argument is required: if it is absent or null, the cast throws
        // before any view is built.
        viewModel.formAction = requireArguments().getSerializable("form_pin_action") as PinFormAction

        viewModel.resetToken = requireArguments().getString("reset_pin_token", null)
        // A non-null token overrides the passed mode, so a CREATE argument with a token still
        // yields RESET.
        if (viewModel.resetToken != null) {
            viewModel.formAction = PinFormAction.RESET
        }
        // Only the token's presence is logged, never its value.
        Timber.d("PIN RESET TOKEN present: ${viewModel.resetToken != null}")

        viewDataBinding = FragmentPinCreateEditBinding.inflate(inflater)
        viewDataBinding.setViewModel(viewModel)

        // This flag is true only in EDIT mode; CREATE and RESET both get false.
        viewDataBinding.setVisible(viewModel.formAction == PinFormAction.EDIT)
        // CREATE falls into else, so it shows create_pin as both the subtitle and the button text.
        viewDataBinding.setSubtitle(when(viewModel.formAction) {
            PinFormAction.EDIT -> getString(R.string.edit_pin)
            PinFormAction.RESET -> getString(R.string.reset_pin)
            else -> getString(R.string.create_pin)
        })
        viewDataBinding.setButtonText(when(viewModel.formAction) {
            PinFormAction.EDIT -> getString(R.string.edit)
            PinFormAction.RESET -> getString(R.string.reset)
            else -> getString(R.string.create_pin)
        })

        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so a session that ends while the screen is in the background
        // also sends the user home. popBackStack with false keeps nav_home itself on the stack.
        if (!session.isSessionActive()) {
            when(viewModel.formAction) {
                PinFormAction.RESET -> {
                    // In RESET mode the user first sees a not-logged-in message, and navigation
                    // happens only after they press OK.
                    showCustomDialog(
                        requireActivity(), DialogCustom(
                        null,
                        getString(R.string.forgot_pin_dialog_not_login_message),
                        getString(android.R.string.ok)
                    ), false, positiveClickAction = {
                        NavHostFragment.findNavController(this)
                            .popBackStack(R.id.nav_home, false)
                    })
                }
                else -> {
                    NavHostFragment.findNavController(this)
                        .popBackStack(R.id.nav_home, false)
                }
            }
        }
    }

    override fun onStop() {
        // The keyboard is hidden before super.onStop, while requireView still returns the attached
        // view.
        ViewUtils.hideKeyboard(requireActivity(), requireView())
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is set up only when the host is MainActivity. The !! throws if the included
        // layout lacks toolbar_default.
        if (activity is MainActivity) {
            val toolbar: Toolbar = viewDataBinding.includedToolbar.findViewById<Toolbar>(
                R.id.toolbar_default
            )!!
            activity?.let { setupMainToolbar(it, toolbar, false, false) }
        }

        viewDataBinding.submitButton.setSafeClickListener {
            ViewUtils.hideKeyboard(requireActivity(), it)
            // Only PinConfirmationMatcherException sets a message. Other PinValidationException
            // subtypes are caught with no message, and any other exception escapes the listener.
            try {
                viewModel.submitForm()
            }
            catch (e: PinValidationException) {
                when(e) {
                    is PinConfirmationMatcherException -> {
                        viewModel.validationError.set(
                            getString(R.string.settings_pin_confirmation_matcher_error))
                    }
                }
            }

        }
        // Registered on viewLifecycleOwner, so the observer is removed with the view and added
        // again on each onViewCreated.
        viewModel.result.observe(viewLifecycleOwner, EventObserver(PinFormStateObserver(this)))
        if (viewModel.formAction == PinFormAction.EDIT) {
            // In EDIT mode the divider is shown while the result state is loading and hidden when
            // it completes.
            observeResultState(this, onLoading = {
                viewDataBinding.setShowDivider(true)
            }, onComplete = {
                viewDataBinding.setShowDivider(false)
            })
            viewDataBinding.secondaryButton.setSafeClickListener {
                callbacks.value.sendResetEmail()
            }
        }
    }

    /**
     * LazyThreadSafetyMode.NONE relies on main-thread access. The session is first resolved from
     * Koin in onResume.
     */
    private val session: SessionManager2 by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get()
    }

    /**
     * Fragment-scoped; onCreateView touches it first, so later callbacks always find it created.
     */
    val viewModel: PinViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<PinViewModel>()
    }

    /**
     * Kept as a Lazy rather than a delegate so viewModel() and the reset button can share one
     * instance through .value.
     */
    private val callbacks: Lazy<ForgotPinViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ForgotPinViewModel>()
    }

    /**
     * getSharedViewModel scopes this to the host activity, so it is the same instance other
     * fragments obtain the same way.
     */
    val infoViewModel: SettingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<SettingsViewModel>()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun showFormError(fragment: PinFragment, model: ErrorModel) {
            // Wrapping the message in an Error makes the log entry carry a stack trace.
            Timber.tag(PinFragment::class.simpleName).e(Error(model.message))
            // This clears the divider that the EDIT-mode loading state turned on, so the dialog is
            // not shown over a loading indicator.
            fragment.viewDataBinding.setShowDivider(false)
            // The fragment must still be attached and have its binding set, or requireActivity or
            // the binding access throws.
            showCustomDialog(
                fragment.requireActivity(),
                DialogCustom(
                    model.title,
                    model.message,
                    fragment.getString(android.R.string.ok)
                )
            )
        }
    }
}
