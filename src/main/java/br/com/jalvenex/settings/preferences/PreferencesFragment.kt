/*
 * Shows the current profile's preferences. onViewCreated registers PreferencesObserver on
 * viewModel.profile and then calls loadProfile, whose result goes to that observer. onCreateView
 * starts the binding with showLoading false. On failure, showError hides the container and loader,
 * sets showLoading true and binds the error together with a retry action.
 */
package br.com.jalvenex.settings.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.settings.preferences.PreferencesObserver
import app.settings.preferences.PreferencesViewModel
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentPreferencesBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PreferencesFragment : Fragment() {

    companion object {
        const val DEFAULT_INT = 0
    }

    val viewModel by viewModel<PreferencesViewModel>()
    lateinit var viewDataBinding: FragmentPreferencesBinding

    fun showError(error: ErrorModel) {
        Timber.tag(PreferencesFragment::class.java.simpleName).w(Error(error.message))

        viewDataBinding.preferencesContainer.visibility = View.GONE
        viewDataBinding.loadingView.visibility = View.GONE
        viewDataBinding.setShowLoading(true)

        // Retry sets showLoading back to false and loads again. The new result arrives through the
        // same observer, which can call showError once more.
        error.action = {
            viewDataBinding.setShowLoading(false)
            viewModel.loadProfile()
        }

        viewDataBinding.setError(error)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentPreferencesBinding.inflate(
            inflater
        )
        // Starting state before any load result arrives.
        binding.setShowLoading(false)
        this.viewDataBinding = binding

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer shows the loader, the error with its retry, or the loaded preferences.
        viewModel.profile.observe(
            viewLifecycleOwner,
            PreferencesObserver(this)
        )

        // Runs on each view creation, so returning to this screen reloads the profile.
        viewModel.loadProfile()
    }
}
