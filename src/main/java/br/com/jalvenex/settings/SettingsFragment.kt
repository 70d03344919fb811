/*
 * Shows the account settings screen. Account info comes from a SettingsViewModel scoped to the
 * activity, and each change is handed to a SettingsStateObserver that holds this fragment. The
 * binding is created in onCreateView with the error view hidden. onViewCreated attaches the
 * observer and, inside MainActivity, sets up the toolbar. onResume clears pinState and requests a
 * fresh load. On failure, showError swaps the content for the error view and makes retry repeat
 * the load.
 */
package br.com.jalvenex.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.account2.AccountLocalStore
import app.analytics.EventTracker
import app.settings.SettingsStateObserver
import app.settings.SettingsViewModel
import app.ui.common.setupMainToolbar
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentSettingsBinding
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class SettingsFragment : Fragment() {

    /**
     * Scoped to the host activity, so AccountInfoFragment's SettingsViewModel is this same
     * instance and sees the same accountInfo.
     */
    private val viewModel: SettingsViewModel by sharedViewModel()

    private val analytics: EventTracker by inject()

    val tracker: AccountLocalStore by inject()

    /**
     * Set in onCreateView, so onViewCreated and showError must only run after it.
     */
    lateinit var viewDataBinding: FragmentSettingsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewDataBinding = FragmentSettingsBinding.inflate(inflater)
        viewDataBinding.apply {
            lifecycleOwner = lifecycleOwner
            // The error view stays hidden until showError turns it on.
            setErrorVisible(false)
        }
        return viewDataBinding.root
    }


    override fun onResume() {
        super.onResume()
        // Drops any pin state left from an earlier visit before reloading.
        viewModel.pinState.value = null
        viewModel.loadAccountInfo()
        // Runs on every resume, so returning to the screen is logged again.
        analytics.logScreenView(requireActivity(), "minha-conta", "preferencias", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.accountInfo.observe(viewLifecycleOwner, SettingsStateObserver(this))
        if (activity is MainActivity) {
            // The !! throws if toolbarView has no toolbar_default child.
            val toolbar: Toolbar = viewDataBinding.toolbarView.findViewById<Toolbar>(R.id.toolbar_default)!!
            activity?.let { owner ->
                setupMainToolbar(owner, toolbar, false, false)
            }
        }
    }

    fun showError(error: ErrorModel) {
        Timber.tag(SettingsFragment::class.java.simpleName).w(Error(error.message))
        viewDataBinding.contentLayout.setVisibility(View.GONE)
        viewDataBinding.loadingView.setVisibility(View.GONE)
        viewDataBinding.setErrorVisible(true)
        // Replaces the error's action so that retry repeats the same load.
        error.action = { viewModel.loadAccountInfo() }
        viewDataBinding.setErrorModel(error)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }


}
