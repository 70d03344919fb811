/*
 * Shows an authentication error screen. onCreate reads the title, message and account status from
 * the fragment arguments, and onViewCreated later puts them on the views, so both steps depend on
 * that order. The account status decides the primary button's label and click handler, and whether
 * the exit button is shown. Each time the fragment resumes, it logs a screen view whose path
 * includes the message.
 */
package br.com.jalvenex.login.auth.globoid.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.analytics.EventTracker
import br.com.jalvenex.data.model.AccountStatus
import br.com.jalvenex.databinding.FragmentErrorAuthenticationBinding
import app.ui.common.setupToolbar
import br.com.quarerio.android.R
import org.koin.android.ext.android.inject
import app.ui.ViewUtils

class ErrorAuthenticationFragment: Fragment() {

    /**
     * Assigned in onCreateView and read only through safe calls, so view updates made before
     * inflation do nothing.
     */
    private var binding: FragmentErrorAuthenticationBinding? = null

    /**
     * Stays null when the "accountStatus" argument is missing. A null status takes the else branch
     * below, and the exit button is still shown.
     */
    @JvmField var accountStatus: AccountStatus? = null

    private val analyticsDelegate: EventTracker by inject()
    private var title = ""
    private var message = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing title or message defaults to an empty string, so the text view shows blank
        // text rather than failing.
        title = requireArguments().getString("title", "")
        message = requireArguments().getString("message", "")
        accountStatus = requireArguments().getParcelable("accountStatus")
        val landingPageUrl = requireArguments().getString("landingPageUrl", getString(R.string.subscribe_url))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return FragmentErrorAuthenticationBinding.inflate(inflater).apply {
            lifecycleOwner = lifecycleOwner
            binding = this
        }.root
    }

    override fun onResume() {
        super.onResume()
        // This local shadows the title field and is built from the message. For example, a message
        // of "Conta bloqueada" gives "/login/erro/Conta bloqueada".
        val title = "/login/erro/%s".format(message)
        analyticsDelegate.logScreenView(requireActivity(), "login", title, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.tvTitle?.text = title
        binding?.tvMessage?.text = message

        // CANCELLED and NOT_SUBSCRIBED lead to a purchase flow. The four dependency or in-app
        // failures get an acknowledge button that goes home. Any other status leaves the primary
        // button as the layout defines it.
        when(accountStatus){
            AccountStatus.CANCELLED ->
                binding?.btPrimaryAction?.run {
                    text = getString(R.string.subscribe_again)
                    visibility = View.VISIBLE
                    ViewUtils.setClickListener(this, app.login.globoid.error.PurchaseWithStatusClickHandler(this@ErrorAuthenticationFragment))
                }
            AccountStatus.NOT_SUBSCRIBED ->
                binding?.btPrimaryAction?.run {
                    text = getString(R.string.try_for_free)
                    visibility = View.VISIBLE
                    ViewUtils.setClickListener(this, app.login.globoid.error.PurchaseClickHandler(this@ErrorAuthenticationFragment))
                }
            AccountStatus.INAPP_ERROR,
            AccountStatus.FAILED_DEPENDENCY_MPX_PROV,
            AccountStatus.FAILED_DEPENDENCY_MPX,
            AccountStatus.FAILED_DEPENDENCY_PROV ->
                binding?.btPrimaryAction?.run {
                    text = getString(R.string.ok_got_it)
                    visibility = View.VISIBLE
                    ViewUtils.setClickListener(this, app.login.globoid.error.HomeClickHandler(this@ErrorAuthenticationFragment))
                }
            else -> { /* nothing to do here */
            }
        }

        // Every status outside the four failure cases, including null, CANCELLED and
        // NOT_SUBSCRIBED, also gets the exit button. The failure cases keep only the home button.
        if(accountStatus !in setOf(AccountStatus.INAPP_ERROR, AccountStatus.FAILED_DEPENDENCY_MPX_PROV, AccountStatus.FAILED_DEPENDENCY_MPX, AccountStatus.FAILED_DEPENDENCY_PROV)) {
            binding?.btSecondaryAction?.visibility = View.VISIBLE
            binding?.btSecondaryAction?.let { ViewUtils.setClickListener(it, app.login.globoid.error.ExitClickHandler(this)) }
        }
        // The toolbar is set up only if the included layout contains a view with this id.
        binding?.includedToolbar?.findViewById<Toolbar>(R.id.toolbar_default)?.let {
            setupToolbar(requireActivity(), it, true)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
