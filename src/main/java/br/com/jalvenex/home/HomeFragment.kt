/*
 * Hosts the home screen, which shows the catalog page held by the track view model. onCreate
 * starts the page load and handles an optional email-confirmation token from the arguments.
 * onViewCreated wires the toolbar, the track list callbacks, the swipe-refresh control and
 * observers on both view models' LiveData, each handled by a helper object given this fragment.
 * showError and hideLoading move the screen from its loading state to an error view. Session
 * changes are received only between onStart and onStop.
 */
package br.com.jalvenex.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.account2.AccountLocalStore
import app.analytics.EventTracker
import app.home.HomeDialogHandler
import app.home.HomeErrorObserver
import app.home.HomeItemSelectedAction
import app.home.HomeNavigateAction
import app.home.HomeRefreshAction
import app.home.HomeRefreshListener
import app.home.HomeStateObserver
import app.home.HomeViewModel
import app.home.sendCheckAccountEmail
import app.navigation.NavigationHelpersKt
import app.session2.SessionListener
import app.session2.SessionManager2
import app.tracks.viewmodel.TrackViewModel
import app.ui.common.EventObserver
import app.ui.common.setupMainToolbar
import app.ui.common.showCustomDialog
import br.com.jalvenex.components.dialog.DialogCustom
import br.com.jalvenex.data.ResultState
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.data.session.SessionState
import br.com.jalvenex.databinding.FragmentHomeBinding
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import timber.log.Timber
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : Fragment(), SessionListener {

    val catalogViewModel: TrackViewModel by viewModel()

    val homeViewModel: HomeViewModel by viewModel()
    val sessionManager: SessionManager2 by inject()
    val analyticsTracker: AccountLocalStore by inject()
    val screenTracker: EventTracker by inject()

    /**
     * The delegate inflates the layout itself, so onCreateView only has to return its root.
     */
    val binding by viewBinding<FragmentHomeBinding>(CreateMethod.INFLATE)

    /**
     * Filled from the track list when the view is destroyed; the field lives on the fragment, so
     * it outlasts the view.
     */
    var scrollPositions = hashMapOf<Int, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The home screen is the catalog page at the root path
        catalogViewModel.path = "/"
        // Loading here rather than in onViewCreated runs it once per fragment instance, not on
        // every view recreation.
        catalogViewModel.loadPage(true)
        // requireArguments throws if the fragment was created without arguments; a missing key
        // yields null and skips the check.
        val confirmEmailToken = requireArguments().getString("confirm_email_token", null)
        if (confirmEmailToken != null) {
            // The token is sent only with an active session; otherwise the user gets a dialog and
            // the token is dropped.
            if (sessionManager.isSessionActive()) {
                homeViewModel.viewModelScope.launch { homeViewModel.sendCheckAccountEmail(confirmEmailToken) }
            } else {
                showCustomDialog(requireActivity(), DialogCustom(description = getString(R.string.check_account_email_user_not_logged_in), positiveButtonName = getString(R.string.ok_got_it)))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Content starts hidden; showError is one place that makes it visible.
        binding.setVisible(false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scrollPositions = binding.customTrackList.getPositions()
    }

    override fun onResume() {
        super.onResume()
        screenTracker.logScreenView(requireActivity(), "home", "home", null)
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so onSessionChanged never runs against the view while the
        // fragment is stopped.
        sessionManager.addSessionListener(this)
    }

    override fun onStop() {
        super.onStop()
        sessionManager.removeSessionListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar setup needs MainActivity as host and a toolbar with the expected id; otherwise
        // it is skipped.
        if (activity is MainActivity) {
            val toolbar: Toolbar? = binding.includedToolbar.findViewById(R.id.toolbar_default)
            if (toolbar != null) {
                activity?.let { setupMainToolbar(it, toolbar, true, true) }
                val navController = findNavController()
                NavigationHelpersKt.setupSearchButton(navController, toolbar, screenTracker)
            }
        }
        // The helper objects are cast to the function types that setup expects.
        binding.customTrackList.setup(viewLifecycleOwner, HomeNavigateAction(this) as (String?, String) -> Unit, HomeItemSelectedAction(this) as (Int, String) -> Unit)
        val refreshLayout = binding.swipeRefresh
        // Pull-to-refresh starts disabled; showError also turns it off.
        refreshLayout.isEnabled = false
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.red_default))
        refreshLayout.setOnRefreshListener(HomeRefreshListener(this))
        catalogViewModel.pageResult.observe(viewLifecycleOwner, HomeStateObserver(this))
        catalogViewModel.paginationResult.observe(viewLifecycleOwner, HomeErrorObserver(this))
        homeViewModel.refresh.observe(viewLifecycleOwner, EventObserver(HomeRefreshAction(this) as (Unit) -> Unit))
        homeViewModel.state.observe(viewLifecycleOwner, EventObserver(HomeDialogHandler(this) as (ResultState<Unit>) -> Unit))
    }

    /**
     * Logs the error, clears whichever loading indicator is active, hides the list and shows the
     * error view instead.
     */
    fun showError(error: ErrorModel) {
        Timber.e(Error(error.message))
        hideLoading()
        binding.customTrackList.setVisibility(View.GONE)
        binding.setVisible(true)
        // The retry action reloads the page the same way onCreate does.
        error.action = { catalogViewModel.loadPage(true) }
        binding.setErrorModel(error)
        binding.swipeRefresh.isEnabled = false
    }

    /**
     * Clears one indicator per call: the swipe spinner if it is running, otherwise the full-screen
     * loading view.
     */
    fun hideLoading() {
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        } else {
            binding.includedLoading.setVisibility(View.GONE)
        }
    }

    override fun onSessionChanged(sessionState: SessionState) {
        // Only LOGOUT hides the banner; other states leave it as it is.
        if (sessionState == SessionState.LOGOUT) {
            binding.bannerWarnning.setVisibility(View.GONE)
        }
    }
}
