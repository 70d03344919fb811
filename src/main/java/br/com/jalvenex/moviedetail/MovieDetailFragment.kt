/*
 * Shows one movie's detail screen: it reads the "movie_name" argument, builds the view model's
 * slug from it, registers handler objects (each given this fragment) on the view models' LiveData
 * and starts the load. Each resume and each session change runs onUpdate, which reloads the user's
 * data when a session is active and rewires the rating and watch buttons. A watch click goes from
 * the download status through the cast, suspension, entitlement and device checks, then a
 * rating-based PIN check, and ends in startPlayer's navigation. The session listener is held only
 * between onStart and onStop, and the download view model is attached in onResume and detached in
 * onPause.
 */
package br.com.jalvenex.moviedetail

import unnamed.MovieDetailStateObserver as DeviceEventHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.account2.AccountLocalStore
import app.analytics.EventTracker
import app.session2.SessionListener
import app.session2.SessionManager2
import app.device.DeviceViewModel
import app.download.ui.DownloadViewModel
import app.moviedetail.delayed.BookmarkStateObserver
import app.moviedetail.delayed.CancellationObserver
import app.moviedetail.delayed.CancellationProgressObserver
import app.moviedetail.delayed.DeepLinkNavigator
import app.moviedetail.delayed.DownloadStateObserver
import app.moviedetail.delayed.EntitlementStatusObserver
import app.moviedetail.delayed.ErrorStateObserver
import app.moviedetail.delayed.MovieDetailViewModel
import app.moviedetail.delayed.MovieViewStateObserver
import app.moviedetail.delayed.NotLoggedInWatchButtonInit
import app.moviedetail.delayed.OutOfStorageObserver
import app.moviedetail.delayed.RatingDialogClickListener
import app.moviedetail.delayed.RatingStateObserver
import app.moviedetail.delayed.RentalCancelObserver
import app.moviedetail.delayed.StorageCheckHandler
import app.moviedetail.delayed.ResultStateCollector
import app.moviedetail.delayed.ViewStateHandler
import app.moviedetail.delayed.WatchedStateObserver
import app.ui.common.setupNavigationToolbar
import app.ui.common.EventObserver
import app.ui.ViewUtils
import app.ui.setSafeClickListener
import app.ui.common.setupMainToolbar as setupToolbar
import app.ui.common.showDialog
import br.com.jalvenex.SecurityBaseFragment
import br.com.jalvenex.account.AccountStatusDialogFragment
import br.com.jalvenex.components.dialog.DialogCustom
import br.com.jalvenex.data.downloadtogo.DownloadingProcess
import br.com.jalvenex.data.model.AccountStatus
import br.com.jalvenex.data.model.ErrorModel
import br.com.jalvenex.data.session.SessionState
import br.com.jalvenex.databinding.FragmentMovieDetailBinding
import br.com.jalvenex.navigation.MainActivity
import br.com.quarerio.android.R
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.cast.framework.CastState
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import kotlin.reflect.KProperty

class MovieDetailFragment : SecurityBaseFragment(), SessionListener {

    /**
     * Resume point that startPlayer uses for online playback; offline playback ignores it and
     * starts at 0.
     */
    var playbackPosition: Int = 0
    val movieDetailViewModel: MovieDetailViewModel by viewModel()
    val downloadViewModel: DownloadViewModel by viewModel()
    val deviceViewModel: DeviceViewModel by viewModel()
    val viewDataBinding: FragmentMovieDetailBinding by viewBinding(CreateMethod.INFLATE)
    val sessionManager: SessionManager2 by inject()
    private val accountLocalStore: AccountLocalStore by inject()
    val eventTracker: EventTracker by inject()
    /**
     * Either actionDownload or securityPin, which handlePendingAction dispatches on; each watch
     * click resets it to actionDownload.
     */
    var pendingAction = actionDownload
    /**
     * Set only on first creation, so after a recreation with saved state it stays null, because it
     * is never written to the outgoing bundle.
     */
    var action: String? = null
    /**
     * Filled from trackList in onDestroyView, so the list's positions outlive a view rebuild while
     * this fragment instance lives.
     */
    var scrollPositions = hashMapOf<Int, Int>()

