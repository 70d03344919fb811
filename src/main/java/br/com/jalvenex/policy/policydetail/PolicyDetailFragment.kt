/*
 * Shows a policy or terms page whose content is loaded by PolicyDetailViewModel for a path taken
 * from a deep link or from the fragment arguments. The path is set and loading starts in onCreate.
 * The view then builds a Markdown renderer, sets up the toolbar according to the host activity,
 * and hands page updates to PolicyDetailObserver. onResume logs a screen view named after the
 * path. showError puts an error model with a reload action on the binding.
 */
package br.com.jalvenex.policy.policydetail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.databinding.FragmentPolicyDetailBinding
import br.com.jalvenex.login.LoginActivity
import br.com.jalvenex.navigation.MainActivity
import br.com.jalvenex.purchase.PurchaseActivity
import br.com.quarerio.android.R

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.linkify.LinkifyPlugin

import app.navigation.NavigationHelpersKt
import app.policy.detail.PolicyDetailObserver
import app.policy.detail.PolicyDetailViewModel
import app.analytics.EventTracker
import app.ui.common.setupMainToolbar
import app.ui.common.setupToolbar

import timber.log.Timber

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PolicyDetailFragment : Fragment() {

    private val viewModel by viewModel<PolicyDetailViewModel>()

    val dataBinding: FragmentPolicyDetailBinding by viewBinding(CreateMethod.INFLATE)

    private val appBarConfig by inject<EventTracker>()

    // Markdown renderer for the policy page, released together with the view
    var markdownView: Markwon? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without an arguments bundle.
        val args = requireArguments()
        val deeplink = args.get(NavController.KEY_DEEP_LINK_INTENT)
        // The deep link path wins over the "policyPath" argument, so an intent with data path
        // "/privacidade" loads that page even if an argument is also present.
        val deeplinkPath = (deeplink as? Intent)?.data?.path
        val policyPath = deeplinkPath ?: args.getString("policyPath")

        if (policyPath != null) {
            viewModel.path = policyPath
            viewModel.loadPage()
        } else {
            // With no path from either source there is nothing to load, so the fragment leaves by
            // navigating up.
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = requireContext()

        // The renderer is rebuilt on each view creation, with white links and the heading
        // multipliers from headingScales.
        markdownView = Markwon.builder(context)
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    builder.linkColor(ContextCompat.getColor(requireContext(), R.color.white))
                    builder.headingTextSizeMultipliers(headingScales)
                }
            })
            .usePlugin(LinkifyPlugin.create())
            .build()

        return dataBinding.root
    }


    override fun onDestroyView() {
        markdownView = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Maps the loaded path to the page name used in analytics. For example, "/seguranca"
        // becomes "politica_de_seguranca". Any other path falls through to the generic label.
        val page = when (viewModel.path) {
            "/politica-de-download" -> "politica_de_download"
            "/privacidade" -> "politica_de_privacidade"
            "/seguranca" -> "politica_de_seguranca"
            "/termosdeuso" -> "termos_de_uso"
            else -> "termos e politica"
        }

        appBarConfig.logScreenView(requireActivity(), "minha-conta", page, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = dataBinding.includedToolbar.findViewById<Toolbar>(R.id.toolbar_default)!!
        // Toolbar setup depends on the host activity. Only MainActivity gets the search button. A
        // host of any other type gets no toolbar setup here.
        when (requireActivity()) {
            is MainActivity -> {
                activity?.let { setupMainToolbar(it, toolbar, showMenuIcon = false, showCastButton = false) }
                val navController = findNavController()
                NavigationHelpersKt.setupSearchButton(navController, toolbar, appBarConfig)
            }
            is LoginActivity -> {
                activity?.let { setupToolbar(it, toolbar, true) }
            }
            is PurchaseActivity -> {
                activity?.let { setupToolbar(it, toolbar, true) }
            }
        }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, while the
        // view model keeps its loaded page.
        viewModel.page.observe(viewLifecycleOwner, PolicyDetailObserver(this))
    }

    fun showError(errorModel: ErrorModel?) {
        Timber.tag(PolicyDetailFragment::class.java.simpleName)
                .e(Error(errorModel?.message))

        // A null model is replaced by the generic error text, but the log line above still records
        // the null message.
        val error = errorModel ?: ErrorModel(message = getString(R.string.error_message_content))
        dataBinding.setShowContent(false)
        dataBinding.setLoading(true)
        dataBinding.setError(error.apply {
            // The error's action reloads through the view model, which still holds the same path.
            action = viewModel::loadPage
        })
    }

    companion object {
        /**
         * Holds one size multiplier per Markdown heading level, from level one to level six.
         */
        val headingScales = floatArrayOf(1.7f, 1.5f, 1.17f, 1.0f, 0.83f, 0.67f)
    }
}
