/*
 * Shows the subscription plans screen. On creation it copies the account status argument into
 * InAppViewModel and starts loading the landing page. Once the view exists it sets up the toolbar,
 * observes the view model's purchase and auth streams and the shared login state, and builds a
 * terms line with two clickable policy links. The observer classes get this fragment itself, and
 * the public visibility methods and companion helpers switch between the hidden, error, retry and
 * loading layouts.
 */
package br.com.jalvenex.purchase

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.account2.AccountLocalStore
import app.analytics.EventTracker
import app.session2.LoginController
import app.session2.SessionManager2
import app.purchase.AuthStateObserver
import app.purchase.BackClickListener
import app.purchase.InAppStateObserver
import app.purchase.InAppViewModel
import app.purchase.LoginStateObserver
import app.purchase.PlanAdapter
import app.purchase.GloboIdLoginHandler
import app.purchase.PolicyLinkSpan
import vending.bridge.SdkGateway
import app.ui.common.EventObserver
import br.com.jalvenex.data.model.AccountStatus
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.data.session.SessionState
import br.com.jalvenex.databinding.FragmentInAppBinding
import br.com.jalvenex.login.LoginViewModel
import br.com.quarerio.android.R
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class InAppFragment : Fragment() {

    /**
     * Created by the delegate in INFLATE mode, so onCreateView ignores its inflater and container
     * and returns this binding's root.
     */
    val viewDataBinding: FragmentInAppBinding by viewBinding(CreateMethod.INFLATE)

    val inAppViewModel: InAppViewModel by viewModel()
    /**
     * Koin's sharedViewModel ties this to the host activity, so its login state is shared with
     * other fragments in that activity.
     */
    val loginViewModel: LoginViewModel by sharedViewModel()
    /**
     * Built on first use, which is in onViewCreated; its login handler holds this fragment.
     */
    val adapter: PlanAdapter by lazy { PlanAdapter(GloboIdLoginHandler(this)) }

    @JvmField var statusCache: String? = null

    var firstLoad = true

    var firstStatusCheck = true

    @JvmField var isLoading = false

    @JvmField var isActive = true

    val trackProvider: LoginController by inject()

    val analyticsService: EventTracker by inject()

    val sessionService: SessionManager2 by inject()

    val billingService: AccountLocalStore by inject()

    val purchaseHelper: SdkGateway by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments bundle. A missing
        // "accountStatus" string leaves the view model's value unchanged.
        requireArguments().getString("accountStatus")?.let {
            inAppViewModel.accountStatus = AccountStatus.valueOf(it)
        }
        // Loading starts before the view exists. Results reach the UI through LiveData observed in
        // onViewCreated, which passes the latest value on to the new observer.
        inAppViewModel.loadLandingPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding's loading flag starts false; showError sets it to true.
        viewDataBinding.loading = false
        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()
        analyticsService.logScreenView(requireActivity(), "Assinatura", "Fluxo de Assinatura", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = viewDataBinding.toolbarTransparent
        // The toolbar is made the action bar, with a close icon as the up indicator, only when the
        // host is PurchaseActivity.
        if (activity is PurchaseActivity) {
            (activity as PurchaseActivity).setSupportActionBar(toolbar)
            toolbar.setNavigationOnClickListener(BackClickListener(activity as PurchaseActivity))
            (activity as PurchaseActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            (activity as PurchaseActivity).supportActionBar?.setDisplayShowTitleEnabled(true)
            (activity as PurchaseActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        }
        val policyPath = getString(R.string.termofuse_policy_option)
        val linkPolicy = PolicyLinkSpan("/termosdeuso")
        // The observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed, while the view models keep their data.
        inAppViewModel.inAppPurchase.observe(viewLifecycleOwner, InAppStateObserver(this))
        // Auth and login results pass through EventObserver before reaching the observers that
        // hold this fragment.
        inAppViewModel.authResponse.observe(viewLifecycleOwner, EventObserver(AuthStateObserver(this)))
        loginViewModel.loginState.observe(viewLifecycleOwner, EventObserver(LoginStateObserver(this)))

        val txt1 = buildLinkText(policyPath, span = linkPolicy)

        // The separator gets a space on each side. For example, "and" becomes " and ", so the two
        // links don't run together.
        val and = "${' '}${getString(R.string.privacy_and)}${' '}"
        // isWhite false makes the separator normal grey text with no click span.
        val txt2 = buildLinkText(and, false)

        val priv = getString(R.string.privacy_policy_option)
        val linkPrivacy = PolicyLinkSpan("/privacidade")
        val txt3 = buildLinkText(priv, span = linkPrivacy)

        // The result reads as policy link, separator, privacy link, each part keeping its own
        // spans.
        val linkText = TextUtils.concat(txt1, txt2, txt3)
        viewDataBinding.termsText.text = linkText
        // Without LinkMovementMethod, the ClickableSpans in the text would not respond to taps.
        viewDataBinding.termsText.movementMethod = LinkMovementMethod.getInstance()

        // Content stays hidden until a state from the view model reveals it.
        setContentVisibility(View.GONE)

        viewDataBinding.plansList.adapter = adapter
        viewDataBinding.plansList.isNestedScrollingEnabled = false
    }

    companion object {

        @JvmStatic
        fun showRetryView(fragment: InAppFragment) {
            fragment.run {
                setContentVisibility(View.VISIBLE)
                viewDataBinding.errorLayout.root.visibility = View.VISIBLE
                viewDataBinding.loadingLayout.visibility = View.GONE
                viewDataBinding.loading = false
            }
        }

        @JvmStatic
        fun showNotSellingMessage(fragment: InAppFragment) {
            val message = fragment.getString(R.string.not_selling_message)
            val pg = fragment.inAppViewModel.landingPage
            // Reports the subscription error to analytics before leaving for the error screen
            val firebase = fragment.analyticsService.firebase
            // The screen parameters use the view model's landing page, then get category, action
            // and a label cut by truncate with a limit of 100.
            val params = firebase.buildScreenParams(firebase.screenName, pg, null)
            params.putString("event_category", "assine")
            params.putString("event_action", "retornou")
            params.putString("event_label", firebase.truncate(message, 100))
            firebase.analytics.logEvent("assine_erro", params)
            // The error screen gets a generic title and the same message that was logged.
            fragment.findNavController().navigate(
                R.id.action_nav_inapp_to_drasanoFragment,
                bundleOf(
                    "title" to fragment.getString(R.string.we_have_problems),
                    "message" to message
                )
            )
        }

        @JvmStatic
        fun logout(fragment: InAppFragment) {
            fragment.sessionService.updateSession(SessionState.LOGOUT)
        }
    }

    /**
     * Bold white is used for links and normal grey for connecting text. Span is null for text with
     * no link.
     */
    private fun buildLinkText(
        text: String,
        isWhite: Boolean = true,
        span: ClickableSpan? = null
    ): SpannableString {
        val color = if (isWhite) R.color.white else R.color.grey_text_medium
        val colorBlue = ContextCompat.getColor(requireContext(), color)
        val boldStyle = StyleSpan(if (isWhite) Typeface.BOLD else Typeface.NORMAL)
        val spnnbStrPolicy = SpannableString(text)
        val spnnbClrPolicy = ForegroundColorSpan(colorBlue)
        // Bold uses INCLUSIVE_INCLUSIVE flags, while the colour and click spans use flag 0. Each
        // covers the whole text.
        spnnbStrPolicy.setSpan(boldStyle, 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spnnbStrPolicy.setSpan(spnnbClrPolicy, 0, text.length, 0)
        spnnbStrPolicy.setSpan(span, 0, text.length, 0)
        return spnnbStrPolicy
    }

    fun setContentVisibility(visibility: Int) {
        viewDataBinding.backgroundImage.visibility = visibility
        viewDataBinding.headerLayout.visibility = visibility
        viewDataBinding.contentLayout.visibility = visibility
    }

    fun showError(error: ErrorModel) {
        // The message is wrapped in Error so Timber logs it with a stack trace under this class's
        // name.
        Timber.tag(InAppFragment::class.java.simpleName).e(Error(error.message))
        setContentVisibility(View.GONE)
        viewDataBinding.errorLayout.root.visibility = View.GONE
        viewDataBinding.loadingLayout.visibility = View.GONE
        // The retry action reloads the landing page, so a new result comes back through the same
        // inAppPurchase observer.
        error.action = {
            inAppViewModel.loadLandingPage()
        }
        viewDataBinding.loading = true
        viewDataBinding.error = error
    }

    /**
     * Hides the content and error layouts and shows the loading layout.
     */
    fun showContent() {
        setContentVisibility(View.GONE)
        viewDataBinding.errorLayout.root.visibility = View.GONE
        viewDataBinding.loadingLayout.visibility = View.VISIBLE
        viewDataBinding.loading = false
    }
}
