/*
 * Shows an operator-specific migration notice whose content is applied through observer objects
 * rather than set directly. onViewCreated requests the communication for the operator code passed
 * in the arguments and observes it with MigrationStateObserver. It also observes the account with
 * MigrationLogoutObserver and gives the close button a MigrationRetryListener, each constructed
 * with this fragment. Those objects can reach the binding and the public helpers for HTML text,
 * info buttons, links and going back.
 */
package br.com.jalvenex.tapumeprovidersmigrationcommunication

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.communication.MigrationCommunicationViewModel
import app.communication.MigrationLogoutObserver
import app.communication.MigrationRetryListener
import app.communication.MigrationStateObserver
import app.session2.SessionManager2
import br.com.jalvenex.data.communication.model.DataInfoButton
import br.com.jalvenex.databinding.FragmentDrasanoProvidersMigrationCommunicationBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.setSafeClickListener

class DrasanoProvidersMigrationComunicationFragment : Fragment() {

    @JvmField var binding: FragmentDrasanoProvidersMigrationCommunicationBinding? = null

    private val viewModel: MigrationCommunicationViewModel by viewModel()
    val sessionManager: SessionManager2 by inject()

    fun navigateBack() {
        // Delegates to the host activity's back handling and does nothing when the fragment is
        // detached.
        activity?.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDrasanoProvidersMigrationCommunicationBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When operator_cod is absent no request is made, so the state observer is never
        // registered.
        arguments?.getString("operator_cod").let { operatorCode ->
            if(operatorCode != null) {
                // Arguments are present whenever this runs, so the flag is false unless
                // isAuthProviderMigrated was passed. The viewLifecycleOwner ties observation to
                // the view's lifetime.
                viewModel.getCommunicationOperatorCode(
                    operatorCode,
                    arguments?.getBoolean("isAuthProviderMigrated", false)
                ).observe(viewLifecycleOwner, MigrationStateObserver(this))
            }
        }

        viewModel.account.observe(viewLifecycleOwner, MigrationLogoutObserver(this))

        binding?.closeButton?.setOnClickListener(MigrationRetryListener(this))
    }

    fun toSpanned(text: String?): Spanned {
        // FROM_HTML_MODE_LEGACY needs API 24 (N), so older devices use the single-argument
        // fromHtml.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text)
        }
    }

    fun setupInfoButton(
        infoButton: DataInfoButton,
        button: Button?
    ) {
        // A null button is skipped. Otherwise the button is labelled, shown, and opens
        // infoButton.href on click.
        button?.apply {
            setText(infoButton.text)
            isVisible = true
            setSafeClickListener {
                openLink(infoButton.href)
            }
        }
    }

    fun openLink(href: String?) {
        with(Intent(Intent.ACTION_VIEW, Uri.parse(href))) {
            // The intent is started only if some activity can resolve it, so a link no app handles
            // is silently ignored.
            if (resolveActivity(requireContext().packageManager) != null) {
                ContextCompat.startActivity(requireContext(), this, null)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
