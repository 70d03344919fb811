/*
 * Shows the PIN information screen. The view is inflated in onCreateView, and onViewCreated then
 * feeds account info from the activity-shared SettingsViewModel into PinInfoObserver. It also
 * toggles the binding's visible flag as the result state loads and completes. Like PinFragment, it
 * answers ErrorDialogHandler with a fragment-scoped ForgotPinViewModel.
 */
package br.com.jalvenex.settings.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.account.di.ErrorDialogHandler
import app.account.di.ForgotPinViewModel
import app.settings.SettingsViewModel
import app.pin.PinInfoObserver
import app.ui.common.observeResultState
import app.ui.common.showErrorDialog
import app.ui.common.showForgotPinDialog
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentPinInfoBinding
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PinInfoFragment : Fragment(), ErrorDialogHandler {
    /**
     * Set in onCreateView and read by the loading callbacks in onViewCreated.
     */
    lateinit var viewBinding: FragmentPinInfoBinding

    override fun hideLoading2(fragment: Fragment) {
        showForgotPinDialog(fragment)
    }

    override fun viewModel(): ForgotPinViewModel {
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
        viewBinding = FragmentPinInfoBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so the account info observer lasts only as long as the
        // current view.
        sessionLazy.value.accountInfo.observe(
            viewLifecycleOwner,
            PinInfoObserver(this)
        )

        // The flag is true while loading and false once the state completes.
        observeResultState(this, onLoading = {
            viewBinding.setVisible(true)
        }, onComplete = {
            viewBinding.setVisible(false)
        })
    }

    /**
     * Built on first use, from viewModel() or elsewhere, and the same instance is reused
     * afterwards.
     */
    val callbacks: Lazy<ForgotPinViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ForgotPinViewModel>()
    }

    /**
     * Scoped to the activity, so this fragment reads the same account info that other screens
     * using the shared SettingsViewModel update.
     */
    private val sessionLazy: Lazy<SettingsViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<SettingsViewModel>()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
