/*
 * Lets the user type an activation code for a device. Typing, the keyboard done action and the
 * activate button are handed to handler classes built with this fragment. ActivateDeviceViewModel
 * state is rendered through ActivateDeviceStateObserver. The binding starts with an empty
 * ErrorModel. showError replaces it, hides the form and the loading views, shows the code panel
 * and refreshes the shared account. The error's action brings back an empty form. A screen view is
 * logged on each resume, and the keyboard is hidden on stop.
 */
package br.com.jalvenex.activatedevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.activatedevice.AccountStatusClickHandler
import app.activatedevice.ActivateDeviceStateObserver
import app.activatedevice.ActivationCodeWatcher
import app.activatedevice.ActivateDeviceViewModel
import app.activatedevice.EditorDoneListener
import app.analytics.EventTracker
import app.ui.common.setupMainToolbar
import br.com.jalvenex.SecurityBaseFragment
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentActivateDeviceBinding
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ActivateDeviceFragment : SecurityBaseFragment() {

    companion object {
        const val INITIAL_STATE = 0
    }
    lateinit var viewDataBinding: FragmentActivateDeviceBinding
    val activateViewModel: ActivateDeviceViewModel by viewModel()
    val analytics: EventTracker by inject()
    /**
     * A lazy holder resolved in the activity's scope, so callers go through .value. The session
     * manager and the local store are passed in as Koin parameters.
     */
    private val accountViewModel = sharedViewModel<br.com.jalvenex.account.AccountViewModel> { parametersOf(get<app.session2.SessionManager2>(), get<app.account2.AccountLocalStore>()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        viewDataBinding = FragmentActivateDeviceBinding.inflate(inflater)
        viewDataBinding.apply {
            lifecycleOwner = lifecycleOwner
            // An empty ErrorModel is bound so the layout has a model before any real error
            // arrives.
            setError(ErrorModel())
        }
        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()
        val currentActivity = requireActivity()
        // Logged on every resume, so coming back from the background counts as another screen
        // view.
        analytics.logScreenView(currentActivity, "minha-conta", "dispositivos", null)
    }

    override fun onStop() {
        super.onStop()
        // requireView() still works here because the view is destroyed only after onStop.
        app.ui.ViewUtils.hideKeyboard(requireActivity(), requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is MainActivity) {
            val toolbar: Toolbar = viewDataBinding.toolbarView.findViewById<Toolbar>(R.id.toolbar_default)!!
            activity?.let { setupMainToolbar(it, toolbar, false, false) }
        }
        viewDataBinding.activationCodeInput.addTextChangedListener(
                ActivationCodeWatcher(this)
        )
        viewDataBinding.activationCodeInput.apply {
            setOnEditorActionListener(EditorDoneListener(this@ActivateDeviceFragment))
        }
        app.ui.ViewUtils.setClickListener(viewDataBinding.activateButton, AccountStatusClickHandler(this))
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // observers do not pile up when the view is recreated.
        activateViewModel.state.observe(
                viewLifecycleOwner,
                ActivateDeviceStateObserver(this)
        )
    }

    fun showError(error: ErrorModel) {
        Timber.tag(ActivateDeviceFragment::class.java.simpleName).w(Error(error.message))
        // A failed activation refreshes the activity-scoped account, so every observer of it gets
        // the current state.
        accountViewModel.value.updateAccountInfo()
        with(viewDataBinding) {
            rootLayout.visibility = View.GONE
            loadingView.visibility = View.GONE
            setCodeVisible(true)
        }
        // The action undoes the display above. It hides the code panel, calls prepareActivation
        // with two empty strings, shows the form again and clears the typed code.
        error.action = {
            with(viewDataBinding) {
                setCodeVisible(false)
                activateViewModel.prepareActivation("", "")
                rootLayout.visibility = View.VISIBLE
                activationCodeInput.setText("")
            }
        }
        // Binding the error after the action is set means the layout gets a model that already
        // carries the reset.
        viewDataBinding.setError(error)
    }
}
