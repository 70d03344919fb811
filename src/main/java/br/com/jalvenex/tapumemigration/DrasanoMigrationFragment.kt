/*
 * Builds a screen whose title, HTML message and button labels come from the view model's
 * getRedirectNewApp config. Creating the view sets the session to LOGOUT, and pressing back closes
 * the task instead of returning to earlier screens. The confirm button is handed to
 * DrasanoOpenStoreAction, and a toggle decides whether the information button is made visible and
 * wired to DrasanoInformationAction.
 */
package br.com.jalvenex.tapumemigration

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.session2.SessionManager2
import app.drasano.migration.DrasanoInformationAction
import app.drasano.migration.DrasanoMigrationViewModel
import app.drasano.migration.DrasanoOpenStoreAction
import br.com.jalvenex.data.session.SessionState
import br.com.jalvenex.data.toggles.model.Toggle
import br.com.jalvenex.databinding.FragmentDrasanoMigrationBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DrasanoMigrationFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the safe calls turn any access outside
     * that window into a no-op.
     */
    private var binding: FragmentDrasanoMigrationBinding? = null

    val viewModel by viewModel<DrasanoMigrationViewModel>()
    private val sessionViewModel by inject<SessionManager2>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle and calls finishAffinity, which
        // finishes this activity and those below it in the task.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finishAffinity()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDrasanoMigrationBinding.inflate(inflater)
        // If the config is null, every label is set to null and the message becomes empty HTML.
        val drasano = viewModel.remoteConfigRepository.getRedirectNewApp()

        binding?.titleView?.text = drasano?.title
        // The fromHtml overload that takes flags exists only from API 24, so older devices use the
        // single-argument form.
        binding?.messageView?.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(drasano?.message.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(drasano?.message.orEmpty())
        }
        binding?.confirmButton?.text = drasano?.newAppButton
        binding?.showMoreButton?.text = drasano?.informationButton

        return binding?.root
    }

    override fun onDestroyView() {
        // Dropping the reference releases the view tree, which the fragment instance can outlive.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.confirmButton?.let { app.ui.ViewUtils.setClickListener(it, DrasanoOpenStoreAction(this)) }
        if (viewModel.togglesRepository.isToggleEnabled(Toggle.BUTTON_MIGRATION_INFO)) {
            // The config is read again here, so the information action gets whatever the
            // repository returns at this moment.
            val drasano = viewModel.remoteConfigRepository.getRedirectNewApp()
            binding?.showMoreButton?.apply {
                isVisible = true
                text = drasano?.informationButton
                app.ui.ViewUtils.setClickListener(this, DrasanoInformationAction(drasano, this@DrasanoMigrationFragment))
            }
        }
        // This runs on every view creation, including each time the view is recreated.
        sessionViewModel.updateSession(SessionState.LOGOUT)
    }
}
