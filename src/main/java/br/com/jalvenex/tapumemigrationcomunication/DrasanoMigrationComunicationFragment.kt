/*
 * Shows a migration notice whose title, HTML message and button labels come from the remote-config
 * communication object, and arranges its buttons by migration phase. onCreateView inflates the
 * view and fills in the text. onViewCreated then wires the clicks: the action button opens this
 * app's store page, one information button opens a configured URL, and the close button pops the
 * back stack.
 */
package br.com.jalvenex.tapumemigrationcomunication

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.drasano.comunication.ComunicationViewModel
import br.com.jalvenex.data.model.CommunicationMigration
import br.com.jalvenex.data.toggles.model.ComunicationMigrationToggle
import br.com.jalvenex.data.toggles.model.Toggle
import br.com.jalvenex.databinding.FragmentDrasanoMigrationComunicationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.setSafeClickListener

class DrasanoMigrationComunicationFragment : Fragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView. Every access uses ?., so
     * code running after the view is gone does nothing.
     */
    private var binding: FragmentDrasanoMigrationComunicationBinding? = null
    val viewModel: ComunicationViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDrasanoMigrationComunicationBinding.inflate(inflater)
        // The result may be null, in which case the title and button labels below receive null
        // text.
        val data = viewModel.remoteConfigRepository.getCommunicationMigration()

        with(binding) {
            this?.titleView?.text = data?.title
            // FROM_HTML_MODE_LEGACY needs API 24 (N), so older devices use the single-argument
            // fromHtml.
            this?.messageView?.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                 Html.fromHtml(data?.message, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(data?.message)
            }
            this?.actionButton?.text = data?.newAppButton
            this?.showMoreButton?.text = data?.informationButton

        }
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.actionButton?.setSafeClickListener {
            with(Intent(Intent.ACTION_VIEW)) {
                data = Uri.parse("market://details?id=${requireContext().packageName}")
                if (resolveActivity(requireContext().packageManager) != null) {
                    startActivity(this)
                } else {
                    data = Uri.parse("http://play.google.com/store/apps/details?id=${requireContext().packageName}")
                    startActivity(this)
                }
            }
        }
        // Read again rather than kept from onCreateView. The information button takes its label
        // and URL from this copy.
        val data = viewModel.remoteConfigRepository.getCommunicationMigration()
        // Phase 2 applies when either the PHASE_2 migration toggle or the JALVENEX_ENDING toggle
        // is on.
        val phase2 = viewModel.togglesRepository.isMigrationEnabled(ComunicationMigrationToggle.PHASE_2)
            || viewModel.togglesRepository.isToggleEnabled(Toggle.JALVENEX_ENDING)


        // In phase 2 the action button stays, the secondary button is hidden and show-more becomes
        // the information button. Otherwise the action button is hidden and the secondary button
        // carries the information link.
        if (phase2) {
            binding?.secondaryButton?.isVisible = false
            bindInformationButton(binding?.showMoreButton, data)
        } else {
            binding?.actionButton?.isVisible = false
            bindInformationButton(binding?.secondaryButton, data)
        }

        binding?.closeButton?.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * Does nothing for a null button. Otherwise it makes the button visible and overwrites its
     * label. A click opens informationUrl only if some activity resolves it, so an unhandled URL
     * is ignored.
     */
    fun bindInformationButton(button: Button?, data: CommunicationMigration?) {
        val informationButton = button ?: return

        informationButton.isVisible = true
        informationButton.text = data?.informationButton
        informationButton.setSafeClickListener {
            with(Intent(Intent.ACTION_VIEW, Uri.parse(data?.informationUrl))) {
                if (resolveActivity(requireContext().packageManager) != null) {
                    ContextCompat.startActivity(requireContext(), this, null)
                }
            }
        }
    }
}
