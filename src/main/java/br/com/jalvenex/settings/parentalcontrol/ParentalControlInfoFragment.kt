/*
 * Shows the account's parental-control details: the view is inflated from its binding, and once it
 * exists the fragment watches accountInfo on the activity-shared SettingsViewModel.
 */
package br.com.jalvenex.settings.parentalcontrol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.settings.SettingsViewModel
import app.settings.parentalcontrol.ParentalControlInfoStateObserver
import br.com.jalvenex.databinding.FragmentParentalControlInfoBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ParentalControlInfoFragment : Fragment() {

    private val viewModel by sharedViewModel<SettingsViewModel>()
    lateinit var viewDataBinding: FragmentParentalControlInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentParentalControlInfoBinding.inflate(
            inflater)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each accountInfo update goes to ParentalControlInfoStateObserver, built with this
        // fragment. viewLifecycleOwner stops delivery when the view is destroyed, while the shared
        // view model outlives it.
        viewModel.accountInfo.observe(viewLifecycleOwner, ParentalControlInfoStateObserver(this))
    }

    companion object {
        const val classInit = 0
    }
}