    companion object {
        const val actionDownload = 1
        const val securityPin = 2

        /** The delegated properties' list that the screen's handlers read (unused by them). */
        @JvmField
        val properties = arrayOf<KProperty<Any>>()
    }

    // The screen's parts under the names its handlers call them by.
    fun binding() = viewDataBinding
    val binding get() = viewDataBinding
    /**
     * The JvmName annotations give Java callers viewModel() and getViewModel() without clashing
     * with the Kotlin names detailViewModel()/detailViewModel.
     */
    @JvmName("viewModel") fun detailViewModel() = movieDetailViewModel
    @get:JvmName("getViewModel") val detailViewModel get() = movieDetailViewModel
    val movieViewModel get() = movieDetailViewModel
    fun eventTracker() = eventTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Checking for null skips re-reading the argument when the fragment is restored.
        if (savedInstanceState == null) {
            action = requireArguments().getString("action")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The error layout is hidden before the root is returned, so the first frame never shows a
        // stale error state.
        with(viewDataBinding) {
            setShowError(false)
        }
        return viewDataBinding.root
    }

    override fun onDestroyView() {
        // Read before super.onDestroyView(), while the binding's view still exists.
        scrollPositions = viewDataBinding.trackList.getPositions()
        super.onDestroyView()
    }

    override fun onPause() {
        // Paired with attachUIToActivity in onResume, so the download UI is linked only while the
        // screen is in the foreground.
        downloadViewModel.deAttachFromActivity()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // On the first show this runs after onViewCreated's loadMovie, so an active session loads
        // the movie a second time here.
        onUpdate()
        viewDataBinding.descriptionText.requestFocus(View.FOCUS_UP)
        downloadViewModel.attachUIToActivity()
        downloadViewModel.addObserverOnVirtuoso()
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so onSessionChanged fires only while the fragment
        // is started.
        sessionManager.addSessionListener(this)
    }

    override fun onStop() {
        super.onStop()
        sessionManager.removeSessionListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is set up only inside MainActivity; a colour of 0 makes its background fully
        // transparent.
        if (activity is MainActivity) {
            val toolbar = viewDataBinding.includedToolbar as Toolbar
            toolbar.setBackgroundColor(0)
            activity?.let { setupToolbar(it, toolbar, false, true) }
            setupNavigationToolbar(findNavController(), toolbar, eventTracker)
        }

        // No third argument is passed to the track list's setup.
        viewDataBinding.trackList.setup(viewLifecycleOwner, DeepLinkNavigator(this), null)

        viewDataBinding.actionsLayout.downloadContainer.isVisible = downloadViewModel.isFeatureEnabled

        // The argument defaults to "", and the slug gets a fixed prefix, e.g. "matrix" gives
        // "/filme/matrix".
        val movieName = requireArguments().getString("movie_name", "")
        movieDetailViewModel.movieNamePath = movieName
        movieDetailViewModel.movieSlug = "/filme/$movieName"

        // Observers are registered before loadMovie() starts the load.
        bindObservers()
        movieDetailViewModel.loadMovie()
    }

    override fun onSessionChanged(sessionState: SessionState) {
        onUpdate()
    }

