/*
 * Shows a screen of links to the app's policy documents. It logs a screen view on every resume.
 * Once the view exists, it sets up the shared toolbar and gives each of the four buttons its own
 * listener object, each built with this fragment.
 */
package br.com.jalvenex.policy.policylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.analytics.EventTracker
import app.policy.list.PolicyListDownloadClickListener
import app.policy.list.PolicyListPrivacyClickListener
import app.policy.list.PolicyListSecurityClickListener
import app.policy.list.PolicyListTermsClickListener
import app.ui.common.setupMainToolbar
import br.com.jalvenex.databinding.FragmentPolicyListBinding
import br.com.quarerio.android.R
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.android.ext.android.inject

class PolicyListFragment : Fragment() {
    /**
     * The delegate inflates the layout itself the first time it is read, without a parent, so
     * onCreateView only has to return its root.
     */
    private val dataBinding: FragmentPolicyListBinding by viewBinding(CreateMethod.INFLATE)
    val tracker: EventTracker by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return dataBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Logged in onResume rather than at creation, so coming back to this screen from another
        // one logs it again.
        tracker.logScreenView(requireActivity(), "minha-conta", "termos e politica", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar sits inside an included layout and is found by id; the !! throws if that
        // layout has no R.id.toolbar_default.
        val toolbar: Toolbar = dataBinding.includedToolbar
                .findViewById<Toolbar>(R.id.toolbar_default)!!

        // Skipped when the fragment is not attached to an activity.
        activity?.let { setupMainToolbar(it, toolbar, false, false) }

        dataBinding.downloadButton.setOnClickListener(PolicyListDownloadClickListener(this))
        dataBinding.privacyButton.setOnClickListener(PolicyListPrivacyClickListener(this))
        dataBinding.securityButton.setOnClickListener(PolicyListSecurityClickListener(this))
        dataBinding.termsOfUseButton.setOnClickListener(PolicyListTermsClickListener(this))
    }
}