    private fun bindObservers() {
        // Each handler receives this fragment and calls its public methods; some are wrapped in
        // EventObserver, others observe directly.
        movieDetailViewModel.movieState.observe(viewLifecycleOwner, EventObserver(MovieViewStateObserver(this)))

        // The same handler type is built with 0 for updateResult and with 1 for registerResult
        // below.
        deviceViewModel.updateResult.observe(viewLifecycleOwner, EventObserver(DeviceEventHandler(0, this)))

        deviceViewModel.registerResult.observe(viewLifecycleOwner, EventObserver(DeviceEventHandler(1, this)))

        movieDetailViewModel.bookmarkResult.observe(viewLifecycleOwner, BookmarkStateObserver(this))

        movieDetailViewModel.addBookmarkState.observe(viewLifecycleOwner, EventObserver(ViewStateHandler(this)))

        movieDetailViewModel.watchedMovies.observe(viewLifecycleOwner, WatchedStateObserver(this))

        movieDetailViewModel.userRating.observe(viewLifecycleOwner, RatingStateObserver(this))

        movieDetailViewModel.addRatingResult.observe(viewLifecycleOwner, ErrorStateObserver(this))

        movieDetailViewModel.account.observe(viewLifecycleOwner, EntitlementStatusObserver(this))

        movieDetailViewModel.movieFinished.observe(viewLifecycleOwner, EventObserver(ResultStateCollector(this)))

        movieDetailViewModel.cancellation.observe(viewLifecycleOwner, CancellationObserver(this))

        movieDetailViewModel.cancellable.observe(viewLifecycleOwner, RentalCancelObserver(this))

        movieDetailViewModel.cancellationAllowed.observe(viewLifecycleOwner, CancellationProgressObserver(this))

        downloadViewModel.downloadState.observe(viewLifecycleOwner, EventObserver(DownloadStateObserver(this)))

        downloadViewModel.movieState.observe(
            viewLifecycleOwner,
            OutOfStorageObserver(this)
        )
    }

    /**
     * Only an active session relabels the watch button and reloads the movie, keep-watching,
     * bookmark and rating data; the rating listener and onMenuChanged run either way.
     */
    fun onUpdate() {
        if (sessionManager.isSessionActive()) {
            viewDataBinding.watchButton.text = getString(R.string.watch)
            movieDetailViewModel.loadMovie()
            movieDetailViewModel.loadKeepWatching()
            movieDetailViewModel.loadBookmarks()
            movieDetailViewModel.loadRatings()
        }
        viewDataBinding.actionsLayout.ratingButton.setSafeClickListener(RatingDialogClickListener(this))
        onMenuChanged()
    }

    /**
     * Order matters: suspension wins first. Only an explicit isActivated == false shows the
     * first-play dialog; a null entitlement or null flag falls through to updateDeviceId directly.
     */
    fun checkAccess() {
        when {
            movieDetailViewModel.isBlockedBySuspension -> showAccountSuspended()
            movieDetailViewModel.getEntitlement()?.isActivated == false -> {
                // The server's firstPlayMessage is shown when present, else the bundled text;
                // confirming runs updateDeviceId.
                showDialog(DialogCustom(
                    getString(R.string.first_play_alert_title),
                    movieDetailViewModel.getEntitlement()?.firstPlayMessage
                        ?: getString(R.string.first_play_alert_message),
                    getString(R.string.watch),
                    getString(android.R.string.cancel)
                )) {
                    updateDeviceId()
                }
            }
            else -> updateDeviceId()
        }
    }

    /**
     * A completed download plays with no PIN; any other status first passes requestPin, whose PIN
     * (or null) goes to startPlayer.
     */
    fun downloadCheck() {
        val status =
            downloadViewModel.resolveDownloadStatus(movieDetailViewModel.movie?.id.toString())
        when {
            (status == DownloadingProcess.COMPLETE) -> startPlayer(null, status)
            else -> requestPin { pinCode ->
                startPlayer(pinCode, status)
            }
        }
    }

    /**
     * The dialog's action opens the account error link only when the store holds one; the tag is
     * the SUSPENDED enum name.
     */
    fun showAccountSuspended() {
        val error = ErrorModel(
            title = getString(R.string.something_gone_wrong),
            message = getString(R.string.message_payment_suspension),
            action = {
                accountLocalStore.getAccountError()?.link?.let {
                    ViewUtils.openUrl(it, this.requireContext())
                }
            }
        )

        with(AccountStatusDialogFragment()) {
            this.errorModel = error
            this.show(this@MovieDetailFragment.requireActivity().supportFragmentManager, AccountStatus.SUSPENDED.name)
        }
    }

    /**
     * Without a movie path this returns silently and nothing is tracked or navigated.
     */
    fun startPlayer(token: String?, status: DownloadingProcess) {
        val moviePath = movieDetailViewModel.movie?.moviePath ?: return

        // offline movie always starts from the beginning. online flow continues from last position
        val position = if (status == DownloadingProcess.COMPLETE) {
            0
        } else {
            playbackPosition
        }

        eventTracker.eventMoviePlay(movieDetailViewModel.movie, position)

        // The player reads these bundle keys; "play_offline" repeats the COMPLETE check made for
        // the position.
        findNavController().navigate(
            R.id.nav_player,
            bundleOf(
                "video_id" to moviePath,
                "token_pin" to token,
                "position" to position,
                "play_offline" to (status == DownloadingProcess.COMPLETE),
                "movie" to movieDetailViewModel.movie
            ),
            null
        )
    }

    /**
     * An attempts value of -1 turns the check off. With a limit of 16, an age-18 rating asks for
     * validation and an age-14 rating calls action(null); a missing classification never asks.
     */
    fun requestPin(action: (String?) -> Unit) {
        val ratingLimit = accountLocalStore.attempts
        val movieRating = movieDetailViewModel.movie?.classificationCode

        if (ratingLimit != -1 && movieRating != null && movieRating.age >= ratingLimit) {
            requestSecurityValidation("Playback", action)
        } else {
            action(null)
        }
    }

    /**
     * Signed-in users get a watch-click flow, and signed-out users get NotLoggedInWatchButtonInit
     * once the lifecycle reaches STARTED.
     */
    fun onMenuChanged() {
        when {
            sessionManager.isSessionActive() -> viewDataBinding.watchButton.setSafeClickListener {
                pendingAction = actionDownload
                val downloadStatus =
                    downloadViewModel.resolveDownloadStatus(movieDetailViewModel.movie?.id.toString())
                // Only COMPLETE downloads take the offline branch; every other status goes through
                // checkAccess.
                when (downloadStatus) {
                    DownloadingProcess.COMPLETE -> when {
                        (downloadViewModel.castContext.getCastState() == CastState.CONNECTED || downloadViewModel.castContext.getCastState() == CastState.CONNECTING) -> {
                            requireActivity().showDialog(DialogCustom(
                                getString(R.string.download_casting_connected_title),
                                getString(R.string.download_casting_connected_message),
                                getString(android.R.string.ok)
                            ))
                        }
                        movieDetailViewModel.isBlockedBySuspension -> showAccountSuspended()
                        else -> downloadCheck()
                    }
                    else -> checkAccess()
                }
            }
            else -> lifecycleScope.launchWhenStarted { NotLoggedInWatchButtonInit(this@MovieDetailFragment).init() }
        }
    }

    /**
     * Any value other than the two constants does nothing; securityPin hands the PIN result to
     * StorageCheckHandler.
     */
    fun handlePendingAction() {
        when (pendingAction) {
            actionDownload -> downloadCheck()
            securityPin -> requestPin { StorageCheckHandler(this).invoke(it) }
        }
    }

    /**
     * JvmOverloads generates Java overloads for the defaults, which read isDownloadable at each
     * call, not once.
     */
    @JvmOverloads
    fun updateWatchButton(
        @StringRes stringId: Int,
        @DrawableRes drawableId: Int,
        @DrawableRes background: Int,
        isEnabled: Boolean = movieDetailViewModel.isDownloadable,
        isBtEnabled: Boolean = movieDetailViewModel.isDownloadable,
        showProgress: Boolean = false,
        progress: Int = 0,
        error: Boolean = false
    ) {
        with(viewDataBinding.actionsLayout) {
            downloadButton.errorState = error
            downloadButton.setText(stringId)
            downloadButton.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0)
            downloadButton.setBackgroundResource(background)
            // Look and clickability are set separately, so isEnabled=false with isBtEnabled=true
            // gives a dimmed (0.3 alpha) button that still responds.
            downloadButton.alpha = if (isEnabled) 1.0f else 0.3f
            downloadButton.isEnabled = isBtEnabled

            // Visibility is written only when it changes; the progress value is written every
            // call.
            if (downloadProgress.isVisible != showProgress) {
                downloadProgress.isVisible = showProgress
            }

            downloadProgress.progress = progress
        }
    }

    fun updateDeviceId() {
        deviceViewModel.updateDeviceIdSavedInfo()
    }

    /**
     * Runs handleClick on the dialog's confirm through the activity's showDialog.
     */
    fun showDialog(dialog: DialogCustom, handleClick: () -> Unit) {
        requireActivity().showDialog(dialog, handleClick = handleClick)
    }

    /**
     * The dialog has only an OK button and no click handler.
     */
    fun showErrorDialog(errorModel: ErrorModel) {
        val dialogText = DialogCustom(
            title = errorModel.title,
            description = errorModel.message,
            negativeButtonName = getString(android.R.string.ok)
        )
        requireActivity().showDialog(dialogText)
    }

    fun onMovieAdded(isAdd: Boolean) {
        // The session is refreshed whether the movie was added or removed; the snackbar appears
        // only on add, using "" when the title is missing.
        sessionManager.refresh()
        if (isAdd) {
            val message = getString(
                R.string.movie_added_successful,
                movieDetailViewModel.movie?.title ?: ""
            )
            Snackbar.make(viewDataBinding.root, message, Snackbar.LENGTH_LONG).show()
        }
    }

    fun showLoading() {
        viewDataBinding.svContent.visibility = View.GONE
        viewDataBinding.includedLoading.visibility = View.VISIBLE
        viewDataBinding.setShowError(false)
    }

    /**
     * The model's action is overwritten with onUpdate, so the error screen's retry reloads through
     * onUpdate whatever action the caller set.
     */
    fun showError(errorModel: ErrorModel) {
        Timber.tag(MovieDetailFragment::class.simpleName).e(Error(errorModel.message))
        viewDataBinding.svContent.visibility = View.GONE
        viewDataBinding.includedLoading.visibility = View.GONE
        errorModel.action = { onUpdate() }
        with(viewDataBinding) {
            setShowError(true)
            setError(errorModel)
        }
    }

    /**
     * Confirming calls registerDeviceInfo, whose outcome arrives on registerResult.
     */
    fun showRegisterDeviceDialog() {
        val dialog = DialogCustom(
            getString(R.string.register_device),
            getString(R.string.confirm_register_device),
            getString(R.string.confirm),
            getString(R.string.cancel)
        )
        requireActivity().showDialog(dialog, handleClick = { deviceViewModel.registerDeviceInfo() })
    }

    /**
     * Restores the content, shows the cancel button again and refreshes the account; it always
     * ends in an error dialog, using the bundled title and message for whichever field is missing
     * or when error is null.
     */
    fun onRentalCancelled(error: ErrorModel?) {
        with(viewDataBinding) {

            movieDetailViewModel.updateAccount()

            svContent.visibility = View.VISIBLE
            includedLoading.visibility = View.GONE

            cancelRentalButton.visibility = View.VISIBLE

            val title = error?.title
                ?: getString(R.string.rental_cancellation_error_title)
            val message = error?.message
                ?: getString(R.string.rental_cancellation_error_message)

            val errorDefault = ErrorModel(title, message)

            showErrorDialog(errorDefault)
        }
    }
}
